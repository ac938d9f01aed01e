/*
 * Gives typed access to the views of the fragment_list layout. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up four required descendants by ID and throws a
 * NullPointerException naming the first one it cannot find. The resulting object holds the
 * LinearLayout root and those four views, so callers read them from getRoot and the public fields
 * instead of repeating findViewById.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.belralix.teplutkomer.R;

public final class FragmentListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout adViewContainer;

  public final TextView dataEmpty;

  public final RecyclerView dataList;

  public final TextView dataLoading;

  private FragmentListBinding(LinearLayout rootView, FrameLayout adViewContainer,
      TextView dataEmpty, RecyclerView dataList, TextView dataLoading) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.dataEmpty = dataEmpty;
    this.dataList = dataList;
    this.dataLoading = dataLoading;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentListBinding inflate(LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout params from, so the root
    // element's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  public static FragmentListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentListBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id holds the ID that failed. Lookups
    // run in this order and only the first miss is reported: if data_list and data_loading were
    // both absent, the message names data_list.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.data_empty;
      TextView dataEmpty = ViewBindings.findChildViewById(rootView, id);
      if (dataEmpty == null) {
        break missingId;
      }

      id = R.id.data_list;
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.data_loading;
      TextView dataLoading = ViewBindings.findChildViewById(rootView, id);
      if (dataLoading == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // root element is not a LinearLayout.
      return new FragmentListBinding((LinearLayout) rootView, adViewContainer, dataEmpty, dataList,
          dataLoading);
    }
    // Turns the numeric ID into its full resource name, so the message names the missing view
    // rather than printing an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
