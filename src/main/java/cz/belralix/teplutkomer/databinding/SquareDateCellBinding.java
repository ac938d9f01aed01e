/*
 * Wraps a calendar cell layout whose root is a single SquareTextView and exposes it both as the
 * root and as calendarTv. inflate builds the view and passes it to bind, which performs no child
 * lookup and only casts the root.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.caldroid.SquareTextView;

public final class SquareDateCellBinding implements ViewBinding {
  @NonNull
  private final SquareTextView rootView;

  @NonNull
  public final SquareTextView calendarTv;

  private SquareDateCellBinding(@NonNull SquareTextView rootView,
      @NonNull SquareTextView calendarTv) {
    this.rootView = rootView;
    this.calendarTv = calendarTv;
  }

  @Override
  @NonNull
  public SquareTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareDateCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareDateCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.square_date_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareDateCellBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // calendarTv and the root are one view, so a layout rooted in any other type makes this cast
    // throw ClassCastException.
    SquareTextView calendarTv = (SquareTextView) rootView;

    return new SquareDateCellBinding((SquareTextView) rootView, calendarTv);
  }
}
