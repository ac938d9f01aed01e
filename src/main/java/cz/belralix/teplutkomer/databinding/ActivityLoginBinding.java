/*
 * Gives typed access to every view of the activity_login layout that code works with: the sign-in
 * and skip buttons, the signed-in user's name, email and image, the sync controls and the two
 * alternative layouts. Both inflate methods inflate the layout and hand its root to bind. bind
 * looks up eleven child views in a fixed order, casts the root to LinearLayout and passes
 * everything to the private constructor. A missing child stops the lookup at once with a
 * NullPointerException naming that ID, so a binding object always has every field set.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.SignInButton;

import cz.belralix.teplutkomer.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding {
  /**
   * Held privately and exposed only through getRoot(). It is the same view that bind received,
   * after the cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button friends;

  @NonNull
  public final TextView lastSynchro;

  @NonNull
  public final LinearLayout loggedInLayout;

  @NonNull
  public final LinearLayout loggedOutLayout;

  @NonNull
  public final SignInButton signInButton;

  @NonNull
  public final Button signOut;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button synchronizeNow;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button friends,
      @NonNull TextView lastSynchro, @NonNull LinearLayout loggedInLayout,
      @NonNull LinearLayout loggedOutLayout, @NonNull SignInButton signInButton,
      @NonNull Button signOut, @NonNull Button skipButton, @NonNull Button synchronizeNow,
      @NonNull TextView userEmail, @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.friends = friends;
    this.lastSynchro = lastSynchro;
    this.loggedInLayout = loggedInLayout;
    this.loggedOutLayout = loggedOutLayout;
    this.signInButton = signInButton;
    this.signOut = signOut;
    this.skipButton = skipButton;
    this.synchronizeNow = synchronizeNow;
    this.userEmail = userEmail;
    this.userImage = userImage;
    this.userName = userName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays detached until
    // the caller places it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is a separate step that
    // runs only when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break jumps past the return to the error code below, leaving id set to the lookup that
    // failed. Falling through to the return means all eleven views were found.
    missingId: {
      id = R.id.friends;
      Button friends = ViewBindings.findChildViewById(rootView, id);
      if (friends == null) {
        break missingId;
      }

      id = R.id.last_synchro;
      TextView lastSynchro = ViewBindings.findChildViewById(rootView, id);
      if (lastSynchro == null) {
        break missingId;
      }

      id = R.id.logged_in_layout;
      LinearLayout loggedInLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedInLayout == null) {
        break missingId;
      }

      id = R.id.logged_out_layout;
      LinearLayout loggedOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutLayout == null) {
        break missingId;
      }

      // The SignInButton comes from Google Play services but is found the same way as the plain
      // widgets; only its declared type differs.
      id = R.id.sign_in_button;
      SignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_out;
      Button signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.synchronize_now;
      Button synchronizeNow = ViewBindings.findChildViewById(rootView, id);
      if (synchronizeNow == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new ActivityLoginBinding((LinearLayout) rootView, friends, lastSynchro,
          loggedInLayout, loggedOutLayout, signInButton, signOut, skipButton, synchronizeNow,
          userEmail, userImage, userName);
    }
    // The ID is turned into its resource name for the message. For example, a missing user_name
    // gives "cz.belralix.teplutkomer:id/user_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
