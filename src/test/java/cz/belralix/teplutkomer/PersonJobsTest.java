/*
 * Exercises adding, editing and deleting persons across MainActivity and PersonAddActivity, and
 * the age text from Utils.getAge. The main screen is built through a kept ActivityController.
 * openPersonScreen takes the intent that the main screen started for a result, stops the main
 * screen and runs the person screen. finishTo then restarts the main screen, hands it the person
 * screen's result code and intent, and resumes it, in the order Android uses. Stored values are
 * checked directly in the database through PersonTable and TemperatureTable.
 */
package cz.belralix.teplutkomer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import cz.belralix.teplutkomer.activity.MainActivity;
import cz.belralix.teplutkomer.activity.PersonAddActivity;
import cz.belralix.teplutkomer.activity.SettingsActivity;
import cz.belralix.teplutkomer.db.PersonTable;
import cz.belralix.teplutkomer.db.TemperatureTable;
import cz.belralix.teplutkomer.model.PersonModel;
import cz.belralix.teplutkomer.model.TemperatureModel;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3 and 4: adding, editing and deleting a person, and the age shown for the person. */
public class PersonJobsTest extends JobTest {

    /**
     * Controller of the current main screen, set by startMain and used by openPersonScreen and
     * finishTo, so startMain must run before either of them.
     */
    private ActivityController<MainActivity> mainScreen;

    private MainActivity startMain() {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return mainScreen.get();
    }

    /** Runs the person screen MainActivity opened for a result; the main screen goes to the background. */
    private PersonAddActivity openPersonScreen() {
        Intent intent = shadowOf(mainScreen.get()).getNextStartedActivityForResult().intent;
        // The main screen is paused and stopped, as it would be behind another activity; finishTo
        // relies on it being stopped when it calls restart.
        mainScreen.pause().stop();
        return start(intent);
    }

    /** The person screen has finished: the main screen comes back with its result, as Android brings it. */
    private void finishTo(PersonAddActivity screen) {
        assertTrue(screen.isFinishing());
        mainScreen.restart();
        // The person screen's own starting intent is the one MainActivity requested, so the result
        // is matched to that request.
        shadowOf(mainScreen.get()).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        mainScreen.resume();
        idle();
    }

    private static void setName(Activity screen, String name) {
        ((EditText) screen.findViewById(R.id.edit_name)).setText(name);
    }

    /** From the no-person prompt: name, gender, birth date and icon are stored, and the main screen shows the person. */
    @Test
    public void addsAPersonFromThePrompt() {
        // The theme is applied before any activity starts, so every screen in this test is created
        // with it.
        SettingsActivity.applyTheme(2);
        MainActivity main = startMain();
        main.findViewById(R.id.person_add).performClick();
        PersonAddActivity add = openPersonScreen();
        // the dark theme's colorOnSurface (white) at alpha 0xaa tints the icons
        assertEquals(0xAAFFFFFF, CompoundButtonCompat.getButtonTintList(add.findViewById(R.id.image_5)).getDefaultColor());
        // Surrounding spaces are set on purpose; the stored name must come out trimmed.
        setName(add, " Anna ");
        add.findViewById(R.id.btn_female).performClick();
        pickDate(add.findViewById(R.id.birth_date), new GregorianCalendar(2020, Calendar.MARCH, 14));
        // Choosing image_5 stores the icon as the string "5".
        add.findViewById(R.id.image_5).performClick();
        shadowOf(add).clickMenuItem(R.id.action_save);

        // Only one person exists, so index 0 is the one just saved.
        PersonModel anna = PersonTable.getPersons(db(), false, null).get(0);
        assertEquals("Anna", anna.getName());
        assertFalse(anna.isMale());
        assertEquals("5", anna.getIcon());
        // Birth is checked by calendar fields in the default zone rather than by raw milliseconds,
        // so any time of day in the stored value passes.
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(anna.getBirth());
        assertEquals(2020, birth.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, birth.get(Calendar.MONTH));
        assertEquals(14, birth.get(Calendar.DAY_OF_MONTH));
        // The default of -1 makes a missing "newId" extra fail, as no stored id matches it.
        assertEquals(anna.getId(), shadowOf(add).getResultIntent().getLongExtra("newId", -1));

        finishTo(add);
        assertEquals("Anna", title(main));
        assertNotNull(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem((int) anna.getId()));
        assertEquals(R.drawable.ic_person_icon_5_white,
                shadowOf(((ImageView) main.findViewById(R.id.person_icon)).getDrawable()).getCreatedFromResId());
        // The text is compared with Utils.getAge itself rather than with fixed text, because the
        // age depends on today's date.
        assertEquals(Utils.getAge(main, anna.getBirth()), ((TextView) main.findViewById(R.id.person_from)).getText().toString());
    }

    /** An empty or blank name is refused with its message and nothing is stored. */
    @Test
    public void blankNameIsNotSaved() {
        PersonAddActivity add = start(PersonAddActivity.class, null);
        // Only spaces, so after trimming the name counts as empty.
        setName(add, "   ");
        shadowOf(add).clickMenuItem(R.id.action_save);
        assertEquals(app.getString(R.string.must_be_filled_in), ((TextInputLayout) add.findViewById(R.id.edit_name_layout)).getError());
        // The screen stays open, with the error set on the layout, so the name can be corrected.
        assertFalse(add.isFinishing());
        assertTrue(PersonTable.getPersons(db(), true, null).isEmpty());
    }

    /** Edit renames the shown person; delete flags the person and its rows, and the next person, then the prompt, is shown. */
    @Test
    public void editsAndDeletesThePerson() {
        long anna = addPerson("Anna");
        long ben = addPerson("Ben");
        // A reading tied to the first person's id, used to show that deleting a person also flags
        // the rows belonging to it.
        long reading = new TemperatureTable().insert(db(), new TemperatureModel(0, anna, 1000L, 37.5, "", false, 0, "", 0, 0, "", ""));
        MainActivity main = startMain();

        // The edit action opens the person screen for the shown person, with edit_name filled from
        // the stored row.
        shadowOf(main).clickMenuItem(R.id.action_edit);
        PersonAddActivity edit = openPersonScreen();
        assertEquals("Anna", ((EditText) edit.findViewById(R.id.edit_name)).getText().toString());
        setName(edit, "Anna Marie");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // Saving writes the row at once, before the result reaches the main screen.
        assertEquals("Anna Marie", PersonTable.getPerson(db(), anna).getName());
        finishTo(edit);
        assertEquals("Anna Marie", title(main));

        deleteShownPerson(main);
        // Deletion only sets a flag: getPerson and getItem still return the rows, now marked
        // deleted.
        assertTrue(PersonTable.getPerson(db(), anna).getDeleted());
        assertTrue(new TemperatureTable().getItem(db(), reading).isDeleted());
        // The remaining person is shown after the delete.
        assertEquals("Ben", title(main));

        deleteShownPerson(main);
        assertTrue(PersonTable.getPerson(db(), ben).getDeleted());
        // With no person left, the main screen falls back to the prompt, whose person_add button
        // is present.
        assertNotNull(main.findViewById(R.id.person_add));
    }

    /** A birth date before 1970 (a negative time) stays when the screen is recreated, as on rotation. */
    @Test
    public void earlyBirthDateSurvivesRecreation() {
        // A date before 1970, so its time in milliseconds is negative.
        long birth = new GregorianCalendar(1965, Calendar.MAY, 3).getTimeInMillis();
        long anna = PersonTable.insertPerson(db(), new PersonModel(0, false, "Anna", birth, "", false, 0, 0, "1", true, "", "", 0));
        // The "id" extra opens the stored person for editing; setup runs the screen up to resumed.
        ActivityController<PersonAddActivity> edit = Robolectric.buildActivity(PersonAddActivity.class, new Intent().putExtra("id", anna)).setup();
        // Recreation destroys the screen and rebuilds it from saved state, so the negative birth
        // time has to survive that round trip.
        edit.recreate();
        // Saving with no field touched writes back whatever birth date the rebuilt screen holds.
        shadowOf(edit.get()).clickMenuItem(R.id.action_save);
        assertEquals(birth, PersonTable.getPerson(db(), anna).getBirth());
    }

    /**
     * Deletes whichever person the main screen shows: the edit action, then the delete menu item,
     * then the positive button of the AlertDialog it raises, and finishTo brings the main screen
     * back.
     */
    private void deleteShownPerson(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_edit);
        PersonAddActivity edit = openPersonScreen();
        shadowOf(edit).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        finishTo(edit);
    }

    /** Age text: years, months and days in their plural forms, zero parts left out, a future date marked. */
    @Test
    public void ageTextCountsYearsMonthsAndDays() {
        Calendar birth = Calendar.getInstance();
        // Birth is moved to the first of the month, then back 2 months and 1 year, so the exact
        // age is 1 year, 2 months and this many days. For example, on the 15th days is 14 and the
        // text is "1 year, 2 months, 14 days"; on the 1st days is 0 and the day part is left out.
        int days = birth.get(Calendar.DAY_OF_MONTH) - 1;
        birth.set(Calendar.DAY_OF_MONTH, 1);
        birth.add(Calendar.MONTH, -2);
        birth.add(Calendar.YEAR, -1);
        assertEquals("1 year, 2 months" + (days == 0 ? "" : days == 1 ? ", 1 day" : ", " + days + " days"),
                Utils.getAge(app, birth.getTimeInMillis()));
        assertEquals("14 days", Utils.getAge(app, daysFromNow(-14)));
        // A date one day ahead gives the marked form "- 1 day".
        assertEquals("- 1 day", Utils.getAge(app, daysFromNow(1)));
        // Today's date gives that string resource rather than a count of zero days.
        assertEquals(app.getString(R.string.dnes), Utils.getAge(app, daysFromNow(0)));
    }

    /**
     * Moves by calendar days and keeps the current time of day, so daysFromNow(-14) is exactly
     * fourteen days back.
     */
    private static long daysFromNow(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }
}
