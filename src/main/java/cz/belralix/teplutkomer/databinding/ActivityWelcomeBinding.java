/*
 * Gives typed access to the activity_welcome layout: a LinearLayout root with a Button, a
 * TabLayout and a ViewPager. Both inflate methods end in bind, which finds the three children by
 * ID or throws an error naming the first absent one.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cz.belralix.teplutkomer.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityWelcomeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  /**
   * The TabLayout and the ViewPager are only referenced here. This binding does not connect them,
   * so any pairing of tabs with pages is left to the caller.
   */
  @NonNull
  public final TabLayout tabanimTabs;

  @NonNull
  public final ViewPager tabanimViewpager;

  private ActivityWelcomeBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull TabLayout tabanimTabs, @NonNull ViewPager tabanimViewpager) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.tabanimTabs = tabanimTabs;
    this.tabanimViewpager = tabanimViewpager;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the LinearLayout root, not parent, is returned for
    // bind. When attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first one missing is reported by its ID.
    int id;
    // Lookup order is next_button, tabanim_tabs, tabanim_viewpager. If the first two are both
    // missing, only next_button is reported.
    missingId: {
      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tabanim_tabs;
      TabLayout tabanimTabs = ViewBindings.findChildViewById(rootView, id);
      if (tabanimTabs == null) {
        break missingId;
      }

      id = R.id.tabanim_viewpager;
      ViewPager tabanimViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tabanimViewpager == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the three lookups, so a wrong root type that holds all
      // three fails with ClassCastException.
      return new ActivityWelcomeBinding((LinearLayout) rootView, nextButton, tabanimTabs,
          tabanimViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
