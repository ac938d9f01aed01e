/*
 * Gives typed access to the fragment_no_persons layout. The inflate overloads build the view tree
 * and pass its root to bind. bind requires one descendant, person_add, and wraps it together with
 * the NestedScrollView root.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.belralix.teplutkomer.R;

public final class FragmentNoPersonsBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final ImageView personAdd;

  private FragmentNoPersonsBinding(NestedScrollView rootView, ImageView personAdd) {
    this.rootView = rootView;
    this.personAdd = personAdd;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentNoPersonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNoPersonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent only for layout params; attaching happens below and only on request,
    // so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_no_persons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNoPersonsBinding bind(View rootView) {
    int id;
    // Only one lookup runs, so a break here always means person_add was not found among the root's
    // descendants.
    missingId: {
      id = R.id.person_add;
      ImageView personAdd = ViewBindings.findChildViewById(rootView, id);
      if (personAdd == null) {
        break missingId;
      }

      // The cast throws if the layout's root element is not a NestedScrollView.
      return new FragmentNoPersonsBinding((NestedScrollView) rootView, personAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
