/*
 * Holds the views of the note list row, which has the same texts as the medication row but no
 * image. The two inflate calls build the row and delegate to bind. Only bind runs the private
 * constructor, after checking four required children, so a returned binding never carries a null
 * view.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.belralix.teplutkomer.R;

import androidx.viewbinding.ViewBindings;

public final class AdapterListNoteItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * An alias of the root view rather than a separate child; bind casts rootView to fill it.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private AdapterListNoteItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout mainLayout, @NonNull TextView note, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.mainLayout = mainLayout;
    this.note = note;
    this.time = time;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterListNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is handled by calling addView after inflation, so a true flag with a null
   * parent throws NullPointerException.
   */
  @NonNull
  public static AdapterListNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_list_note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListNoteItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run date, note, time, title. The first one to return null breaks out and leaves its
    // id for the error below, and the later views are never searched.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // If the layout root changes type, this cast fails with ClassCastException, not with the
      // missing-id message.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AdapterListNoteItemBinding((LinearLayout) rootView, date, mainLayout, note, time,
          title);
    }
    // Example: if R.id.time is missing, the message ends with that id's resource name, in the form
    // package:id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
