/*
 * Binds the activity_main layout, a drawer-based screen with a collapsing toolbar, bottom
 * navigation, a side navigation view, two floating action buttons and a content container. Both
 * inflate methods inflate the layout and pass the root to bind. bind looks up ten child views in a
 * fixed order and takes the drawer from the root itself, so that view is never looked up. The
 * first child it cannot find ends the lookup with a NullPointerException naming its ID. Otherwise
 * the private constructor stores every view in final fields, so callers can use them without null
 * checks.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import cz.belralix.teplutkomer.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding {
  /**
   * Exposed through getRoot(); holds the same object as drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView activityMainNavigation;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout container;

  /**
   * Set from the cast root in bind rather than from a lookup, so it equals getRoot().
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fabPersonDetail;

  @NonNull
  public final FloatingActionButton fabReminders;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView personFrom;

  @NonNull
  public final ImageView personIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Reached only from bind after every lookup succeeded. rootView and drawerLayout arrive as the
   * same object.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView activityMainNavigation, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout container, @NonNull DrawerLayout drawerLayout,
      @NonNull FloatingActionButton fabPersonDetail, @NonNull FloatingActionButton fabReminders,
      @NonNull NavigationView navView, @NonNull TextView personFrom, @NonNull ImageView personIcon,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.activityMainNavigation = activityMainNavigation;
    this.appBar = appBar;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.fabPersonDetail = fabPersonDetail;
    this.fabReminders = fabReminders;
    this.navView = navView;
    this.personFrom = personFrom;
    this.personIcon = personIcon;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no container layout params and nothing is attached; the caller
    // places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params from it, while attaching is left
    // to the explicit addView below. That step needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in a fixed order. If both app_bar and toolbar are missing, the message names
    // app_bar because it is checked first.
    missingId: {
      id = R.id.activity_main_navigation;
      BottomNavigationView activityMainNavigation = ViewBindings.findChildViewById(rootView, id);
      if (activityMainNavigation == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root view itself is the drawer, so it is cast instead of looked up. A root of another
      // type throws ClassCastException here, before the remaining lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fab_person_detail;
      FloatingActionButton fabPersonDetail = ViewBindings.findChildViewById(rootView, id);
      if (fabPersonDetail == null) {
        break missingId;
      }

      id = R.id.fab_reminders;
      FloatingActionButton fabReminders = ViewBindings.findChildViewById(rootView, id);
      if (fabReminders == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.person_from;
      TextView personFrom = ViewBindings.findChildViewById(rootView, id);
      if (personFrom == null) {
        break missingId;
      }

      id = R.id.person_icon;
      ImageView personIcon = ViewBindings.findChildViewById(rootView, id);
      if (personIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as drawerLayout, matching the cast
      // taken earlier.
      return new ActivityMainBinding((DrawerLayout) rootView, activityMainNavigation, appBar,
          container, drawerLayout, fabPersonDetail, fabReminders, navView, personFrom, personIcon,
          toolbar, toolbarLayout);
    }
    // id keeps the value from the step that failed. For example, a missing nav_view gives
    // "cz.belralix.teplutkomer:id/nav_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
