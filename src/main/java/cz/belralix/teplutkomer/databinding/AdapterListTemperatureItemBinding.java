/*
 * Wraps the temperature list row layout. Besides the date, time, note and temperature texts, it
 * holds a nested linear layout and two image views. inflate creates the row and defers to bind,
 * which is also the entry point for rows inflated elsewhere. bind checks seven children in
 * field-name order and builds the holder only when all are present; otherwise it throws, naming
 * the first absent id.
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

public final class AdapterListTemperatureItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Not a child view: bind assigns the cast root, so this field and getRoot refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView note;

  @NonNull
  public final ImageView srazeniFyzikalni;

  /**
   * Looked up from the root like the two image views; bind does not search inside this layout
   * separately.
   */
  @NonNull
  public final LinearLayout srazeniLayout;

  @NonNull
  public final ImageView srazeniMedikaci;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView time;

  private AdapterListTemperatureItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout mainLayout, @NonNull TextView note,
      @NonNull ImageView srazeniFyzikalni, @NonNull LinearLayout srazeniLayout,
      @NonNull ImageView srazeniMedikaci, @NonNull TextView temperature, @NonNull TextView time) {
    this.rootView = rootView;
    this.date = date;
    this.mainLayout = mainLayout;
    this.note = note;
    this.srazeniFyzikalni = srazeniFyzikalni;
    this.srazeniLayout = srazeniLayout;
    this.srazeniMedikaci = srazeniMedikaci;
    this.temperature = temperature;
    this.time = time;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterListTemperatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the row. If attachToParent is true the row is appended with addView,
   * which requires a non-null parent.
   */
  @NonNull
  public static AdapterListTemperatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_list_temperature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListTemperatureItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks here with id set to that lookup's id. Example: a layout lacking
    // srazeni_layout passes date, note and srazeni_fyzikalni, then breaks with id =
    // R.id.srazeni_layout, and srazeni_medikaci, temperature and time are never searched.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Assigned before the note lookup and without a null check, because the root itself cannot
      // be missing.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.srazeni_fyzikalni;
      ImageView srazeniFyzikalni = ViewBindings.findChildViewById(rootView, id);
      if (srazeniFyzikalni == null) {
        break missingId;
      }

      id = R.id.srazeni_layout;
      LinearLayout srazeniLayout = ViewBindings.findChildViewById(rootView, id);
      if (srazeniLayout == null) {
        break missingId;
      }

      id = R.id.srazeni_medikaci;
      ImageView srazeniMedikaci = ViewBindings.findChildViewById(rootView, id);
      if (srazeniMedikaci == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new AdapterListTemperatureItemBinding((LinearLayout) rootView, date, mainLayout, note,
          srazeniFyzikalni, srazeniLayout, srazeniMedikaci, temperature, time);
    }
    // Only reached after a break; the stored id is converted to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
