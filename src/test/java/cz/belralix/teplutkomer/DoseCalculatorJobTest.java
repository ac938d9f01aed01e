/*
 * Drives the dose calculator screen end to end. open() stores a person, starts the main screen,
 * fires the drawer's calculator item and keeps the screen it launched in calc, so it must run
 * before any other helper. type() writes a weight and idles so the screen's reaction runs before
 * doses(), text() and shown() read the result views. The first test uses kilograms with each drug
 * choice. The second stores the pounds preference before opening and checks the lb hint, the
 * conversion, the lower limit and the cap.
 */
package cz.belralix.teplutkomer;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import cz.belralix.teplutkomer.activity.CalcActivity;
import cz.belralix.teplutkomer.activity.MainActivity;

import org.junit.Test;

/** Job 13: the dose calculator, opened from the drawer, gives doses from the typed weight. */
public class DoseCalculatorJobTest extends JobTest {

    /**
     * Set by open(); every helper reads views from this screen.
     */
    private CalcActivity calc;

    /** Job 13: 20 kg gives ibuprofen 5-10 mg/kg (20 a day), paracetamol 10-15 (50 a day), aspirin a warning. */
    @Test
    public void givesTheDosesForTheWeight() {
        open();
        type("20");
        // 20 kg × 5 and × 10 mg/kg give 100 and 200 mg, and × 20 gives the 400 mg day limit.
        assertEquals("100 to 200 mg | at most 400 mg a day", doses());
        assertTrue(shown(R.id.srazeni_warning_2) && !shown(R.id.srazeni_warning_1));
        calc.findViewById(R.id.paracetamol).performClick();
        assertEquals("200 to 300 mg | at most 1000 mg a day", doses());
        assertFalse(shown(R.id.srazeni_warning_1) || shown(R.id.srazeni_warning_2));
        // For aspirin no dose table is shown; warning 1 carries the aspirin warning text instead.
        calc.findViewById(R.id.acylpyrin).performClick();
        assertFalse(shown(R.id.srazeni_table));
        assertEquals(calc.getString(R.string.calc_acet_warning), text(R.id.srazeni_warning_1));
    }

    /** Pounds: converted to kg before the doses and the limits (6 kg for ibuprofen, 99.9 kg at most). */
    @Test
    public void poundsAreConvertedBeforeDosesAndLimits() {
        setPreference(R.string.pref_units_weight_key, "1");
        open();
        assertEquals("Weight (lb)", ((TextInputLayout) calc.findViewById(R.id.weight_layout)).getHint().toString());
        type("44");
        // 44 lb is 19.96 kg, yet the expected 95, 190 and 380 mg are 19 kg × 5, 10 and 20, so
        // these numbers hold only if the weight is cut to whole kilograms before the doses.
        assertEquals("95 to 190 mg | at most 380 mg a day", doses());
        type("11");
        // 11 lb is 4.99 kg, under the 6 kg ibuprofen minimum, so the table gives way to the
        // lb-unit weight warning.
        assertFalse(shown(R.id.srazeni_table));
        assertEquals(calc.getString(R.string.calc_ibu_warning_weight_units_lb), text(R.id.srazeni_warning_1));
        type("300");
        // The field is rewritten to the pound value of the 99.9 kg cap; the doses then match 99 kg
        // (495 = 99 × 5).
        assertEquals(99.9, Double.parseDouble(text(R.id.weight)) * 0.45359237, 1e-9);
        assertEquals("495 to 990 mg | at most 1980 mg a day", doses());
    }

    private void open() {
        addPerson("Anna");
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_calc, 0);
        idle();
        calc = next(main);
    }

    private void type(String weight) {
        ((TextView) calc.findViewById(R.id.weight)).setText(weight);
        idle();
    }

    private String doses() {
        // Fails at once when the table is hidden, rather than reading stale dose text.
        assertTrue(shown(R.id.srazeni_table));
        return text(R.id.srazeni_jednotliva) + " | " + text(R.id.srazeni_denni);
    }

    private String text(int id) {
        return ((TextView) calc.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return calc.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
