/*
 * Binds a radio icon picker whose root is the app's RadioGridGroup holding nine RadioButtons.
 * inflate creates it and delegates to bind, the one place the private constructor is called. bind
 * checks each button by id and throws, naming the first missing one. The root is exposed twice,
 * through getRoot and through the cure field.
 */
package cz.belralix.teplutkomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.RadioGridGroup;

import androidx.viewbinding.ViewBindings;

public final class CuresIconsBinding {
  @NonNull
  private final RadioGridGroup rootView;

  /**
   * Same object as rootView: bind casts the root instead of finding a child.
   */
  @NonNull
  public final RadioGridGroup cure;

  /**
   * This and the eight button fields after it are each assigned from a lookup of the matching
   * cure_ id.
   */
  @NonNull
  public final RadioButton cureInhalator;

  @NonNull
  public final RadioButton cureInjekce;

  @NonNull
  public final RadioButton cureKapacka;

  @NonNull
  public final RadioButton cureKapky;

  @NonNull
  public final RadioButton cureMast;

  @NonNull
  public final RadioButton curePrasekKulaty;

  @NonNull
  public final RadioButton curePrasekOvalny;

  @NonNull
  public final RadioButton cureSirup;

  @NonNull
  public final RadioButton cureTobolka;

  private CuresIconsBinding(@NonNull RadioGridGroup rootView, @NonNull RadioGridGroup cure,
      @NonNull RadioButton cureInhalator, @NonNull RadioButton cureInjekce,
      @NonNull RadioButton cureKapacka, @NonNull RadioButton cureKapky,
      @NonNull RadioButton cureMast, @NonNull RadioButton curePrasekKulaty,
      @NonNull RadioButton curePrasekOvalny, @NonNull RadioButton cureSirup,
      @NonNull RadioButton cureTobolka) {
    this.rootView = rootView;
    this.cure = cure;
    this.cureInhalator = cureInhalator;
    this.cureInjekce = cureInjekce;
    this.cureKapacka = cureKapacka;
    this.cureKapky = cureKapky;
    this.cureMast = cureMast;
    this.curePrasekKulaty = curePrasekKulaty;
    this.curePrasekOvalny = curePrasekOvalny;
    this.cureSirup = cureSirup;
    this.cureTobolka = cureTobolka;
  }

  @NonNull
  public RadioGridGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static CuresIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only by the inflater and, when attachToParent is true, by addView afterwards; a
   * null parent with a true flag throws NullPointerException.
   */
  @NonNull
  public static CuresIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cures_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CuresIconsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block with id set to that button's id, so the
    // exception names exactly one view even when several are absent.
    missingId: {
      // Cast without a null check; a root that is not a RadioGridGroup throws ClassCastException
      // before any lookup runs.
      RadioGridGroup cure = (RadioGridGroup) rootView;

      // Lookups follow field-name order. Example: if cure_kapky and cure_sirup are both missing,
      // three lookups pass, the fourth breaks and the error names cure_kapky.
      id = R.id.cure_inhalator;
      RadioButton cureInhalator = ViewBindings.findChildViewById(rootView, id);
      if (cureInhalator == null) {
        break missingId;
      }

      id = R.id.cure_injekce;
      RadioButton cureInjekce = ViewBindings.findChildViewById(rootView, id);
      if (cureInjekce == null) {
        break missingId;
      }

      id = R.id.cure_kapacka;
      RadioButton cureKapacka = ViewBindings.findChildViewById(rootView, id);
      if (cureKapacka == null) {
        break missingId;
      }

      id = R.id.cure_kapky;
      RadioButton cureKapky = ViewBindings.findChildViewById(rootView, id);
      if (cureKapky == null) {
        break missingId;
      }

      id = R.id.cure_mast;
      RadioButton cureMast = ViewBindings.findChildViewById(rootView, id);
      if (cureMast == null) {
        break missingId;
      }

      id = R.id.cure_prasek_kulaty;
      RadioButton curePrasekKulaty = ViewBindings.findChildViewById(rootView, id);
      if (curePrasekKulaty == null) {
        break missingId;
      }

      id = R.id.cure_prasek_ovalny;
      RadioButton curePrasekOvalny = ViewBindings.findChildViewById(rootView, id);
      if (curePrasekOvalny == null) {
        break missingId;
      }

      id = R.id.cure_sirup;
      RadioButton cureSirup = ViewBindings.findChildViewById(rootView, id);
      if (cureSirup == null) {
        break missingId;
      }

      // The last check; reaching the return means all nine buttons were found.
      id = R.id.cure_tobolka;
      RadioButton cureTobolka = ViewBindings.findChildViewById(rootView, id);
      if (cureTobolka == null) {
        break missingId;
      }

      return new CuresIconsBinding((RadioGridGroup) rootView, cure, cureInhalator, cureInjekce,
          cureKapacka, cureKapky, cureMast, curePrasekKulaty, curePrasekOvalny, cureSirup,
          cureTobolka);
    }
    // Only reachable by a break, so id always belongs to a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
