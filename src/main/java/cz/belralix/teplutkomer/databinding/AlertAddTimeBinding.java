/*
 * Binds a small row holding a text view and an image view. inflate builds the row, and bind checks
 * both children before creating the holder; if either is missing it throws, naming the missing id.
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

public final class AlertAddTimeBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before text, so if both are absent the error names remove.
   */
  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView text;

  private AlertAddTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView remove,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.remove = remove;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertAddTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never attaches during inflation. A true attachToParent appends the row with addView, which
   * then needs a non-null parent.
   */
  @NonNull
  public static AlertAddTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_add_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertAddTimeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast last, after both lookups pass; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new AlertAddTimeBinding((LinearLayout) rootView, remove, text);
    }
    // Resolves the id left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
