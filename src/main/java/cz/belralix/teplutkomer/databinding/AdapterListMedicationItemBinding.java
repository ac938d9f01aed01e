/*
 * Binds the views of the medication list row layout into final fields so callers reach them
 * without repeated lookups. Either inflate overload creates the row and hands it to bind, which
 * finds each child by id, checks it and builds the holder. bind can also wrap a row that was
 * inflated elsewhere. The private constructor is called only from bind after every lookup
 * succeeds, so each field is non-null once a binding exists.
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

public final class AdapterListMedicationItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView lek;

  /**
   * Same object as rootView, because bind casts the root instead of looking up a child, so this
   * field and getRoot return one view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private AdapterListMedicationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull ImageView lek, @NonNull LinearLayout mainLayout, @NonNull TextView note,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.lek = lek;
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
  public static AdapterListMedicationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater for layout parameters, but attachment is always declined
   * there. When attachToParent is true the row is added afterwards with addView, so parent must
   * then be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static AdapterListMedicationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_list_medication_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListMedicationItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any missing view breaks out of this labelled block with id still holding the failed lookup.
    // Lookups run date, lek, note, time, title, so if both note and title were missing, id is
    // R.id.note and only that name reaches the message.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.lek;
      ImageView lek = ViewBindings.findChildViewById(rootView, id);
      if (lek == null) {
        break missingId;
      }

      // There is no lookup here; a root that is not a LinearLayout fails with ClassCastException
      // rather than the missing-view error.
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

      return new AdapterListMedicationItemBinding((LinearLayout) rootView, date, lek, mainLayout,
          note, time, title);
    }
    // Reached only through a break; getResourceName turns the stored id into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
