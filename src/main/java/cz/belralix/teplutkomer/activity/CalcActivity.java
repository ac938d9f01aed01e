/*
 * Shows dose ranges for a chosen medicine, worked out from a body weight the user types in. Typing
 * in the weight field parses the text into the shared `weight` field and recalculates for the
 * checked radio button. Checking a radio button also recalculates. `calculate` first checks the
 * range through `checkMinMaxWeight`, converting pounds to kilograms when the setting is on. It
 * then cuts the weight to whole kilograms and fills in the title, description, dose lines and
 * warnings. The weight survives recreation through the saved instance state: `onCreate` restores
 * it before `initViews` writes it back into the field, which recalculates.
 */
package cz.belralix.teplutkomer.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.RadioGridGroup;

public class CalcActivity extends BaseBillingActivity {

    /**
     * Both limits are in kilograms; `checkMinMaxWeight` compares them with the weight after it is
     * converted to kilograms.
     */
    private static final double MAX_WEIGHT = 99.9;
    private static final double MIN_WEIGHT = 0;
    private static final String KEY_WEIGHT = "weight";

    private TextInputEditText editWeight;
    private RadioGridGroup srazeniMedikaci;
    private TextView srazeniTitle;
    private TextView srazeniInfo;
    private TextView srazeniJednotliva;
    private TextView srazeniDenni;
    private TextView srazeniWarning1;
    private TextView srazeniWarning2;
    private LinearLayout srazeniTable;

    /**
     * Held in the user's unit (kilograms or pounds), as parsed from the text field; 0 when the
     * text is empty or cannot be parsed.
     */
    private double weight = 0;
    private boolean usePounds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(R.string.calc_title);

        // Restore the state
        if (savedInstanceState != null) {
            // Falls back to 0 when nothing was saved, and `initViews` then leaves the field empty.
            weight = savedInstanceState.getDouble(KEY_WEIGHT, 0);
        }

        // Read once, so the units in the hint and the ibuprofen warning stay fixed while the
        // activity lives.
        usePounds = SettingsActivity.usePounds(this);

        initViews();
    }

    @Override
    public void onBillingUpdate(boolean purchased, boolean purchasing) {
        // Nothing to do
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (editWeight != null && editWeight.getText() != null) {
            try {
                // Empty or non-numeric text throws here, so nothing is stored and the restore
                // reads 0.
                double value = Double.parseDouble(editWeight.getText().toString());
                outState.putDouble(KEY_WEIGHT, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void calculate(int checkedRadioButtonId) {
        if(!checkMinMaxWeight()) {
            return;
        }

        // Example with pounds: 44 lb gives 19.958 kg, and the cast below makes it 19.
        double weightKg = usePounds ? lbToKg(weight) : weight;
        // This local shadows the field, so from here on `weight` means whole kilograms, truncated
        // rather than rounded.
        final int weight = (int) weightKg;

        if(checkedRadioButtonId == R.id.paracetamol){
            srazeniTitle.setText(R.string.paracetamol_title);
            srazeniInfo.setText(R.string.paracetamol_description);
            // Single dose 10 to 15 per kg and daily 50 per kg; at 19 kg that is 190 to 285 and
            // 950.
            srazeniJednotliva.setText(getString(R.string.calc_jednotliva, weight*10, weight*15));
            srazeniDenni.setText(getString(R.string.calc_denni, weight*50));
            srazeniWarning1.setVisibility(View.GONE);
            srazeniTable.setVisibility(View.VISIBLE);
        } else if(checkedRadioButtonId == R.id.acylpyrin){
            srazeniTitle.setText(R.string.acylpyrin_title);
            srazeniInfo.setText(R.string.acylpyrin_description);
            srazeniWarning1.setText(R.string.calc_acet_warning);
            srazeniTable.setVisibility(View.GONE);
            srazeniWarning1.setVisibility(View.VISIBLE);
        } else { // Ibuprofen
            srazeniTitle.setText(R.string.ibuprofen_title);
            srazeniInfo.setText(R.string.ibuprofen_description);
            // Single dose 5 to 10 per kg and daily 20 per kg; at 19 kg that is 95 to 190 and 380.
            srazeniJednotliva.setText(getString(R.string.calc_jednotliva, weight*5, weight*10));
            srazeniDenni.setText(getString(R.string.calc_denni, weight*20));
            srazeniWarning1.setText(usePounds ? R.string.calc_ibu_warning_weight_units_lb : R.string.calc_ibu_warning_weight_units_kg);
            srazeniWarning2.setText(R.string.calc_ibu_warning_age);
            // Below 6 whole kilograms the table is hidden and only the weight warning shows; an
            // empty field (weight 0) ends up here too.
            if(weight < 6) {
                srazeniWarning1.setVisibility(View.VISIBLE);
                srazeniTable.setVisibility(View.GONE);
            } else {
                srazeniWarning1.setVisibility(View.GONE);
                srazeniTable.setVisibility(View.VISIBLE);
            }
            srazeniWarning2.setVisibility(View.VISIBLE);
            // Returns early so the age warning stays visible; the line below hides it for the
            // other two medicines only.
            return;
        }
        srazeniWarning2.setVisibility(View.GONE);
    }

    /**
     * On an out-of-range value it rewrites the field with the limit and returns false. The text
     * watcher then parses the limit and calls `calculate` again, so the caller just stops.
     * Example: 120 kg becomes "99.9"; in pounds the text becomes 99.9 / 0.45359237, about 220.2.
     */
    private boolean checkMinMaxWeight() {
        double weightKg = usePounds ? lbToKg(weight) : weight;
        if(weightKg < MIN_WEIGHT) {
            editWeight.setText(String.valueOf(usePounds ? kgToLb(MIN_WEIGHT) : MIN_WEIGHT));
            return false;
        }
        if(weightKg > MAX_WEIGHT) {
            editWeight.setText(String.valueOf(usePounds ? kgToLb(MAX_WEIGHT) : MAX_WEIGHT));
            return false;
        }
        return true;
    }

    /* **********************************************************************************************
    Init views
    */

    private void initSrazeniMedikaciView(){
        initSrazeniRadioButton(R.id.ibuprofen, R.drawable.ic_srazeni_ibuprofen_big);
        initSrazeniRadioButton(R.id.paracetamol, R.drawable.ic_srazeni_paracetamol_big);
        initSrazeniRadioButton(R.id.acylpyrin, R.drawable.ic_srazeni_acylpyrin_big);
        srazeniMedikaci = findViewById(R.id.srazeni_medikaci);
        srazeniMedikaci.check(R.id.ibuprofen);
    }

    /**
     * Reacts only to the button that became checked, so each change of selection runs `calculate`
     * once, not once for the button that lost its check as well.
     */
    private void initSrazeniRadioButton(int radioButtonId, int drawableId){
        final RadioButton radioButton = findViewById(radioButtonId);
        radioButton.setButtonDrawable(drawableId);
        radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                calculate(buttonView.getId());
            }
        });
    }

    /**
     * The result views are looked up before the radio group is set up, because `calculate`,
     * reached from the radio listeners, writes to them.
     */
    private void initViews() {
        initializeAd(findViewById(R.id.ad_view_container), R.string.banner_ad_kalkulacka_unit_id);
        srazeniTitle = findViewById(R.id.srazeni_title);
        srazeniInfo = findViewById(R.id.srazeni_info);
        srazeniJednotliva = findViewById(R.id.srazeni_jednotliva);
        srazeniDenni = findViewById(R.id.srazeni_denni);
        srazeniWarning1 = findViewById(R.id.srazeni_warning_1);
        srazeniWarning2 = findViewById(R.id.srazeni_warning_2);
        srazeniTable = findViewById(R.id.srazeni_table);
        initSrazeniMedikaciView();

        // Weight
        final String units = getString(usePounds ? R.string.units_lb : R.string.units_kg);
        final TextInputLayout weightLayout = findViewById(R.id.weight_layout);
        weightLayout.setHint(getString(R.string.calc_weight_title, units));
        editWeight = findViewById(R.id.weight);
        editWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // A parse failure, including empty text, sets the weight to 0, and the
                    // recalculation still runs with it.
                    weight = Double.parseDouble(s.toString());
                } catch (Exception e) {
                    // Must be invalid
                    weight = 0;
                }
                calculate(srazeniMedikaci.getCheckedRadioButtonId());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Writing the restored value fires the watcher, which recalculates; a weight of 0 is not
        // written back, so the field stays empty.
        if(weight > 0) {
            editWeight.setText(String.valueOf(weight));
        }
    }

    private double lbToKg(double lb) {
        // 0.45359237 is the exact number of kilograms in one international pound; `kgToLb` divides
        // by the same factor.
        return lb * 0.45359237;
    }

    private double kgToLb(double kg) {
        return kg / 0.45359237;
    }

}
