/*
 * Gives typed access to the views of the activity_reminder_add layout. Both inflate methods end in
 * bind, which finds twenty child views by resource ID under the root and passes them to the
 * private constructor. Callers can also call bind directly on a tree inflated elsewhere. The
 * object holds only final references, each set once, and getRoot or getRoot_2 return the
 * ScrollView at the top. If any child is absent, no object is made and bind throws.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import cz.belralix.teplutkomer.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityReminderAddBinding {
  /**
   * Top of the tree. bind casts the given view to ScrollView, so a root of another class fails
   * with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is the view under rootView whose R.id matches the field name in bind, and it
   * is fixed at construction.
   */
  @NonNull
  public final LinearLayout addAlarmTime;

  @NonNull
  public final LinearLayout alarmTimes;

  @NonNull
  public final LinearLayout cureLayout;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final Spinner opakovani;

  @NonNull
  public final ImageView opakovaniIcon;

  @NonNull
  public final LinearLayout opakovaniLayout;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout timesLayout;

  @NonNull
  public final AutoCompleteTextView title;

  @NonNull
  public final TextInputLayout titleLayout;

  /**
   * bind finds trvaniDni and trvaniJednorazove by searching from the root, not from inside trvani,
   * so nothing here checks that the buttons belong to this group.
   */
  @NonNull
  public final RadioGroup trvani;

  @NonNull
  public final RadioButton trvaniDni;

  @NonNull
  public final ImageView trvaniIcon;

  @NonNull
  public final RadioButton trvaniJednorazove;

  @NonNull
  public final ImageView ukonceniIcon;

  @NonNull
  public final LinearLayout ukonceniLayout;

  @NonNull
  public final ImageView zahajeniIcon;

  /**
   * Only bind calls this. Several parameters share a type: six LinearLayouts, four TextViews and
   * four ImageViews. Swapping two of them would still compile and bind the wrong view, so keep the
   * argument order matched to the fields.
   */
  private ActivityReminderAddBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout addAlarmTime, @NonNull LinearLayout alarmTimes,
      @NonNull LinearLayout cureLayout, @NonNull TextView endDate, @NonNull TextView endTime,
      @NonNull Spinner opakovani, @NonNull ImageView opakovaniIcon,
      @NonNull LinearLayout opakovaniLayout, @NonNull TextView startDate,
      @NonNull TextView startTime, @NonNull LinearLayout timesLayout,
      @NonNull AutoCompleteTextView title, @NonNull TextInputLayout titleLayout,
      @NonNull RadioGroup trvani, @NonNull RadioButton trvaniDni, @NonNull ImageView trvaniIcon,
      @NonNull RadioButton trvaniJednorazove, @NonNull ImageView ukonceniIcon,
      @NonNull LinearLayout ukonceniLayout, @NonNull ImageView zahajeniIcon) {
    this.rootView = rootView;
    this.addAlarmTime = addAlarmTime;
    this.alarmTimes = alarmTimes;
    this.cureLayout = cureLayout;
    this.endDate = endDate;
    this.endTime = endTime;
    this.opakovani = opakovani;
    this.opakovaniIcon = opakovaniIcon;
    this.opakovaniLayout = opakovaniLayout;
    this.startDate = startDate;
    this.startTime = startTime;
    this.timesLayout = timesLayout;
    this.title = title;
    this.titleLayout = titleLayout;
    this.trvani = trvani;
    this.trvaniDni = trvaniDni;
    this.trvaniIcon = trvaniIcon;
    this.trvaniJednorazove = trvaniJednorazove;
    this.ukonceniIcon = ukonceniIcon;
    this.ukonceniLayout = ukonceniLayout;
    this.zahajeniIcon = zahajeniIcon;
  }

  /**
   * Returns the same object as getRoot_2, typed as View for callers that need no ScrollView
   * methods.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ScrollView getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityReminderAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReminderAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters and inflate returns
    // the layout's own root, which bind needs. Passing true would return parent instead.
    View root = inflater.inflate(R.layout.activity_reminder_add, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a layout that lacks a required view is already added to
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityReminderAddBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block and skips the return. id is set before every
    // lookup, so after the break it still holds the ID that was not found.
    missingId: {
      id = R.id.add_alarm_time;
      LinearLayout addAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (addAlarmTime == null) {
        break missingId;
      }

      // For example, if add_alarm_time is found but alarm_times is not, id is R.id.alarm_times at
      // the break, and the remaining eighteen views are never searched.
      id = R.id.alarm_times;
      LinearLayout alarmTimes = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimes == null) {
        break missingId;
      }

      id = R.id.cure_layout;
      LinearLayout cureLayout = ViewBindings.findChildViewById(rootView, id);
      if (cureLayout == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.opakovani;
      Spinner opakovani = ViewBindings.findChildViewById(rootView, id);
      if (opakovani == null) {
        break missingId;
      }

      id = R.id.opakovani_icon;
      ImageView opakovaniIcon = ViewBindings.findChildViewById(rootView, id);
      if (opakovaniIcon == null) {
        break missingId;
      }

      id = R.id.opakovani_layout;
      LinearLayout opakovaniLayout = ViewBindings.findChildViewById(rootView, id);
      if (opakovaniLayout == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.times_layout;
      LinearLayout timesLayout = ViewBindings.findChildViewById(rootView, id);
      if (timesLayout == null) {
        break missingId;
      }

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

      id = R.id.trvani;
      RadioGroup trvani = ViewBindings.findChildViewById(rootView, id);
      if (trvani == null) {
        break missingId;
      }

      id = R.id.trvani_dni;
      RadioButton trvaniDni = ViewBindings.findChildViewById(rootView, id);
      if (trvaniDni == null) {
        break missingId;
      }

      id = R.id.trvani_icon;
      ImageView trvaniIcon = ViewBindings.findChildViewById(rootView, id);
      if (trvaniIcon == null) {
        break missingId;
      }

      id = R.id.trvani_jednorazove;
      RadioButton trvaniJednorazove = ViewBindings.findChildViewById(rootView, id);
      if (trvaniJednorazove == null) {
        break missingId;
      }

      id = R.id.ukonceni_icon;
      ImageView ukonceniIcon = ViewBindings.findChildViewById(rootView, id);
      if (ukonceniIcon == null) {
        break missingId;
      }

      id = R.id.ukonceni_layout;
      LinearLayout ukonceniLayout = ViewBindings.findChildViewById(rootView, id);
      if (ukonceniLayout == null) {
        break missingId;
      }

      id = R.id.zahajeni_icon;
      ImageView zahajeniIcon = ViewBindings.findChildViewById(rootView, id);
      if (zahajeniIcon == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast comes after them, so a root of the
      // wrong type that holds every child fails here with ClassCastException rather than the
      // missing-view error.
      return new ActivityReminderAddBinding((ScrollView) rootView, addAlarmTime, alarmTimes,
          cureLayout, endDate, endTime, opakovani, opakovaniIcon, opakovaniLayout, startDate,
          startTime, timesLayout, title, titleLayout, trvani, trvaniDni, trvaniIcon,
          trvaniJednorazove, ukonceniIcon, ukonceniLayout, zahajeniIcon);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. An ID
    // unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
