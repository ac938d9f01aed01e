/*
 * Acts as the user on the home screen for one stored person. The FAB opens a bottom sheet whose
 * rows start the temperature, medication and note screens for a result; tapping a row of the home
 * list starts the same screens for editing. Each test fills in views, saves through the menu and
 * hands the finished screen's result back to MainActivity, then reads the stored rows from the
 * tables. Three fields carry state between helpers: home() creates the person and main screen
 * once, launched() records the intent of the last screen it started, and backHome() answers that
 * intent, so it must follow a launched() call. Further tests cover delete, Fahrenheit display,
 * "not measured", required titles and the drug info text.
 */
package cz.belralix.teplutkomer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import cz.belralix.teplutkomer.activity.CureAddActivity;
import cz.belralix.teplutkomer.activity.MainActivity;
import cz.belralix.teplutkomer.activity.NoteAddActivity;
import cz.belralix.teplutkomer.activity.TemperatureAddActivity;
import cz.belralix.teplutkomer.db.CureTable;
import cz.belralix.teplutkomer.db.ReminderTable;
import cz.belralix.teplutkomer.db.Srazeni;
import cz.belralix.teplutkomer.db.TemperatureTable;
import cz.belralix.teplutkomer.model.CureModel;
import cz.belralix.teplutkomer.model.ReminderModel;
import cz.belralix.teplutkomer.model.TemperatureModel;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 5-7: a temperature reading (with its "measure again" reminder), a medication and a note,
 * each added from the home screen's FAB and edited by tapping its row in the home list.
 */
public class DiaryItemJobsTest extends JobTest {
    /**
     * Positions of the bottom sheet's rows, in the order openFromSheet taps them.
     */
    private static final int SHEET_TEMPERATURE = 0, SHEET_CURE = 1, SHEET_NOTE = 2;

    /**
     * Set by the first home() call; temperatures() and cures() read by it, so they must come after
     * a screen has been opened.
     */
    private long personId;
    private MainActivity main;
    /**
     * The intent of the screen most recently started from main; backHome delivers that screen's
     * result against it.
     */
    private Intent launched;

    /** Job 5. */
    @Test
    public void addsAndEditsATemperatureWithItsMeasureAgainReminder() {
        // The whole-degree picker and the tenths picker combine into one value: 39 and 2 are
        // stored as 39.2.
        TemperatureAddActivity add = openFromSheet(SHEET_TEMPERATURE);
        ((NumberPicker) add.findViewById(R.id.temperature_picker_1)).setValue(39);
        ((NumberPicker) add.findViewById(R.id.temperature_picker_2)).setValue(2);
        // The paracetamol and koupel choices land in two separate fields, checked below as
        // getSrazeniMedikaci and getSrazeniFyzikalni.
        add.findViewById(R.id.paracetamol).performClick();
        add.findViewById(R.id.koupel).performClick();
        ((TextView) add.findViewById(R.id.note)).setText(" after the nap ");
        // pripomenuti opens a list dialog; choosing item 2 puts that option's title on the button
        // and, per the checks below, asks for a reminder 30 minutes after saving.
        add.findViewById(R.id.pripomenuti).performClick();
        chooseInList(2);
        assertEquals(app.getString(R.string.pref_temperature_pripomenuti_title_2), ((TextView) add.findViewById(R.id.pripomenuti)).getText().toString());
        // Taking the clock before and after the save brackets the moment the reminder time was
        // computed from.
        long before = System.currentTimeMillis();
        shadowOf(add).clickMenuItem(R.id.action_save);
        long after = System.currentTimeMillis();
        // the app asks for notifications; the user allows them
        ShadowActivity.PermissionsRequest request = shadowOf(add).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.POST_NOTIFICATIONS));
        // Robolectric neither grants the permission nor calls back, so the test does both itself,
        // answering every requested permission as granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        add.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        backHome(add);

        TemperatureModel reading = temperatures().get(0);
        assertEquals(39.2, reading.getTemperature(), 1e-9);
        assertEquals(Srazeni.PARACETAMOL, reading.getSrazeniMedikaci());
        assertEquals(16 /* koupel */, reading.getSrazeniFyzikalni());
        // The surrounding spaces of " after the nap " are trimmed on save.
        assertEquals("after the nap", reading.getNote());
        List<ReminderModel> reminders = new ReminderTable().getItems(db(), personId, false);
        assertEquals(1, reminders.size());
        ReminderModel reminder = reminders.get(0);
        assertTrue(reminder.isMeasurementReminder() && reminder.isOneTimeReminder());
        // 30 * 60_000 is 1,800,000 ms, so timeFrom must lie within the save window shifted by half
        // an hour.
        assertTrue(reminder.getTimeFrom() >= before + 30 * 60_000 && reminder.getTimeFrom() <= after + 30 * 60_000);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        // Exactly one alarm is scheduled, at the reminder's own time.
        assertEquals(reminder.getTimeFrom(), alarms.get(0).getTriggerAtMs());

        TemperatureAddActivity edit = openRow(0);
        // The reminder choice is offered only when adding, not when editing.
        assertEquals(View.GONE, edit.findViewById(R.id.pripomenuti_layout).getVisibility());
        assertEquals(39, ((NumberPicker) edit.findViewById(R.id.temperature_picker_1)).getValue());
        ((NumberPicker) edit.findViewById(R.id.temperature_picker_1)).setValue(37);
        shadowOf(edit).clickMenuItem(R.id.action_save);
        backHome(edit);
        List<TemperatureModel> rows = temperatures();
        assertEquals(1, rows.size());
        // The same id shows the edit updated the row instead of inserting a new one.
        assertEquals(reading.getId(), rows.get(0).getId());
        assertEquals(37.2, rows.get(0).getTemperature(), 1e-9);
        assertEquals(Srazeni.PARACETAMOL, rows.get(0).getSrazeniMedikaci());
        // Editing neither adds nor removes a reminder.
        assertEquals(1, new ReminderTable().getItems(db(), personId, false).size());
    }

    /** Job 6. */
    @Test
    public void addsAndEditsAMedication() {
        CureAddActivity add = openFromSheet(SHEET_CURE);
        ((TextView) add.findViewById(R.id.title)).setText("Nasal drops");
        // cure_kapky is stored as the type value 8, checked below.
        add.findViewById(R.id.cure_kapky).performClick();
        ((TextView) add.findViewById(R.id.note)).setText("two in each nostril");
        // pickDate and pickTime come from the shared test base; the saved time must match both to
        // the minute.
        pickDate(add.findViewById(R.id.date), new GregorianCalendar(2024, Calendar.MARCH, 5));
        pickTime(add.findViewById(R.id.time), 7, 45);
        shadowOf(add).clickMenuItem(R.id.action_save);
        backHome(add);

        CureModel cure = cures().get(0);
        assertEquals("Nasal drops", cure.getTitle());
        assertEquals(8 /* kapky */, cure.getLek());
        assertEquals("two in each nostril", cure.getNote());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(cure.getTime());
        assertEquals(Arrays.asList(2024, Calendar.MARCH, 5, 7, 45), Arrays.asList(at.get(Calendar.YEAR),
                at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));

        CureAddActivity edit = openRow(0);
        AutoCompleteTextView title = edit.findViewById(R.id.title);
        assertEquals("Nasal drops", title.getText().toString());
        // The title's autocomplete already offers the title saved before.
        assertEquals("Nasal drops", title.getAdapter().getItem(0));
        title.setText("Syrup");
        // cure_sirup is stored as 128.
        edit.findViewById(R.id.cure_sirup).performClick();
        shadowOf(edit).clickMenuItem(R.id.action_save);
        backHome(edit);
        List<CureModel> rows = cures();
        assertEquals(1, rows.size());
        assertEquals("Syrup", rows.get(0).getTitle());
        assertEquals(128 /* sirup */, rows.get(0).getLek());
        // Editing the title and type keeps the original time.
        assertEquals(cure.getTime(), rows.get(0).getTime());
    }

    /** Job 7. */
    @Test
    public void addsAndEditsANote() {
        NoteAddActivity add = openFromSheet(SHEET_NOTE);
        ((TextView) add.findViewById(R.id.title)).setText("Rash");
        ((TextView) add.findViewById(R.id.note)).setText("on the arms");
        shadowOf(add).clickMenuItem(R.id.action_save);
        backHome(add);
        TemperatureModel note = temperatures().get(0);
        assertEquals("Rash", note.getTitle());
        assertEquals("on the arms", note.getNote());
        // A note is stored as a temperature row with temperature 0.
        assertEquals(0, note.getTemperature(), 0);

        NoteAddActivity edit = openRow(0);
        ((TextView) edit.findViewById(R.id.note)).setText("fading");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        backHome(edit);
        List<TemperatureModel> rows = temperatures();
        assertEquals(1, rows.size());
        assertEquals("Rash", rows.get(0).getTitle());
        assertEquals("fading", rows.get(0).getNote());
    }

    /** action_delete on an edit screen: asks, marks the row deleted (it stays) and the list drops it. */
    @Test
    public void deleteFromTheEditScreenHidesTheItem() {
        CureAddActivity add = openFromSheet(SHEET_CURE);
        ((TextView) add.findViewById(R.id.title)).setText("Ointment");
        shadowOf(add).clickMenuItem(R.id.action_save);
        backHome(add);
        long id = cures().get(0).getId();

        CureAddActivity edit = openRow(0);
        shadowOf(edit).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        backHome(edit);
        assertTrue(cures().isEmpty());
        // The row still exists and is marked deleted, while cures() and the home list no longer
        // show it.
        assertTrue(new CureTable().getItem(db(), id).isDeleted());
        assertEquals(0, homeList().getAdapter().getItemCount());
    }

    /** Fahrenheit: the pickers offer °F, readings are stored in °C and listed and edited in °F. */
    @Test
    public void fahrenheitIsShownButCelsiusIsStored() {
        TemperatureAddActivity add = openFromSheet(SHEET_TEMPERATURE);
        ((NumberPicker) add.findViewById(R.id.temperature_picker_1)).setValue(37);
        ((NumberPicker) add.findViewById(R.id.temperature_picker_2)).setValue(2);
        shadowOf(add).clickMenuItem(R.id.action_save);
        backHome(add);
        // The value "1" of the units preference selects Fahrenheit.
        setPreference(R.string.pref_units_temp_key, "1");
        add = openFromSheet(SHEET_TEMPERATURE);
        NumberPicker whole = add.findViewById(R.id.temperature_picker_1), tenths = add.findViewById(R.id.temperature_picker_2);
        // In Fahrenheit the whole-degree picker spans 95-107 and a new reading starts at 101.3.
        assertEquals(Arrays.asList(95, 107, 101, 3), Arrays.asList(whole.getMinValue(), whole.getMaxValue(), whole.getValue(), tenths.getValue()));
        assertEquals("°F", ((TextView) add.findViewById(R.id.temperature_grades)).getText().toString());
        whole.setValue(104);
        tenths.setValue(0);
        shadowOf(add).clickMenuItem(R.id.action_save);
        backHome(add);
        // 104.0 °F is stored as (104 - 32) * 5 / 9 = 40.0 °C.
        assertEquals(40.0, temperatures().get(0).getTemperature(), 1e-9);
        // Row 0 is the newest reading; the older 37.2 °C one is row 1.
        assertEquals(String.format("%.1f °F", 104.0), rowText(0, R.id.temperature));
        // 37.2 °C is 98.96 °F: listed and offered for editing as 99.0
        assertEquals(String.format("%.1f °F", 99.0), rowText(1, R.id.temperature));
        TemperatureAddActivity edit = openRow(1);
        // The converted 98.96 is rounded to one decimal, so the pickers show 99 and 0.
        assertEquals(Arrays.asList(99, 0), Arrays.asList(((NumberPicker) edit.findViewById(R.id.temperature_picker_1)).getValue(),
                ((NumberPicker) edit.findViewById(R.id.temperature_picker_2)).getValue()));
    }

    /** "Not measured" stores 0, the list says so, and the edit screen comes back with it ticked. */
    @Test
    public void notMeasuredIsStoredAsZero() {
        TemperatureAddActivity add = openFromSheet(SHEET_TEMPERATURE);
        // Ticking temperature_save_temp hides the pickers, so no value is read from them.
        add.findViewById(R.id.temperature_save_temp).performClick();
        assertEquals(View.GONE, add.findViewById(R.id.temperature_layout).getVisibility());
        add.findViewById(R.id.ibuprofen).performClick();
        shadowOf(add).clickMenuItem(R.id.action_save);
        backHome(add);
        assertEquals(0, temperatures().get(0).getTemperature(), 0);
        // A stored 0 is listed as the grades_nemereno text, not as "0.0 °C".
        assertEquals(app.getString(R.string.grades_nemereno), rowText(0, R.id.temperature));
        TemperatureAddActivity edit = openRow(0);
        assertTrue(((CheckBox) edit.findViewById(R.id.temperature_save_temp)).isChecked());
        // The medication choice made on the add screen comes back selected in the RadioGridGroup.
        assertEquals(R.id.ibuprofen, ((RadioGridGroup) edit.findViewById(R.id.srazeni_medikaci)).getCheckedRadioButtonId());
    }

    /** A medication or a note without a title is refused: error shown, screen stays, nothing stored. */
    @Test
    public void aTitleMustBeFilledIn() {
        CureAddActivity cure = openFromSheet(SHEET_CURE);
        ((TextView) cure.findViewById(R.id.title)).setText("   ");
        shadowOf(cure).clickMenuItem(R.id.action_save);
        assertEquals(app.getString(R.string.must_be_filled_in), ((TextInputLayout) cure.findViewById(R.id.title_layout)).getError());
        // A refused save leaves the screen open, so backHome must not follow it.
        assertFalse(cure.isFinishing());
        assertTrue(cures().isEmpty());

        NoteAddActivity note = openFromSheet(SHEET_NOTE);
        ((TextView) note.findViewById(R.id.note)).setText("text only");
        shadowOf(note).clickMenuItem(R.id.action_save);
        assertEquals(app.getString(R.string.must_be_filled_in), ((TextInputLayout) note.findViewById(R.id.title_layout)).getError());
        assertFalse(note.isFinishing());
        assertTrue(temperatures().isEmpty());
    }

    /** The drug's info text: title - description (the user's own text from the settings). */
    @Test
    public void drugInfoJoinsTitleDescriptionAndOwnText() {
        // The user's own text from the settings is added in parentheses after the title and
        // description.
        setPreference(R.string.pref_drugs_description_ibuprofen_key, "Nurofen 100 mg/5 ml");
        TemperatureAddActivity add = openFromSheet(SHEET_TEMPERATURE);
        add.findViewById(R.id.ibuprofen).performClick();
        TextView info = add.findViewById(R.id.srazeni_medikaci_info);
        assertEquals(app.getString(R.string.ibuprofen_title) + " - " + app.getString(R.string.ibuprofen_description)
                + " (Nurofen 100 mg/5 ml)", info.getText().toString());
        add.findViewById(R.id.vlastni_srazeni_medikaci).performClick();
        // The own-choice option shows only its title, without description or user text.
        assertEquals(app.getString(R.string.vlastni_srazeni_medikaci_title), info.getText().toString());
    }

    // ---- acting as the user on the home screen

    private MainActivity home() {
        // The first call creates the person and the main screen; every later call reuses them.
        if (main == null) {
            personId = addPerson("Anna");
            main = start(MainActivity.class, new Intent(app, MainActivity.class));
        }
        return main;
    }

    /** Home FAB, then the bottom sheet's row at this position. */
    private <T extends Activity> T openFromSheet(int position) {
        home().findViewById(R.id.fab_person_detail).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView items = sheet.findViewById(R.id.recyclerView);
        // tap comes from the shared test base and is given the sheet row at that child position.
        tap(items, items.getChildAt(position));
        idle();
        return launched();
    }

    /** Taps the home list's row at this position. */
    private <T extends Activity> T openRow(int position) {
        homeList().getChildAt(position).findViewById(R.id.main_layout).performClick();
        idle();
        return launched();
    }

    private <T extends Activity> T launched() {
        // Both the sheet and the home list start their screens from main, so main's next
        // started-for-result intent is the screen just opened.
        launched = shadowOf(main).getNextStartedActivityForResult().intent;
        return start(launched);
    }

    /** The add/edit screen finished; its result goes back to the home screen as Android does. */
    private void backHome(Activity screen) {
        // A successful save finishes the screen; the assertion catches a save that was refused.
        assertTrue(screen.isFinishing());
        // Delivering the result to main is what makes the home list reload.
        shadowOf(main).receiveResult(launched, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    private RecyclerView homeList() {
        return main.findViewById(R.id.temperatures_list);
    }

    private String rowText(int position, int id) {
        return ((TextView) homeList().getChildAt(position).findViewById(id)).getText().toString();
    }

    private void chooseInList(int position) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A row view built from the adapter is passed to performItemClick, so no laid-out child of
        // the dialog's list is needed.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private List<TemperatureModel> temperatures() {
        // At most 100 rows of the current person; the tests treat index 0 as the newest.
        return new TemperatureTable().getItems(db(), personId, false, false, 100);
    }

    private List<CureModel> cures() {
        return new CureTable().getItems(db(), personId, false, false, 100);
    }
}
