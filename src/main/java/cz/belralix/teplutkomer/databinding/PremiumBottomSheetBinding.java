/*
 * Holds typed references to the views of the premium bottom sheet layout: a LinearLayout root and
 * one Button. Both inflate overloads build the view tree and pass it to bind, so every instance is
 * created through bind. bind looks up the button by id and wraps the root. If the button is
 * absent, bind throws a NullPointerException naming the missing resource rather than returning a
 * partly filled object.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.belralix.teplutkomer.R;

public final class PremiumBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buyPremium;

  @NonNull
  public final LinearLayout fragmentHistoryMenuBottom;

  private PremiumBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button buyPremium,
      @NonNull LinearLayout fragmentHistoryMenuBottom) {
    this.rootView = rootView;
    this.buyPremium = buyPremium;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters are computed from it, and attaching is done
    // separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.premium_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumBottomSheetBinding bind(@NonNull View rootView) {
    // Leaving the labelled block means a required child view was not found.
    int id;
    missingId: {
      id = R.id.buy_premium;
      Button buyPremium = ViewBindings.findChildViewById(rootView, id);
      if (buyPremium == null) {
        break missingId;
      }

      // The root itself is exposed under this second name, so both fields refer to the same view.
      LinearLayout fragmentHistoryMenuBottom = (LinearLayout) rootView;

      return new PremiumBottomSheetBinding((LinearLayout) rootView, buyPremium,
          fragmentHistoryMenuBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
