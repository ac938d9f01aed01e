/*
 * Binds the activity_friends layout, rooted at a FrameLayout, to five typed child views: a
 * LinearLayout, a FloatingActionButton, two TextViews and a RecyclerView. inflate creates the view
 * tree and calls bind, which finds each view by id in a fixed order. The holder is built only when
 * all five are present; otherwise bind throws an exception naming the first absent id.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.belralix.teplutkomer.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFriendsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout errorsLayout;

  @NonNull
  public final FloatingActionButton fabFriends;

  @NonNull
  public final TextView friendsEmpty;

  /**
   * Only looked up here; this holder sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView friendsList;

  @NonNull
  public final TextView notLogged;

  private ActivityFriendsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout errorsLayout,
      @NonNull FloatingActionButton fabFriends, @NonNull TextView friendsEmpty,
      @NonNull RecyclerView friendsList, @NonNull TextView notLogged) {
    this.rootView = rootView;
    this.errorsLayout = errorsLayout;
    this.fabFriends = fabFriends;
    this.friendsEmpty = friendsEmpty;
    this.friendsList = friendsList;
    this.notLogged = notLogged;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, so parent only supplies layout
    // parameters; that addView throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.activity_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id still set. For example, if friends_list is absent,
    // errors_layout, fab_friends and friends_empty resolve first, and the message names
    // friends_list while not_logged is never looked up.
    missingId: {
      id = R.id.errors_layout;
      LinearLayout errorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorsLayout == null) {
        break missingId;
      }

      id = R.id.fab_friends;
      FloatingActionButton fabFriends = ViewBindings.findChildViewById(rootView, id);
      if (fabFriends == null) {
        break missingId;
      }

      id = R.id.friends_empty;
      TextView friendsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (friendsEmpty == null) {
        break missingId;
      }

      id = R.id.friends_list;
      RecyclerView friendsList = ViewBindings.findChildViewById(rootView, id);
      if (friendsList == null) {
        break missingId;
      }

      id = R.id.not_logged;
      TextView notLogged = ViewBindings.findChildViewById(rootView, id);
      if (notLogged == null) {
        break missingId;
      }

      // Reached only when all five views exist; the cast requires a FrameLayout root.
      return new ActivityFriendsBinding((FrameLayout) rootView, errorsLayout, fabFriends,
          friendsEmpty, friendsList, notLogged);
    }
    // getResourceName gives the package:id/entry form of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
