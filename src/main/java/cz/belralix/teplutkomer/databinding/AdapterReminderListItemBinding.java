/*
 * Binds the reminder list card, whose root is a CardView holding a title, a note, an icon, three
 * more texts and an inner linear layout. The inflate overloads build the card and pass it to bind.
 * bind looks up all seven children by id, so unlike the list rows this binding's mainLayout is a
 * real child, not the root. Construction happens only in bind, after every lookup succeeds.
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
import androidx.cardview.widget.CardView;

import cz.belralix.teplutkomer.R;

import androidx.viewbinding.ViewBindings;

public final class AdapterReminderListItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView endAlert;

  @NonNull
  public final ImageView icon;

  /**
   * Found by R.id.main_layout below the card, so it is a different view from the one getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView nextAlert;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView showAlertsList;

  @NonNull
  public final TextView title;

  private AdapterReminderListItemBinding(@NonNull CardView rootView, @NonNull TextView endAlert,
      @NonNull ImageView icon, @NonNull LinearLayout mainLayout, @NonNull TextView nextAlert,
      @NonNull TextView note, @NonNull TextView showAlertsList, @NonNull TextView title) {
    this.rootView = rootView;
    this.endAlert = endAlert;
    this.icon = icon;
    this.mainLayout = mainLayout;
    this.nextAlert = nextAlert;
    this.note = note;
    this.showAlertsList = showAlertsList;
    this.title = title;
  }

  /**
   * Returns the CardView root, which here is distinct from mainLayout.
   */
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReminderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies the inflater's layout parameters. Attachment is done separately with
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static AdapterReminderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_reminder_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReminderListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The seven lookups run end_alert, icon, main_layout, next_alert, note, show_alerts_list,
    // title. The first null result breaks out, so a card lacking both icon and title is reported
    // as missing icon.
    missingId: {
      id = R.id.end_alert;
      TextView endAlert = ViewBindings.findChildViewById(rootView, id);
      if (endAlert == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Checked like the other children, so a layout without main_layout fails here instead of
      // falling back to the root.
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.next_alert;
      TextView nextAlert = ViewBindings.findChildViewById(rootView, id);
      if (nextAlert == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.show_alerts_list;
      TextView showAlertsList = ViewBindings.findChildViewById(rootView, id);
      if (showAlertsList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all lookups; a root that is not a CardView throws
      // ClassCastException at this point.
      return new AdapterReminderListItemBinding((CardView) rootView, endAlert, icon, mainLayout,
          nextAlert, note, showAlertsList, title);
    }
    // id still holds the last attempted lookup, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
