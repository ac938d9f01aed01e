/*
 * Wraps the inflated activity_info layout so that its one required button can be used without
 * repeated lookups. Both inflate methods inflate the layout and pass the root to bind. bind finds
 * the button, casts the root to NestedScrollView and builds the immutable binding through the
 * private constructor. A layout without the button fails in bind with a NullPointerException
 * naming the missing ID, and a root of any other type fails on the cast.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import cz.belralix.teplutkomer.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityInfoBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnZobrazitGplay;

  private ActivityInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnZobrazitGplay) {
    this.rootView = rootView;
    this.btnZobrazitGplay = btnZobrazitGplay;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the inflater can build matching layout params. Attaching
    // happens separately below and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_zobrazit_gplay;
      AppCompatButton btnZobrazitGplay = ViewBindings.findChildViewById(rootView, id);
      if (btnZobrazitGplay == null) {
        break missingId;
      }

      // Reaching this line means the single lookup succeeded; the cast assumes the layout's root
      // is a NestedScrollView.
      return new ActivityInfoBinding((NestedScrollView) rootView, btnZobrazitGplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
