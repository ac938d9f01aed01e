/*
 * Binds the activity_person_add form: a name field with its input layout, a birth-date text view,
 * a gender radio group with two buttons and a RadioGridGroup holding twelve image radio buttons.
 * Both inflate methods inflate the layout and hand the root to bind. bind checks nineteen child
 * views in a fixed order, casts the root to LinearLayout and passes everything to the private
 * constructor. If any child is missing, bind stops at the first gap and throws a
 * NullPointerException naming that ID. A returned binding therefore always has every field set.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.RadioGridGroup;

import androidx.viewbinding.ViewBindings;

public final class ActivityPersonAddBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView birthDate;

  @NonNull
  public final RadioButton btnFemale;

  @NonNull
  public final RadioButton btnMale;

  @NonNull
  public final TextInputEditText editName;

  @NonNull
  public final TextInputLayout editNameLayout;

  @NonNull
  public final RadioGroup gender;

  /**
   * The container for the image buttons; each of image0 to image11 below is also bound on its own,
   * so code can reach a single button without searching the group.
   */
  @NonNull
  public final RadioGridGroup image;

  @NonNull
  public final RadioButton image0;

  @NonNull
  public final RadioButton image1;

  @NonNull
  public final RadioButton image10;

  @NonNull
  public final RadioButton image11;

  @NonNull
  public final RadioButton image2;

  @NonNull
  public final RadioButton image3;

  @NonNull
  public final RadioButton image4;

  @NonNull
  public final RadioButton image5;

  @NonNull
  public final RadioButton image6;

  @NonNull
  public final RadioButton image7;

  @NonNull
  public final RadioButton image8;

  @NonNull
  public final RadioButton image9;

  /**
   * Called only from bind once all nineteen lookups have succeeded. Parameters follow the same
   * order as the lookups, with image10 and image11 placed between image1 and image2.
   */
  private ActivityPersonAddBinding(@NonNull LinearLayout rootView, @NonNull TextView birthDate,
      @NonNull RadioButton btnFemale, @NonNull RadioButton btnMale,
      @NonNull TextInputEditText editName, @NonNull TextInputLayout editNameLayout,
      @NonNull RadioGroup gender, @NonNull RadioGridGroup image, @NonNull RadioButton image0,
      @NonNull RadioButton image1, @NonNull RadioButton image10, @NonNull RadioButton image11,
      @NonNull RadioButton image2, @NonNull RadioButton image3, @NonNull RadioButton image4,
      @NonNull RadioButton image5, @NonNull RadioButton image6, @NonNull RadioButton image7,
      @NonNull RadioButton image8, @NonNull RadioButton image9) {
    this.rootView = rootView;
    this.birthDate = birthDate;
    this.btnFemale = btnFemale;
    this.btnMale = btnMale;
    this.editName = editName;
    this.editNameLayout = editNameLayout;
    this.gender = gender;
    this.image = image;
    this.image0 = image0;
    this.image1 = image1;
    this.image10 = image10;
    this.image11 = image11;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params; the caller adds it to a window
    // or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is a separate addView, done only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_person_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonAddBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps to the error code after this block with id still set to the failed lookup.
    // Reaching the return means every one of the nineteen views was found.
    missingId: {
      id = R.id.birth_date;
      TextView birthDate = ViewBindings.findChildViewById(rootView, id);
      if (birthDate == null) {
        break missingId;
      }

      id = R.id.btn_female;
      RadioButton btnFemale = ViewBindings.findChildViewById(rootView, id);
      if (btnFemale == null) {
        break missingId;
      }

      id = R.id.btn_male;
      RadioButton btnMale = ViewBindings.findChildViewById(rootView, id);
      if (btnMale == null) {
        break missingId;
      }

      id = R.id.edit_name;
      TextInputEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_name_layout;
      TextInputLayout editNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editNameLayout == null) {
        break missingId;
      }

      // The gender group and its two buttons are three separate lookups, so a layout that keeps
      // the group but drops a button still fails, naming that button.
      id = R.id.gender;
      RadioGroup gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.image;
      RadioGridGroup image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The image buttons are looked up in name order, not numeric order: image_0, image_1,
      // image_10, image_11, then image_2 to image_9. So if image_2 and image_10 are both missing,
      // the message names image_10 first.
      id = R.id.image_0;
      RadioButton image0 = ViewBindings.findChildViewById(rootView, id);
      if (image0 == null) {
        break missingId;
      }

      id = R.id.image_1;
      RadioButton image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_10;
      RadioButton image10 = ViewBindings.findChildViewById(rootView, id);
      if (image10 == null) {
        break missingId;
      }

      id = R.id.image_11;
      RadioButton image11 = ViewBindings.findChildViewById(rootView, id);
      if (image11 == null) {
        break missingId;
      }

      id = R.id.image_2;
      RadioButton image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      RadioButton image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_4;
      RadioButton image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image_5;
      RadioButton image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image_6;
      RadioButton image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.image_7;
      RadioButton image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = R.id.image_8;
      RadioButton image8 = ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = R.id.image_9;
      RadioButton image9 = ViewBindings.findChildViewById(rootView, id);
      if (image9 == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here,
      // after all lookups have passed.
      return new ActivityPersonAddBinding((LinearLayout) rootView, birthDate, btnFemale, btnMale,
          editName, editNameLayout, gender, image, image0, image1, image10, image11, image2, image3,
          image4, image5, image6, image7, image8, image9);
    }
    // id holds the failed ID. For example, a missing image_7 gives
    // "cz.belralix.teplutkomer:id/image_7".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
