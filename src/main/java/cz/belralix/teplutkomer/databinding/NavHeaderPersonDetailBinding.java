/*
 * Binds the nav_header_person_detail layout, a LinearLayout that is also exposed as navHeader,
 * holding an email text, an image and a name text. The inflate overloads build the tree and call
 * bind. bind takes navHeader straight from the root, then looks up the three children. It throws a
 * NullPointerException naming the first one it cannot find.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.belralix.teplutkomer.R;

public final class NavHeaderPersonDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, set by the cast in bind.
   */
  public final LinearLayout navHeader;

  public final TextView navHeaderEmail;

  public final ImageView navHeaderImage;

  public final TextView navHeaderName;

  /**
   * Private; only bind creates instances, after all three child lookups succeed.
   */
  private NavHeaderPersonDetailBinding(LinearLayout rootView, LinearLayout navHeader,
      TextView navHeaderEmail, ImageView navHeaderImage, TextView navHeaderName) {
    this.rootView = rootView;
    this.navHeader = navHeader;
    this.navHeaderEmail = navHeaderEmail;
    this.navHeaderImage = navHeaderImage;
    this.navHeaderName = navHeaderName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NavHeaderPersonDetailBinding inflate(LayoutInflater inflater) {
    // No parent is used, so the header's root layout_ attributes are not applied at inflate time.
    return inflate(inflater, null, false);
  }

  public static NavHeaderPersonDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent for its layout params but attached only when requested; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.nav_header_person_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NavHeaderPersonDetailBinding bind(View rootView) {
    // The root layout itself is the nav header
    LinearLayout navHeader = (LinearLayout) rootView;

    int id;
    // id is set before each of the three lookups, so on a break it identifies the missing view.
    // Only the first miss, in the order email, image, name, is reported.
    missingId: {
      id = R.id.nav_header_email;
      TextView navHeaderEmail = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderEmail == null) {
        break missingId;
      }

      id = R.id.nav_header_image;
      ImageView navHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderImage == null) {
        break missingId;
      }

      id = R.id.nav_header_name;
      TextView navHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderName == null) {
        break missingId;
      }

      // Reached only when email, image and name were all found.
      return new NavHeaderPersonDetailBinding((LinearLayout) rootView, navHeader, navHeaderEmail,
          navHeaderImage, navHeaderName);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
