/*
 * Binds the loading_indicator layout, whose root element is itself the only bound view. The
 * inflate overloads create the ProgressBar and pass it to bind. bind wraps it twice: as the root
 * and as screenWait.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import cz.belralix.teplutkomer.R;

public final class LoadingIndicatorBinding implements ViewBinding {
  private final ProgressBar rootView;

  /**
   * Refers to the same ProgressBar object as rootView, not to a child of it.
   */
  public final ProgressBar screenWait;

  private LoadingIndicatorBinding(ProgressBar rootView, ProgressBar screenWait) {
    this.rootView = rootView;
    this.screenWait = screenWait;
  }

  @Override
  public ProgressBar getRoot() {
    return rootView;
  }

  public static LoadingIndicatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadingIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent gives the ProgressBar matching layout params; it is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingIndicatorBinding bind(View rootView) {
    // No child lookup happens here that could fail, so this explicit check is what stops a null
    // root from producing a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root element is not a ProgressBar.
    ProgressBar screenWait = (ProgressBar) rootView;

    return new LoadingIndicatorBinding((ProgressBar) rootView, screenWait);
  }
}
