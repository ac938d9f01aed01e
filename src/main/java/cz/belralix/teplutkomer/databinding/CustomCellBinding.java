/*
 * Binds a calendar cell layout with two text views and two image views inside a LinearLayout root.
 * inflate builds the cell and delegates to bind. bind checks four children and builds the holder,
 * or throws naming the first absent id.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.belralix.teplutkomer.R;

import androidx.viewbinding.ViewBindings;

public final class CustomCellBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than searching for it, so this view can
   * never be missing.
   */
  @NonNull
  public final LinearLayout customCell;

  @NonNull
  public final ImageView medication;

  @NonNull
  public final ImageView note;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private CustomCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout customCell,
      @NonNull ImageView medication, @NonNull ImageView note, @NonNull TextView tv1,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.customCell = customCell;
    this.medication = medication;
    this.note = note;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the cell is added via addView after inflation, which throws if parent
   * is null.
   */
  @NonNull
  public static CustomCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCellBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run medication, note, tv1, tv2, and the first null result breaks out with its id.
    // Example: a cell lacking tv1 passes two lookups and reports tv1, and tv2 is never searched.
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      LinearLayout customCell = (LinearLayout) rootView;

      id = R.id.medication;
      ImageView medication = ViewBindings.findChildViewById(rootView, id);
      if (medication == null) {
        break missingId;
      }

      id = R.id.note;
      ImageView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      return new CustomCellBinding((LinearLayout) rootView, customCell, medication, note, tv1, tv2);
    }
    // The stored id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
