/*
 * Binds the fragment_reminders layout, whose RelativeLayout root holds an empty-state text, a
 * RecyclerView and a loading text. The inflate overloads create the tree and call bind. bind finds
 * the three children by ID and stores them with the root in an immutable holder. If any child is
 * absent, it throws a NullPointerException that names the first missing ID in its lookup order.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.belralix.teplutkomer.R;

public final class FragmentRemindersBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView dataEmpty;

  public final RecyclerView dataList;

  public final TextView dataLoading;

  /**
   * Private; bind is the only caller and passes three non-null views.
   */
  private FragmentRemindersBinding(RelativeLayout rootView, TextView dataEmpty,
      RecyclerView dataList, TextView dataLoading) {
    this.rootView = rootView;
    this.dataEmpty = dataEmpty;
    this.dataList = dataList;
    this.dataLoading = dataLoading;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentRemindersBinding inflate(LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no layout params from a container; attach it
    // later with addView.
    return inflate(inflater, null, false);
  }

  public static FragmentRemindersBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag defers attaching to the check below, so a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRemindersBinding bind(View rootView) {
    int id;
    // id is set before every lookup so the error path knows which one failed. The order is
    // data_empty, data_list, data_loading, and only the first miss is reported.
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

      // Runs only when all three views exist; the cast requires the root element to be a
      // RelativeLayout.
      return new FragmentRemindersBinding((RelativeLayout) rootView, dataEmpty, dataList,
          dataLoading);
    }
    // Converts the failing ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
