/*
 * Binds the activity_cure_add layout. inflate creates the view tree and passes its root to bind,
 * which finds the AutoCompleteTextView title and the TextInputLayout title_layout. bind wraps them
 * with the ScrollView root in a holder whose fields never change. A missing view stops binding
 * with an exception naming its id.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import cz.belralix.teplutkomer.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCureAddBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoCompleteTextView title;

  @NonNull
  public final TextInputLayout titleLayout;

  private ActivityCureAddBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView title, @NonNull TextInputLayout titleLayout) {
    this.rootView = rootView;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCureAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCureAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters. A true attachToParent
    // with a null parent fails at the addView below.
    View root = inflater.inflate(R.layout.activity_cure_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCureAddBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup under way, and a null result breaks out to the message below. For
    // example, when only title_layout is missing, title resolves and the message names
    // title_layout.
    missingId: {
      id = R.id.title;
      AutoCompleteTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TextInputLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast requires a ScrollView as the layout's root element.
      return new ActivityCureAddBinding((ScrollView) rootView, title, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
