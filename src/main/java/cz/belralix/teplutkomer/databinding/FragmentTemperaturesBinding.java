/*
 * Binds the fragment_temperatures layout: a LinearLayout root with an empty-state text, a
 * RecyclerView and a loading text. The inflate overloads inflate the layout and hand the root to
 * bind. bind checks the three children in sequence, and either returns a holder with every field
 * non-null or throws a NullPointerException naming the first absent ID.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.belralix.teplutkomer.R;

public final class FragmentTemperaturesBinding implements ViewBinding {
  /**
   * Private root reference, returned typed as LinearLayout by getRoot.
   */
  private final LinearLayout rootView;

  public final TextView dataEmpty;

  public final RecyclerView dataList;

  public final TextView dataLoading;

  /**
   * Only bind constructs instances, after confirming every view argument is non-null.
   */
  private FragmentTemperaturesBinding(LinearLayout rootView, TextView dataEmpty,
      RecyclerView dataList, TextView dataLoading) {
    this.rootView = rootView;
    this.dataEmpty = dataEmpty;
    this.dataList = dataList;
    this.dataLoading = dataLoading;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTemperaturesBinding inflate(LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the root's layout_ attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  public static FragmentTemperaturesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Adding to it is done explicitly when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_temperatures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTemperaturesBinding bind(View rootView) {
    int id;
    // Every lookup first records its ID in id, so a break leaves id pointing at the view that was
    // not found. For example, a layout missing only data_loading reaches the error path with id
    // equal to R.id.data_loading.
    missingId: {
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

      // The root cast fails with ClassCastException unless the layout's root element is a
      // LinearLayout.
      return new FragmentTemperaturesBinding((LinearLayout) rootView, dataEmpty, dataList,
          dataLoading);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
