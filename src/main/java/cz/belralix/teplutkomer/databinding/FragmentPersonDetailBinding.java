/*
 * Binds the fragment_person_detail layout, a RelativeLayout holding a line chart, scroll and
 * linear containers, two RecyclerViews and several text views. The inflate overloads create the
 * tree and delegate to bind. bind resolves twelve required descendants in a fixed order, then
 * passes them to the private constructor. If any one is absent, construction stops and a
 * NullPointerException names the first missing ID, so a returned binding never holds a null view.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import cz.belralix.teplutkomer.R;

public final class FragmentPersonDetailBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot typed as RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final LinearLayout alertLayout;

  /**
   * A charting view from the MPAndroidChart library, found like any other view by its ID.
   */
  public final LineChart chart;

  public final TextView chartNoData;

  public final TextView chartRange;

  /**
   * Although these containers and the lists below may sit at different depths, each one is found
   * by searching the root's children recursively, so direct nesting under the root is not
   * required.
   */
  public final NestedScrollView dataLayout;

  public final TextView dataLoading;

  public final RecyclerView lastDrugList;

  public final LinearLayout personLayout;

  public final TextView temperatureEmpty;

  public final RecyclerView temperaturesList;

  public final TextView temperaturesListLess;

  public final TextView temperaturesListMore;

  /**
   * Private, so instances come only from bind, which passes it twelve non-null views.
   */
  private FragmentPersonDetailBinding(RelativeLayout rootView, LinearLayout alertLayout,
      LineChart chart, TextView chartNoData, TextView chartRange, NestedScrollView dataLayout,
      TextView dataLoading, RecyclerView lastDrugList, LinearLayout personLayout,
      TextView temperatureEmpty, RecyclerView temperaturesList, TextView temperaturesListLess,
      TextView temperaturesListMore) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.chart = chart;
    this.chartNoData = chartNoData;
    this.chartRange = chartRange;
    this.dataLayout = dataLayout;
    this.dataLoading = dataLoading;
    this.lastDrugList = lastDrugList;
    this.personLayout = personLayout;
    this.temperatureEmpty = temperatureEmpty;
    this.temperaturesList = temperaturesList;
    this.temperaturesListLess = temperaturesListLess;
    this.temperaturesListMore = temperaturesListMore;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentPersonDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPersonDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the root layout params for that container without attaching
    // it. attachToParent then decides the attach, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_person_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPersonDetailBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is
    // assigned before each lookup, so it always identifies the view that was not found.
    missingId: {
      // Lookups run in this order and stop at the first miss: with both chart and
      // temperatures_list absent, only chart is reported.
      id = R.id.alert_layout;
      LinearLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chart_no_data;
      TextView chartNoData = ViewBindings.findChildViewById(rootView, id);
      if (chartNoData == null) {
        break missingId;
      }

      id = R.id.chartRange;
      TextView chartRange = ViewBindings.findChildViewById(rootView, id);
      if (chartRange == null) {
        break missingId;
      }

      id = R.id.data_layout;
      NestedScrollView dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.data_loading;
      TextView dataLoading = ViewBindings.findChildViewById(rootView, id);
      if (dataLoading == null) {
        break missingId;
      }

      id = R.id.last_drug_list;
      RecyclerView lastDrugList = ViewBindings.findChildViewById(rootView, id);
      if (lastDrugList == null) {
        break missingId;
      }

      id = R.id.person_layout;
      LinearLayout personLayout = ViewBindings.findChildViewById(rootView, id);
      if (personLayout == null) {
        break missingId;
      }

      id = R.id.temperature_empty;
      TextView temperatureEmpty = ViewBindings.findChildViewById(rootView, id);
      if (temperatureEmpty == null) {
        break missingId;
      }

      id = R.id.temperatures_list;
      RecyclerView temperaturesList = ViewBindings.findChildViewById(rootView, id);
      if (temperaturesList == null) {
        break missingId;
      }

      id = R.id.temperatures_list_less;
      TextView temperaturesListLess = ViewBindings.findChildViewById(rootView, id);
      if (temperaturesListLess == null) {
        break missingId;
      }

      id = R.id.temperatures_list_more;
      TextView temperaturesListMore = ViewBindings.findChildViewById(rootView, id);
      if (temperaturesListMore == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // root element is not a RelativeLayout.
      return new FragmentPersonDetailBinding((RelativeLayout) rootView, alertLayout, chart,
          chartNoData, chartRange, dataLayout, dataLoading, lastDrugList, personLayout,
          temperatureEmpty, temperaturesList, temperaturesListLess, temperaturesListMore);
    }
    // getResourceName turns the failing int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
