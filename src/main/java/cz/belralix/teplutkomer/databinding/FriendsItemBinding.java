/*
 * Binds the friends_item layout, a CardView root holding a delete button, two switches with their
 * containing rows, a sync label, a main container, two text views and an image. Both inflate
 * overloads end in bind. bind resolves ten required descendants one by one, then hands them to the
 * private constructor. The first missing one aborts with a NullPointerException carrying its
 * resource name, so a returned binding never holds a null view.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.belralix.teplutkomer.R;

public final class FriendsItemBinding implements ViewBinding {
  /**
   * The card at the top of the layout, returned by getRoot with its concrete CardView type.
   */
  private final CardView rootView;

  public final ImageButton delete;

  /**
   * enableSync and enableWrite are SwitchCompat toggles. Each has a LinearLayout of its own, bound
   * separately as enableSyncLayout and enableWriteLayout, so the switch and its whole row can be
   * reached independently.
   */
  public final SwitchCompat enableSync;

  public final LinearLayout enableSyncLayout;

  public final TextView enableSyncText;

  public final SwitchCompat enableWrite;

  public final LinearLayout enableWriteLayout;

  /**
   * A container inside the card, distinct from the CardView root itself.
   */
  public final LinearLayout mainLayout;

  public final TextView name;

  public final TextView typeText;

  public final ImageView userImage;

  /**
   * Private constructor; bind is the only path in and supplies ten non-null views plus the root.
   */
  private FriendsItemBinding(CardView rootView, ImageButton delete, SwitchCompat enableSync,
      LinearLayout enableSyncLayout, TextView enableSyncText, SwitchCompat enableWrite,
      LinearLayout enableWriteLayout, LinearLayout mainLayout, TextView name, TextView typeText,
      ImageView userImage) {
    this.rootView = rootView;
    this.delete = delete;
    this.enableSync = enableSync;
    this.enableSyncLayout = enableSyncLayout;
    this.enableSyncText = enableSyncText;
    this.enableWrite = enableWrite;
    this.enableWriteLayout = enableWriteLayout;
    this.mainLayout = mainLayout;
    this.name = name;
    this.typeText = typeText;
    this.userImage = userImage;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the card's layout_ attributes are not turned into layout params at
   * inflate time.
   */
  public static FriendsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FriendsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching waits for the flag below, and a
    // true flag requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.friends_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FriendsItemBinding bind(View rootView) {
    int id;
    // The ten lookups run in the order written and stop at the first miss, which is the ID left in
    // id. With both enable_write and user_image absent, only enable_write is reported.
    missingId: {
      // findChildViewById searches the root's children and their descendants, so these views may
      // be nested at any depth inside the card.
      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.enable_sync;
      SwitchCompat enableSync = ViewBindings.findChildViewById(rootView, id);
      if (enableSync == null) {
        break missingId;
      }

      id = R.id.enable_sync_layout;
      LinearLayout enableSyncLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableSyncLayout == null) {
        break missingId;
      }

      id = R.id.enable_sync_text;
      TextView enableSyncText = ViewBindings.findChildViewById(rootView, id);
      if (enableSyncText == null) {
        break missingId;
      }

      id = R.id.enable_write;
      SwitchCompat enableWrite = ViewBindings.findChildViewById(rootView, id);
      if (enableWrite == null) {
        break missingId;
      }

      id = R.id.enable_write_layout;
      LinearLayout enableWriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableWriteLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The root must be a CardView or the cast throws
      // ClassCastException.
      return new FriendsItemBinding((CardView) rootView, delete, enableSync, enableSyncLayout,
          enableSyncText, enableWrite, enableWriteLayout, mainLayout, name, typeText, userImage);
    }
    // Converts the failing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
