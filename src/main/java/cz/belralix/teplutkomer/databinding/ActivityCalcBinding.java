/*
 * Gives typed, non-null access to the views of the activity_calc layout. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up fourteen child views by id in a
 * fixed order and passes them, with the root, to the private constructor. The resulting object
 * holds the root RelativeLayout and one public final field per view, all fixed at construction, so
 * callers read views through these fields instead of repeated findViewById calls. The first id
 * with no matching view stops binding with an exception that names it.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.RadioGridGroup;

import androidx.viewbinding.ViewBindings;

public final class ActivityCalcBinding {
  /**
   * Exposed only through getRoot. Its type must match the layout's top element, because bind casts
   * the root to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton acylpyrin;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final RadioButton ibuprofen;

  @NonNull
  public final RadioButton paracetamol;

  @NonNull
  public final TextView srazeniDenni;

  @NonNull
  public final TextView srazeniInfo;

  @NonNull
  public final TextView srazeniJednotliva;

  /**
   * Declared as the app's RadioGridGroup, so the view with id srazeni_medikaci must be that class
   * or a subclass. Otherwise the assignment from the generic findChildViewById result in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final RadioGridGroup srazeniMedikaci;

  @NonNull
  public final LinearLayout srazeniTable;

  @NonNull
  public final TextView srazeniTitle;

  @NonNull
  public final TextView srazeniWarning1;

  @NonNull
  public final TextView srazeniWarning2;

  @NonNull
  public final TextInputEditText weight;

  @NonNull
  public final TextInputLayout weightLayout;

  /**
   * Private, so bind is the only way to get an instance. bind calls this only after every lookup
   * has returned non-null, which is what keeps the NonNull fields true.
   */
  private ActivityCalcBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton acylpyrin,
      @NonNull FrameLayout adViewContainer, @NonNull RadioButton ibuprofen,
      @NonNull RadioButton paracetamol, @NonNull TextView srazeniDenni,
      @NonNull TextView srazeniInfo, @NonNull TextView srazeniJednotliva,
      @NonNull RadioGridGroup srazeniMedikaci, @NonNull LinearLayout srazeniTable,
      @NonNull TextView srazeniTitle, @NonNull TextView srazeniWarning1,
      @NonNull TextView srazeniWarning2, @NonNull TextInputEditText weight,
      @NonNull TextInputLayout weightLayout) {
    this.rootView = rootView;
    this.acylpyrin = acylpyrin;
    this.adViewContainer = adViewContainer;
    this.ibuprofen = ibuprofen;
    this.paracetamol = paracetamol;
    this.srazeniDenni = srazeniDenni;
    this.srazeniInfo = srazeniInfo;
    this.srazeniJednotliva = srazeniJednotliva;
    this.srazeniMedikaci = srazeniMedikaci;
    this.srazeniTable = srazeniTable;
    this.srazeniTitle = srazeniTitle;
    this.srazeniWarning1 = srazeniWarning1;
    this.srazeniWarning2 = srazeniWarning2;
    this.weight = weight;
    this.weightLayout = weightLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only uses parent, when given, to build the root's layout
    // parameters. Attaching, when requested, happens through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_calc, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalcBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the error at the end. A successful run leaves only through the return inside.
    missingId: {
      id = R.id.acylpyrin;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches. For example, a layout variant without this id stops binding right here with
      // acylpyrin reported.
      RadioButton acylpyrin = ViewBindings.findChildViewById(rootView, id);
      if (acylpyrin == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.ibuprofen;
      RadioButton ibuprofen = ViewBindings.findChildViewById(rootView, id);
      if (ibuprofen == null) {
        break missingId;
      }

      id = R.id.paracetamol;
      RadioButton paracetamol = ViewBindings.findChildViewById(rootView, id);
      if (paracetamol == null) {
        break missingId;
      }

      id = R.id.srazeni_denni;
      TextView srazeniDenni = ViewBindings.findChildViewById(rootView, id);
      if (srazeniDenni == null) {
        break missingId;
      }

      id = R.id.srazeni_info;
      TextView srazeniInfo = ViewBindings.findChildViewById(rootView, id);
      if (srazeniInfo == null) {
        break missingId;
      }

      id = R.id.srazeni_jednotliva;
      TextView srazeniJednotliva = ViewBindings.findChildViewById(rootView, id);
      if (srazeniJednotliva == null) {
        break missingId;
      }

      id = R.id.srazeni_medikaci;
      RadioGridGroup srazeniMedikaci = ViewBindings.findChildViewById(rootView, id);
      if (srazeniMedikaci == null) {
        break missingId;
      }

      id = R.id.srazeni_table;
      LinearLayout srazeniTable = ViewBindings.findChildViewById(rootView, id);
      if (srazeniTable == null) {
        break missingId;
      }

      id = R.id.srazeni_title;
      TextView srazeniTitle = ViewBindings.findChildViewById(rootView, id);
      if (srazeniTitle == null) {
        break missingId;
      }

      id = R.id.srazeni_warning_1;
      TextView srazeniWarning1 = ViewBindings.findChildViewById(rootView, id);
      if (srazeniWarning1 == null) {
        break missingId;
      }

      id = R.id.srazeni_warning_2;
      TextView srazeniWarning2 = ViewBindings.findChildViewById(rootView, id);
      if (srazeniWarning2 == null) {
        break missingId;
      }

      id = R.id.weight;
      TextInputEditText weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.weight_layout;
      TextInputLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new ActivityCalcBinding((RelativeLayout) rootView, acylpyrin, adViewContainer,
          ibuprofen, paracetamol, srazeniDenni, srazeniInfo, srazeniJednotliva, srazeniMedikaci,
          srazeniTable, srazeniTitle, srazeniWarning1, srazeniWarning2, weight, weightLayout);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the message identifies which view of activity_calc is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The absence surfaces as a NullPointerException at binding time, rather than later through a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
