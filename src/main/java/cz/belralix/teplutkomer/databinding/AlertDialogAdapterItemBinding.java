/*
 * Binds a layout whose root is a single TextView, so there are no child lookups and the root
 * doubles as the only field.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.belralix.teplutkomer.R;

public final class AlertDialogAdapterItemBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; bind casts the root to fill both.
   */
  @NonNull
  public final TextView text1;

  private AlertDialogAdapterItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_dialog_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogAdapterItemBinding bind(@NonNull View rootView) {
    // The only failure check in bind: a null view throws with the message rootView instead of
    // failing on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new AlertDialogAdapterItemBinding((TextView) rootView, text1);
  }
}
