/*
 * Holds typed references to the views of the activity_denni_prehled layout, whose root is a
 * CoordinatorLayout. inflate builds the view tree and calls bind. bind resolves six child views by
 * id in a fixed order and hands them to the private constructor; among them are two
 * FloatingActionButtons, a TabLayout and the app's CustomViewPager. Every field is final and set
 * once, so the holder reflects only the tree it was bound to, and a new tree needs a new call to
 * bind.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import cz.belralix.teplutkomer.CustomViewPager;
import cz.belralix.teplutkomer.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityDenniPrehledBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final FloatingActionButton fabNext;

  @NonNull
  public final FloatingActionButton fabPrevious;

  @NonNull
  public final TabLayout tabanimTabs;

  /**
   * Declared with the app's CustomViewPager type, so the tabanim_viewpager view must be that class
   * or a subclass. Otherwise bind fails with a ClassCastException at its lookup.
   */
  @NonNull
  public final CustomViewPager tabanimViewpager;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDenniPrehledBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull FloatingActionButton fabNext,
      @NonNull FloatingActionButton fabPrevious, @NonNull TabLayout tabanimTabs,
      @NonNull CustomViewPager tabanimViewpager, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.fabNext = fabNext;
    this.fabPrevious = fabPrevious;
    this.tabanimTabs = tabanimTabs;
    this.tabanimViewpager = tabanimViewpager;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDenniPrehledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDenniPrehledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, if given, only shapes the root's layout
    // parameters before the optional addView.
    View root = inflater.inflate(R.layout.activity_denni_prehled, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDenniPrehledBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null result, and id still holds that view's id. For example, if
    // fab_previous is the first absent view, the exception after the block names it and the
    // remaining three are never looked up.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.fab_next;
      FloatingActionButton fabNext = ViewBindings.findChildViewById(rootView, id);
      if (fabNext == null) {
        break missingId;
      }

      id = R.id.fab_previous;
      FloatingActionButton fabPrevious = ViewBindings.findChildViewById(rootView, id);
      if (fabPrevious == null) {
        break missingId;
      }

      id = R.id.tabanim_tabs;
      TabLayout tabanimTabs = ViewBindings.findChildViewById(rootView, id);
      if (tabanimTabs == null) {
        break missingId;
      }

      id = R.id.tabanim_viewpager;
      CustomViewPager tabanimViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tabanimViewpager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast fails if the layout's root is not a
      // CoordinatorLayout.
      return new ActivityDenniPrehledBinding((CoordinatorLayout) rootView, adViewContainer, fabNext,
          fabPrevious, tabanimTabs, tabanimViewpager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
