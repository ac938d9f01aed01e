/*
 * Gives typed access to the activity_temperature_add layout, whose root is a CoordinatorLayout.
 * Both inflate methods end in bind, which checks twenty-three child views by resource ID and
 * builds the object through the private constructor. The root is stored a second time as
 * coordinatorLayout. The fields include twelve RadioButtons, two RadioGridGroups of the app's own
 * type, two NumberPickers and a CheckBox, all final and set once.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.RadioGridGroup;

import androidx.viewbinding.ViewBindings;

public final class ActivityTemperatureAddBinding {
  /**
   * Holds the same object as coordinatorLayout; getRoot and getRoot_2 return it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RadioButton acylpyrin;

  /**
   * Not a child view. bind fills this by casting rootView itself, so it needs no lookup and can
   * never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RadioButton ibuprofen;

  @NonNull
  public final RadioButton koupel;

  @NonNull
  public final RadioButton ledovani;

  @NonNull
  public final RadioButton obkladyNaHlavu;

  @NonNull
  public final RadioButton otirani;

  @NonNull
  public final RadioButton paracetamol;

  @NonNull
  public final TextView pripomenuti;

  @NonNull
  public final LinearLayout pripomenutiLayout;

  @NonNull
  public final RadioButton sprcha;

  /**
   * srazeniFyzikalni and srazeniMedikaci are RadioGridGroup, a class from this app. bind looks up
   * every RadioButton from the root on its own, so which buttons sit in which group is decided by
   * the layout alone and is not checked here.
   */
  @NonNull
  public final RadioGridGroup srazeniFyzikalni;

  @NonNull
  public final TextView srazeniFyzikalniInfo;

  @NonNull
  public final RadioGridGroup srazeniMedikaci;

  @NonNull
  public final TextView srazeniMedikaciInfo;

  @NonNull
  public final RadioButton teloNaTelo;

  @NonNull
  public final TextView temperatureGrades;

  @NonNull
  public final LinearLayout temperatureLayout;

  /**
   * temperaturePicker1 and temperaturePicker2 are separate NumberPickers. bind sets no range or
   * value on them, so both keep what the layout gives them until a caller configures them.
   */
  @NonNull
  public final NumberPicker temperaturePicker1;

  @NonNull
  public final NumberPicker temperaturePicker2;

  /**
   * bind reads none of this CheckBox's state; it only checks that the view is present.
   */
  @NonNull
  public final CheckBox temperatureSaveTemp;

  @NonNull
  public final RadioButton vlastniSrazeniMedikaci;

  @NonNull
  public final RadioButton zabalKoncetin;

  @NonNull
  public final RadioButton zabalTela;

  /**
   * Only bind calls this. Twelve parameters are RadioButtons and four are TextViews, so a swapped
   * pair still compiles and binds the wrong view. Keep the argument order matched to the fields.
   */
  private ActivityTemperatureAddBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioButton acylpyrin, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RadioButton ibuprofen, @NonNull RadioButton koupel, @NonNull RadioButton ledovani,
      @NonNull RadioButton obkladyNaHlavu, @NonNull RadioButton otirani,
      @NonNull RadioButton paracetamol, @NonNull TextView pripomenuti,
      @NonNull LinearLayout pripomenutiLayout, @NonNull RadioButton sprcha,
      @NonNull RadioGridGroup srazeniFyzikalni, @NonNull TextView srazeniFyzikalniInfo,
      @NonNull RadioGridGroup srazeniMedikaci, @NonNull TextView srazeniMedikaciInfo,
      @NonNull RadioButton teloNaTelo, @NonNull TextView temperatureGrades,
      @NonNull LinearLayout temperatureLayout, @NonNull NumberPicker temperaturePicker1,
      @NonNull NumberPicker temperaturePicker2, @NonNull CheckBox temperatureSaveTemp,
      @NonNull RadioButton vlastniSrazeniMedikaci, @NonNull RadioButton zabalKoncetin,
      @NonNull RadioButton zabalTela) {
    this.rootView = rootView;
    this.acylpyrin = acylpyrin;
    // bind passes the same object as two arguments, so rootView and coordinatorLayout both receive
    // it.
    this.coordinatorLayout = coordinatorLayout;
    this.ibuprofen = ibuprofen;
    this.koupel = koupel;
    this.ledovani = ledovani;
    this.obkladyNaHlavu = obkladyNaHlavu;
    this.otirani = otirani;
    this.paracetamol = paracetamol;
    this.pripomenuti = pripomenuti;
    this.pripomenutiLayout = pripomenutiLayout;
    this.sprcha = sprcha;
    this.srazeniFyzikalni = srazeniFyzikalni;
    this.srazeniFyzikalniInfo = srazeniFyzikalniInfo;
    this.srazeniMedikaci = srazeniMedikaci;
    this.srazeniMedikaciInfo = srazeniMedikaciInfo;
    this.teloNaTelo = teloNaTelo;
    this.temperatureGrades = temperatureGrades;
    this.temperatureLayout = temperatureLayout;
    this.temperaturePicker1 = temperaturePicker1;
    this.temperaturePicker2 = temperaturePicker2;
    this.temperatureSaveTemp = temperatureSaveTemp;
    this.vlastniSrazeniMedikaci = vlastniSrazeniMedikaci;
    this.zabalKoncetin = zabalKoncetin;
    this.zabalTela = zabalTela;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public CoordinatorLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityTemperatureAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the CoordinatorLayout root rather than
    // parent, which lets bind cast it. parent only lends layout parameters.
    View root = inflater.inflate(R.layout.activity_temperature_add, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before bind validates it, so a failing bind leaves it inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureAddBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first one missing is reported by its ID.
    int id;
    // Each break skips the return and jumps to the error path. id is set before every lookup, so
    // it then names the view that was not found, and no later view is searched.
    missingId: {
      id = R.id.acylpyrin;
      RadioButton acylpyrin = ViewBindings.findChildViewById(rootView, id);
      if (acylpyrin == null) {
        break missingId;
      }

      // This cast runs once the acylpyrin lookup has succeeded. A root that is not a
      // CoordinatorLayout therefore throws ClassCastException here even if later children are also
      // missing.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // For example, if only ibuprofen is missing, id is R.id.ibuprofen at the break and the
      // message ends in id/ibuprofen.
      id = R.id.ibuprofen;
      RadioButton ibuprofen = ViewBindings.findChildViewById(rootView, id);
      if (ibuprofen == null) {
        break missingId;
      }

      id = R.id.koupel;
      RadioButton koupel = ViewBindings.findChildViewById(rootView, id);
      if (koupel == null) {
        break missingId;
      }

      id = R.id.ledovani;
      RadioButton ledovani = ViewBindings.findChildViewById(rootView, id);
      if (ledovani == null) {
        break missingId;
      }

      id = R.id.obklady_na_hlavu;
      RadioButton obkladyNaHlavu = ViewBindings.findChildViewById(rootView, id);
      if (obkladyNaHlavu == null) {
        break missingId;
      }

      id = R.id.otirani;
      RadioButton otirani = ViewBindings.findChildViewById(rootView, id);
      if (otirani == null) {
        break missingId;
      }

      id = R.id.paracetamol;
      RadioButton paracetamol = ViewBindings.findChildViewById(rootView, id);
      if (paracetamol == null) {
        break missingId;
      }

      id = R.id.pripomenuti;
      TextView pripomenuti = ViewBindings.findChildViewById(rootView, id);
      if (pripomenuti == null) {
        break missingId;
      }

      id = R.id.pripomenuti_layout;
      LinearLayout pripomenutiLayout = ViewBindings.findChildViewById(rootView, id);
      if (pripomenutiLayout == null) {
        break missingId;
      }

      id = R.id.sprcha;
      RadioButton sprcha = ViewBindings.findChildViewById(rootView, id);
      if (sprcha == null) {
        break missingId;
      }

      id = R.id.srazeni_fyzikalni;
      RadioGridGroup srazeniFyzikalni = ViewBindings.findChildViewById(rootView, id);
      if (srazeniFyzikalni == null) {
        break missingId;
      }

      id = R.id.srazeni_fyzikalni_info;
      TextView srazeniFyzikalniInfo = ViewBindings.findChildViewById(rootView, id);
      if (srazeniFyzikalniInfo == null) {
        break missingId;
      }

      id = R.id.srazeni_medikaci;
      RadioGridGroup srazeniMedikaci = ViewBindings.findChildViewById(rootView, id);
      if (srazeniMedikaci == null) {
        break missingId;
      }

      id = R.id.srazeni_medikaci_info;
      TextView srazeniMedikaciInfo = ViewBindings.findChildViewById(rootView, id);
      if (srazeniMedikaciInfo == null) {
        break missingId;
      }

      id = R.id.telo_na_telo;
      RadioButton teloNaTelo = ViewBindings.findChildViewById(rootView, id);
      if (teloNaTelo == null) {
        break missingId;
      }

      id = R.id.temperature_grades;
      TextView temperatureGrades = ViewBindings.findChildViewById(rootView, id);
      if (temperatureGrades == null) {
        break missingId;
      }

      id = R.id.temperature_layout;
      LinearLayout temperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLayout == null) {
        break missingId;
      }

      id = R.id.temperature_picker_1;
      NumberPicker temperaturePicker1 = ViewBindings.findChildViewById(rootView, id);
      if (temperaturePicker1 == null) {
        break missingId;
      }

      id = R.id.temperature_picker_2;
      NumberPicker temperaturePicker2 = ViewBindings.findChildViewById(rootView, id);
      if (temperaturePicker2 == null) {
        break missingId;
      }

      id = R.id.temperature_save_temp;
      CheckBox temperatureSaveTemp = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSaveTemp == null) {
        break missingId;
      }

      id = R.id.vlastni_srazeni_medikaci;
      RadioButton vlastniSrazeniMedikaci = ViewBindings.findChildViewById(rootView, id);
      if (vlastniSrazeniMedikaci == null) {
        break missingId;
      }

      id = R.id.zabal_koncetin;
      RadioButton zabalKoncetin = ViewBindings.findChildViewById(rootView, id);
      if (zabalKoncetin == null) {
        break missingId;
      }

      id = R.id.zabal_tela;
      RadioButton zabalTela = ViewBindings.findChildViewById(rootView, id);
      if (zabalTela == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed. The root is passed twice: cast again
      // here, and as coordinatorLayout.
      return new ActivityTemperatureAddBinding((CoordinatorLayout) rootView, acylpyrin,
          coordinatorLayout, ibuprofen, koupel, ledovani, obkladyNaHlavu, otirani, paracetamol,
          pripomenuti, pripomenutiLayout, sprcha, srazeniFyzikalni, srazeniFyzikalniInfo,
          srazeniMedikaci, srazeniMedikaciInfo, teloNaTelo, temperatureGrades, temperatureLayout,
          temperaturePicker1, temperaturePicker2, temperatureSaveTemp, vlastniSrazeniMedikaci,
          zabalKoncetin, zabalTela);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. An ID unknown to
    // these resources throws Resources.NotFoundException rather than this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
