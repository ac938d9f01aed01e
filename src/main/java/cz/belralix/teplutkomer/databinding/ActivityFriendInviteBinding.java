/*
 * Provides typed access to the activity_friend_invite layout, whose root is a LinearLayout.
 * inflate builds the tree and passes its root to bind. bind resolves eleven child views by id and
 * passes them to the private constructor: four Buttons, three LinearLayouts, two TextViews, a
 * TextInputEditText and a TextInputLayout. Nothing here changes the views; the holder only exposes
 * them as final fields.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.belralix.teplutkomer.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFriendInviteBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelInvitation;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final Button done;

  @NonNull
  public final LinearLayout errorsLayout;

  /**
   * Must be a Material TextInputEditText in the layout; an EditText of another class would fail
   * the cast in bind.
   */
  @NonNull
  public final TextInputEditText friendsName;

  @NonNull
  public final TextInputLayout friendsNameLayout;

  @NonNull
  public final Button generateCode;

  @NonNull
  public final TextView invitationCode;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView notLogged;

  @NonNull
  public final Button sendCode;

  /**
   * The parameter order matches the field order and the order of lookups in bind, so adding or
   * removing a view means changing all three together.
   */
  private ActivityFriendInviteBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelInvitation, @NonNull LinearLayout codeLayout, @NonNull Button done,
      @NonNull LinearLayout errorsLayout, @NonNull TextInputEditText friendsName,
      @NonNull TextInputLayout friendsNameLayout, @NonNull Button generateCode,
      @NonNull TextView invitationCode, @NonNull LinearLayout nameLayout,
      @NonNull TextView notLogged, @NonNull Button sendCode) {
    this.rootView = rootView;
    this.cancelInvitation = cancelInvitation;
    this.codeLayout = codeLayout;
    this.done = done;
    this.errorsLayout = errorsLayout;
    this.friendsName = friendsName;
    this.friendsNameLayout = friendsNameLayout;
    this.generateCode = generateCode;
    this.invitationCode = invitationCode;
    this.nameLayout = nameLayout;
    this.notLogged = notLogged;
    this.sendCode = sendCode;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent, when present, only provides layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.activity_friend_invite, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendInviteBinding bind(@NonNull View rootView) {
    int id;
    // The block ends at the first lookup returning null, with id left on that view. For example,
    // if both done and send_code were missing, done is reported, because it is looked up earlier
    // and send_code is never reached.
    missingId: {
      id = R.id.cancel_invitation;
      Button cancelInvitation = ViewBindings.findChildViewById(rootView, id);
      if (cancelInvitation == null) {
        break missingId;
      }

      id = R.id.code_layout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.errors_layout;
      LinearLayout errorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorsLayout == null) {
        break missingId;
      }

      id = R.id.friends_name;
      TextInputEditText friendsName = ViewBindings.findChildViewById(rootView, id);
      if (friendsName == null) {
        break missingId;
      }

      id = R.id.friends_name_layout;
      TextInputLayout friendsNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendsNameLayout == null) {
        break missingId;
      }

      id = R.id.generate_code;
      Button generateCode = ViewBindings.findChildViewById(rootView, id);
      if (generateCode == null) {
        break missingId;
      }

      id = R.id.invitation_code;
      TextView invitationCode = ViewBindings.findChildViewById(rootView, id);
      if (invitationCode == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.not_logged;
      TextView notLogged = ViewBindings.findChildViewById(rootView, id);
      if (notLogged == null) {
        break missingId;
      }

      id = R.id.send_code;
      Button sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityFriendInviteBinding((LinearLayout) rootView, cancelInvitation, codeLayout,
          done, errorsLayout, friendsName, friendsNameLayout, generateCode, invitationCode,
          nameLayout, notLogged, sendCode);
    }
    // Turns the failing id into its full resource name so the message identifies the absent view
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
