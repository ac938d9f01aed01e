/*
 * Binds the note_layout layout, a LinearLayout root holding one Material TextInputEditText. The
 * inflate overloads build it and hand the root to bind. bind requires the note field and throws a
 * NullPointerException with its resource name if it is absent.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import cz.belralix.teplutkomer.R;

public final class NoteLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextInputEditText note;

  private NoteLayoutBinding(LinearLayout rootView, TextInputEditText note) {
    this.rootView = rootView;
    this.note = note;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NoteLayoutBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not resolved into layout params at
    // inflate time.
    return inflate(inflater, null, false);
  }

  public static NoteLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag leaves attaching to the check below; passing true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.note_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoteLayoutBinding bind(View rootView) {
    int id;
    // With a single lookup, a break always means note was not found among the root's descendants.
    missingId: {
      id = R.id.note;
      TextInputEditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a LinearLayout.
      return new NoteLayoutBinding((LinearLayout) rootView, note);
    }
    // Turns R.id.note into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
