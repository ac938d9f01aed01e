/*
 * Binds the activity_export layout, rooted at a CoordinatorLayout, to fifteen typed view
 * references. inflate builds the view tree and passes its root to bind. bind looks up each view by
 * id in declaration order: a LineChart, two Buttons, three TextViews, four LinearLayouts and five
 * SwitchMaterial toggles. It then hands them all to the private constructor. The first id with no
 * matching view ends binding with an exception naming it, so a caller gets either an object with
 * every field non-null or no object at all.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.switchmaterial.SwitchMaterial;

import cz.belralix.teplutkomer.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityExportBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as the charting library's LineChart, so the view with id chart must be of that class for
   * bind to succeed.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final Button create;

  @NonNull
  public final TextView dateFrom;

  @NonNull
  public final LinearLayout dateFromLayout;

  @NonNull
  public final TextView dateTo;

  @NonNull
  public final LinearLayout dateToLayout;

  @NonNull
  public final TextView obdobi;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final SwitchMaterial send;

  @NonNull
  public final SwitchMaterial showCalendar;

  @NonNull
  public final SwitchMaterial showGraph;

  @NonNull
  public final SwitchMaterial showLegend;

  @NonNull
  public final SwitchMaterial showList;

  @NonNull
  public final Button watchAd;

  @NonNull
  public final LinearLayout webviewlayout;

  /**
   * Only bind calls this, after checking each argument for null. That check is what makes the
   * NonNull markings on the fields hold.
   */
  private ActivityExportBinding(@NonNull CoordinatorLayout rootView, @NonNull LineChart chart,
      @NonNull Button create, @NonNull TextView dateFrom, @NonNull LinearLayout dateFromLayout,
      @NonNull TextView dateTo, @NonNull LinearLayout dateToLayout, @NonNull TextView obdobi,
      @NonNull LinearLayout rewardLayout, @NonNull SwitchMaterial send,
      @NonNull SwitchMaterial showCalendar, @NonNull SwitchMaterial showGraph,
      @NonNull SwitchMaterial showLegend, @NonNull SwitchMaterial showList,
      @NonNull Button watchAd, @NonNull LinearLayout webviewlayout) {
    this.rootView = rootView;
    this.chart = chart;
    this.create = create;
    this.dateFrom = dateFrom;
    this.dateFromLayout = dateFromLayout;
    this.dateTo = dateTo;
    this.dateToLayout = dateToLayout;
    this.obdobi = obdobi;
    this.rewardLayout = rewardLayout;
    this.send = send;
    this.showCalendar = showCalendar;
    this.showGraph = showGraph;
    this.showLegend = showLegend;
    this.showList = showList;
    this.watchAd = watchAd;
    this.webviewlayout = webviewlayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent until some
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root itself; parent only serves for layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_export, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so after a break it holds exactly the id whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.chart;
      // findChildViewById returns null when rootView has no descendant with this id. The cast to
      // LineChart happens on this assignment, so a view of another class fails here rather than
      // being reported as missing.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.create;
      Button create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.date_from;
      TextView dateFrom = ViewBindings.findChildViewById(rootView, id);
      if (dateFrom == null) {
        break missingId;
      }

      id = R.id.date_from_layout;
      LinearLayout dateFromLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateFromLayout == null) {
        break missingId;
      }

      id = R.id.date_to;
      TextView dateTo = ViewBindings.findChildViewById(rootView, id);
      if (dateTo == null) {
        break missingId;
      }

      id = R.id.date_to_layout;
      LinearLayout dateToLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateToLayout == null) {
        break missingId;
      }

      id = R.id.obdobi;
      TextView obdobi = ViewBindings.findChildViewById(rootView, id);
      if (obdobi == null) {
        break missingId;
      }

      id = R.id.reward_layout;
      LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.send;
      SwitchMaterial send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.show_calendar;
      SwitchMaterial showCalendar = ViewBindings.findChildViewById(rootView, id);
      if (showCalendar == null) {
        break missingId;
      }

      id = R.id.show_graph;
      SwitchMaterial showGraph = ViewBindings.findChildViewById(rootView, id);
      if (showGraph == null) {
        break missingId;
      }

      id = R.id.show_legend;
      SwitchMaterial showLegend = ViewBindings.findChildViewById(rootView, id);
      if (showLegend == null) {
        break missingId;
      }

      id = R.id.show_list;
      SwitchMaterial showList = ViewBindings.findChildViewById(rootView, id);
      if (showList == null) {
        break missingId;
      }

      id = R.id.watch_ad;
      Button watchAd = ViewBindings.findChildViewById(rootView, id);
      if (watchAd == null) {
        break missingId;
      }

      id = R.id.webviewlayout;
      LinearLayout webviewlayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewlayout == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups are non-null. The remaining requirement is that the
      // root really is a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityExportBinding((CoordinatorLayout) rootView, chart, create, dateFrom,
          dateFromLayout, dateTo, dateToLayout, obdobi, rewardLayout, send, showCalendar, showGraph,
          showLegend, showList, watchAd, webviewlayout);
    }
    // Converts the failing numeric id into its package:id/entry form for the message. For example,
    // a layout without show_legend, after the first eleven lookups succeed, yields a name ending
    // in id/show_legend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
