/*
 * Binds the normal_date_cell layout, whose root is a CellView from the app's caldroid package. The
 * inflate overloads create it and call bind. bind exposes the same object as both the root and
 * calendarTv.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.caldroid.CellView;

public final class NormalDateCellBinding implements ViewBinding {
  private final CellView rootView;

  /**
   * Same instance as rootView; the layout has no separate child to bind.
   */
  public final CellView calendarTv;

  private NormalDateCellBinding(CellView rootView, CellView calendarTv) {
    this.rootView = rootView;
    this.calendarTv = calendarTv;
  }

  @Override
  public CellView getRoot() {
    return rootView;
  }

  public static NormalDateCellBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NormalDateCellBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; the cell is added to it solely when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.normal_date_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NormalDateCellBinding bind(View rootView) {
    // Without this check a null root would pass the casts below and yield a binding whose fields
    // are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root element is not a CellView.
    CellView calendarTv = (CellView) rootView;

    return new NormalDateCellBinding((CellView) rootView, calendarTv);
  }
}
