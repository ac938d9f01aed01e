/*
 * Lets the user record a new temperature measurement for a person, or edit an existing one. An
 * entry holds a date and time kept in one Calendar, a temperature split across two number pickers,
 * optional medication and physical cooling choices stored as bit flags, and a note. onCreate
 * cancels the notification that launched it, if any, binds the reminder client, restores the
 * calendar and then builds the views, several of which read the inherited item (null means add
 * mode). saveItem inserts or updates the row in TemperatureTable and mirrors it to Firebase when
 * sync is available and a person UID exists. For new entries it can also schedule a follow-up
 * measurement reminder.
 */
package cz.belralix.teplutkomer.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.RadioGridGroup;
import cz.belralix.teplutkomer.ReminderClient;
import cz.belralix.teplutkomer.Utils;
import cz.belralix.teplutkomer.db.FirebaseLastUpdates;
import cz.belralix.teplutkomer.db.FirebaseUsersDataReminders;
import cz.belralix.teplutkomer.db.FirebaseUsersDataTemperatures;
import cz.belralix.teplutkomer.db.ReminderTable;
import cz.belralix.teplutkomer.db.Srazeni;
import cz.belralix.teplutkomer.db.TemperatureTable;
import cz.belralix.teplutkomer.model.FireUsersDataReminder;
import cz.belralix.teplutkomer.model.FireUsersDataTemperature;
import cz.belralix.teplutkomer.model.ReminderModel;
import cz.belralix.teplutkomer.model.SpinnerItem;
import cz.belralix.teplutkomer.model.SrazeniModel;
import cz.belralix.teplutkomer.model.TemperatureModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Activity to add or edit temperature...
 */
public class TemperatureAddActivity extends BaseAddEditActivity<TemperatureModel> {

    // Request permission
    private static final int REQUEST_PERMISSIONS = 8801;

    // Intent key
    private static final String EXTRA_NOTIFICATION_ID = "extra_notification_id";

    // Default temperature value
    private static final double TEMPERATURE_MID = 38.5;
    /**
     * Whole-degree Celsius bounds for the first picker; in Fahrenheit mode initTemperaturePicker
     * converts them and truncates to int, so 35 °C gives 95 and 42 °C (107.6 °F) gives 107.
     */
    public static final int TEMPERATURE_MIN = 35;
    public static final int TEMPERATURE_MAX = 42;

    // Save instance state
    private static final String KEY_DATETIME = "datetime";

    // Last selected values
    private SpinnerItem pripomenutiSelected;

    // Calendar
    private Calendar calendar;
    /**
     * Labels for the date, weekday and time; updateDateLabel and updateTimeLabel refill them from
     * calendar after every change.
     */
    private TextView dateView;
    private TextView dayView;
    private TextView timeView;

    // Temperature
    private NumberPicker temperature1;
    /**
     * temperature1 holds the whole units and temperature2 the tenths (0 to 9), both in the unit
     * currently shown; getTemperature combines them.
     */
    private NumberPicker temperature2;
    private LinearLayout temperatureLayout;
    /**
     * When checked, the entry is saved without a temperature: getTemperature returns 0 and the
     * picker layout is hidden.
     */
    private CheckBox saveTemp;

    // Srazeni
    private TextView srazeniMedikaciInfo;
    /**
     * Single-choice grids whose checked button id is mapped to a flag through the Srazeni model
     * lists; the info labels show the chosen button's description.
     */
    private RadioGridGroup srazeniMedikaci;
    private TextView srazeniFyzikalniInfo;
    private RadioGridGroup srazeniFyzikalni;

    // Note
    private TextInputEditText noteView;

    // Reminder
    private ReminderClient reminderClient;

    @Override
    protected TemperatureModel readItem(SQLiteDatabase db, long id) {
        return new TemperatureTable().getItem(db, id);
    }

    /**
     * Create and save reminder...
     */
    private void createReminder(SQLiteDatabase db) {
        // The selected value is a delay in minutes, with no selection counting as 0; for example,
        // 30 gives 30*60*1000 = 1,800,000 ms after the current time, not after the measurement
        // time held in calendar.
        int pripomenuti = pripomenutiSelected == null ? 0 : pripomenutiSelected.getValue();
        long datetime = Calendar.getInstance().getTimeInMillis() + pripomenuti*60*1000;
        // Builds a measurement-type reminder for the current person, passing the computed fire
        // time as a string and in several time arguments, and datetime - 1 in another.
        ReminderModel reminder = new ReminderModel(-1, getPerson().getId(), String.valueOf(datetime), datetime, datetime, datetime - 1, 0, ReminderModel.REMINDER_TYPE_MEASUREMENT, 1,
                false, "", "", "", getMyUID(), 0);
        // A non-positive id means the local insert failed, so neither Firebase sync nor alarm
        // scheduling happens.
        long id = new ReminderTable().insert(db, reminder);
        if( id <= 0 ) {
            return;
        }
        // Firebase
        if( isSynchroAvailable() ) {
            String uid = getPersonUID();
            if( !uid.isEmpty() ) {
                // When Firebase returns a key, it is stored on the local reminder row so that the
                // local and remote records are linked.
                String createdKey = new FirebaseUsersDataReminders().insert(uid, new FireUsersDataReminder(reminder), getPerson().getKey(), null);
                if( createdKey != null ) {
                    new ReminderTable().changeKey(db, id, createdKey);
                }
                FirebaseLastUpdates.saveLastUpdateTime(uid, getPerson().getKey(), Calendar.getInstance().getTimeInMillis(), null);
            }
        }
        // With all permissions granted, the alarm is set at once; otherwise it is set later from
        // onRequestPermissionsResult if the user grants the request made under
        // REQUEST_PERMISSIONS.
        if( checkPermissions(getPermissions(), REQUEST_PERMISSIONS) ) {
            reminderClient.setAlarmForNotification();
        }
    }

    /**
     * Dismiss intent for notification
     * @param reminder        reminder to take personId
     * @param notificationId  notification Id
     * @param context         context
     * @return Pending intent
     */
    public static PendingIntent getDismissIntent(ReminderModel reminder, int notificationId, Context context) {
        // A random request code keeps each PendingIntent distinct; with FLAG_UPDATE_CURRENT, a
        // repeated request code for the same activity intent would overwrite the extras of an
        // earlier pending notification.
        int requestId = (int)(Math.random() * 1_000_000);
        Intent intent = new Intent(context, TemperatureAddActivity.class);
        // onCreate reads EXTRA_NOTIFICATION_ID and cancels that notification when the id is
        // positive.
        intent.putExtra(EXTRA_PERSON_ID, reminder.getPersonId());
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        return PendingIntent.getActivity(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Get needed permissions
     * @return  String array of needed permissions
     */
    private String[] getPermissions() {
        // API 33 and higher need the exact-alarm and notification permissions, API 31 and 32 need
        // only schedule-exact-alarm, and older versions get an empty array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[] { Manifest.permission.USE_EXACT_ALARM, Manifest.permission.POST_NOTIFICATIONS };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[] { Manifest.permission.SCHEDULE_EXACT_ALARM };
        }
        return new String[0];
    }

    /**
     * Get srazeni fyzikalni
     * @return  flag
     */
    private int getSrazeniFyzikalni() {
        int fyzikalni = 0;
        for( SrazeniModel s : Srazeni.getListSrazeniFyzikalni() ) {
            // Compares each physical model's button id with the checked id and ORs in the matching
            // model's flag; with nothing checked the result is 0.
            if( srazeniFyzikalni.getCheckedRadioButtonId() == s.getResId() ) {
                fyzikalni |= s.getId();
            }
        }
        return fyzikalni;
    }

    /**
     * Get srazeni medikaci
     * @return  flag
     */
    private int getSrazeniMedikaci() {
        // Same mapping as getSrazeniFyzikalni, applied to the medication grid and list.
        int medikaci = 0;
        for( SrazeniModel s : Srazeni.getListSrazeniMedikaci() ) {
            if( srazeniMedikaci.getCheckedRadioButtonId() == s.getResId() ) {
                medikaci |= s.getId();
            }
        }
        return medikaci;
    }

    /**
     * Get chosen temperature
     * @return temperature; 0 means temperature not measured
     */
    private double getTemperature() {
        // 0 is the "not measured" value; initTemperaturePicker treats any stored value that is not
        // above 0 the same way.
        if( saveTemp.isChecked() ) {
            return 0;
        }
        // Pickers at 38 and 5 give 38.5; in Fahrenheit mode 101 and 3 give 101.3 °F, which is
        // converted back, so the stored value is always Celsius.
        double value = temperature1.getValue() + (double) temperature2.getValue() / 10;
        return SettingsActivity.useFahrenheit(this) ? Utils.fahrenheitToCelsius(value) : value;
    }

    /**
     * Initialize calendar - use today
     */
    private void initCalendar(Bundle savedInstanceState) {
        calendar = Calendar.getInstance();
        // A restored instant takes precedence over the item's time; a missing or zero saved value
        // leaves the current time.
        if( savedInstanceState != null ) {
            long datetime = savedInstanceState.getLong(KEY_DATETIME, 0);
            if( datetime > 0 ) {
                calendar.setTimeInMillis(datetime);
            }
            return;
        }
        // Take calendar from existing item
        if( item != null ) {
            // Edit mode starts from the stored measurement time, while add mode keeps the current
            // time.
            calendar.setTimeInMillis(item.getTime());
        }
    }

    /**
     * Initialize date picker...
     */
    private void initDatePicker() {
        dayView = findViewById(R.id.day);
        dateView = findViewById(R.id.date);
        dateView.setOnClickListener(view -> {
            // Only year, month and day change, so the chosen time of day is kept; month is
            // zero-based, as both the dialog and Calendar use it.
            DatePickerDialog.OnDateSetListener onDateSetListener = (view1, year, month, dayOfMonth) -> {
                //onDateSet method
                calendar.set(year, month, dayOfMonth);
                updateDateLabel();
            };

            // The dialog opens on the date currently held in calendar.
            new DatePickerDialog(TemperatureAddActivity.this, onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
        });
        updateDateLabel();
    }

    /**
     * Initialize pripomenuti
     */
    private void initPripomenutiView() {
        LinearLayout rowPripomenuti = findViewById(R.id.pripomenuti_layout);
        // The reminder row is shown only in add mode, because saveItem creates reminders only for
        // new entries.
        rowPripomenuti.setVisibility(item == null ? View.VISIBLE : View.GONE);

        List<SpinnerItem> items = new ArrayList<>();
        // Each SpinnerItem value is a delay in minutes; the first entry is 0, which saveItem
        // treats as no reminder.
        items.add(new SpinnerItem(1, getString(R.string.pref_temperature_pripomenuti_title_0), 0));
        items.add(new SpinnerItem(2, getString(R.string.pref_temperature_pripomenuti_title_1), 5));   // 5
        items.add(new SpinnerItem(3, getString(R.string.pref_temperature_pripomenuti_title_2), 30));   // 30
        items.add(new SpinnerItem(4, getString(R.string.pref_temperature_pripomenuti_title_3), 60));   // 60
        items.add(new SpinnerItem(5, getString(R.string.pref_temperature_pripomenuti_title_4), 120));   // 120
        items.add(new SpinnerItem(6, getString(R.string.pref_temperature_pripomenuti_title_5), 180));   // 3*60
        items.add(new SpinnerItem(7, getString(R.string.pref_temperature_pripomenuti_title_6), 240));   // 4*60
        items.add(new SpinnerItem(8, getString(R.string.pref_temperature_pripomenuti_title_7), 300));   // 5*60
        items.add(new SpinnerItem(9, getString(R.string.pref_temperature_pripomenuti_title_8), 360));   // 6*60

        final ArrayAdapter<SpinnerItem> arrayAdapter = new ArrayAdapter<>(this, R.layout.alert_dialog_adapter_item, items);

        TextView prefPripomenuti = findViewById(R.id.pripomenuti);
        prefPripomenuti.setOnClickListener(view -> {
            new AlertDialog.Builder(view.getContext())
                    .setTitle(R.string.export_obdobi)
                    .setAdapter(arrayAdapter, (dialog, which) -> {
                        // This local item is the chosen SpinnerItem and shadows the activity's
                        // item field inside the lambda.
                        SpinnerItem item = arrayAdapter.getItem(which);
                        if( item == null ) {
                            return;
                        }
                        prefPripomenuti.setText(item.getName());
                        pripomenutiSelected = item;
                        // The indefinite snackbar stays visible until it is dismissed or replaced.
                        Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinatorLayout), R.string.temperature_add_pripomenuti_info, Snackbar.LENGTH_INDEFINITE);
                        snackbar.show();
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        });
        // The label defaults to the first entry, but pripomenutiSelected stays null until the user
        // picks one, which also means no reminder.
        prefPripomenuti.setText(items.get(0).getName());
    }

    /**
     * Initialize srazeni fyzikalni view
     */
    private void initSrazeniFyzikalniView() {
        srazeniFyzikalniInfo = findViewById(R.id.srazeni_fyzikalni_info);
        srazeniFyzikalni = findViewById(R.id.srazeni_fyzikalni);
        // Shows the checked button's content description in the info label and clears the label
        // when the button is unchecked.
        srazeniFyzikalni.setOnItemSelectListener(view -> {
            if( ((RadioButton) view).isChecked() ) {
                srazeniFyzikalniInfo.setText(view.getContentDescription() != null ? view.getContentDescription().toString() : "");
            } else {
                srazeniFyzikalniInfo.setText("");
            }
        });

        // Physical buttons only get their drawables here; unlike the medication buttons, their
        // content description is not set by this loop.
        for( SrazeniModel s : Srazeni.getListSrazeniFyzikalni() ) {
            RadioButton button = findViewById(s.getResId());
            button.setButtonDrawable(s.getDrawableResId());
        }

        // In edit mode, the stored flag value checks the matching button.
        if( item != null ) {
            setSrazeniFyzikalni(item.getSrazeniFyzikalni());
        }
    }

    /**
     * Initialize srazeni medikaci view
     */
    private void initSrazeniMedikaciView() {
        srazeniMedikaciInfo = findViewById(R.id.srazeni_medikaci_info);
        srazeniMedikaci = findViewById(R.id.srazeni_medikaci);
        srazeniMedikaci.setOnItemSelectListener(view -> {
            if( ((RadioButton) view).isChecked() ) {
                srazeniMedikaciInfo.setText(view.getContentDescription() != null ? view.getContentDescription().toString() : "");
                // Warns when acylpyrin is chosen for a person younger than 15 years, measured as
                // 15*365 days in ms with leap days ignored; the long literal is needed because
                // 473,040,000,000 would overflow int.
                if( view.getId() == R.id.acylpyrin &&
                        Calendar.getInstance().getTimeInMillis() - getPerson().getBirth() < 15L * 365 * 24 * 60 * 60 * 1000 /* 15 roku */
                ) {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinatorLayout), R.string.calc_acet_warning, Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            } else {
                srazeniMedikaciInfo.setText("");
            }
        });

        for( SrazeniModel s : Srazeni.getListSrazeniMedikaci() ) {
            RadioButton button = findViewById(s.getResId());
            // The full model info becomes the content description, which the selection listener
            // copies into the info label.
            button.setContentDescription(s.fullInfo(this));
            button.setButtonDrawable(s.getDrawableResId());
        }

        if( item != null ) {
            setSrazeniMedikaci(item.getSrazeniMedikaci());
        }
    }

    /**
     * Initialize temperature picker...
     */
    private void initTemperaturePicker() {
        double temperature = TEMPERATURE_MID;
        // A stored value below 1, such as the 0 "not measured" value, falls back to the 38.5
        // default.
        if( item != null && !(item.getTemperature() < 1) ) {
            temperature = item.getTemperature();
        }

        int min = TEMPERATURE_MIN;
        int max = TEMPERATURE_MAX;
        if( SettingsActivity.useFahrenheit(this) ) {
            min = (int) Utils.celsiusToFahrenheit(TEMPERATURE_MIN);
            max = (int) Utils.celsiusToFahrenheit(TEMPERATURE_MAX);
            // Rounded to a tenth first: 37.2 °C is 98.96 °F, which must give 99 and 0, not 98 and 10.
            temperature = Math.round(Utils.celsiusToFahrenheit(temperature) * 10) / 10.0;
            TextView gradesView = findViewById(R.id.temperature_grades);
            gradesView.setText(getString(R.string.temperature_add_grades_fahrenheit));
        } else {
            TextView gradesView = findViewById(R.id.temperature_grades);
            gradesView.setText(getString(R.string.temperature_add_grades_celsius));
        }
        // Splits the value into whole units and tenths: 38.5 gives t1 = 38 and t2 = round(0.5*10)
        // = 5.
        int t1 = (int) temperature;
        int t2 = (int) Math.round((temperature - t1) * 10);
        temperature1 = findViewById(R.id.temperature_picker_1);
        temperature1.setMinValue(min);
        temperature1.setMaxValue(max);
        // Both wheels wrap, so scrolling past the maximum continues from the minimum.
        temperature1.setWrapSelectorWheel(true);
        temperature1.setValue(t1);
        temperature2 = findViewById(R.id.temperature_picker_2);
        temperature2.setMinValue(0);
        temperature2.setMaxValue(9);
        temperature2.setValue(t2);
        temperature2.setWrapSelectorWheel(true);

        temperatureLayout = findViewById(R.id.temperature_layout);
        saveTemp = findViewById(R.id.temperature_save_temp);
        saveTemp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            temperatureLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        });
        // Hide temperature, if needed ...
        if( item != null && !(item.getTemperature() > 0) ) {
            // Editing an entry saved without a temperature checks the box, which fires the
            // listener and hides the pickers; new entries start with the temperature shown.
            saveTemp.setChecked(true);
        } else {
            saveTemp.setChecked(false);
        }
    }

    /**
     * Initialize view time picker
     */
    private void initTimePicker() {
        timeView = findViewById(R.id.time);
        timeView.setOnClickListener(view -> {
            // Only hour and minute change; the date and the seconds taken from the initial
            // Calendar are kept.
            TimePickerDialog.OnTimeSetListener timeSet = (view1, hourOfDay, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                updateTimeLabel();
            };
            // The dialog opens on the current calendar time, in 24-hour or 12-hour mode as Utils
            // reports.
            new TimePickerDialog(TemperatureAddActivity.this, timeSet, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), Utils.is24HourFormat(this)).show();
        });
        updateTimeLabel();
    }

    /**
     * Initialize views...
     */
    private void initViews() {
        // onCreate runs initCalendar first, because the date and time initializers read calendar
        // right away; each srazeni initializer looks up its views before restoring the item's
        // flags into them.
        initDatePicker();
        initTimePicker();
        initTemperaturePicker();
        initSrazeniMedikaciView();
        initSrazeniFyzikalniView();
        initPripomenutiView();
        noteView = findViewById(R.id.note);
        if( item != null ) {
            noteView.setText(item.getNote());
        }
    }

    /**
     * Save current calendar value to bundle
     * @param outState    bundle
     */
    private void saveCalendar(Bundle outState) {
        // Guards against calendar not yet being created when state is saved.
        if( calendar != null ) {
            outState.putLong(KEY_DATETIME, calendar.getTimeInMillis());
        }
    }

    /**
     * Set srazeni fyzikalni...
     * @param itemValue   value from list
     */
    private void setSrazeniFyzikalni(int itemValue) {
        for( SrazeniModel s : Srazeni.getListSrazeniFyzikalni() ) {
            // Any model whose flag overlaps the stored value is checked and its info shown; if
            // several overlap, the last matching model in the list ends up checked.
            if( (s.getId() & itemValue) > 0 ) {
                srazeniFyzikalniInfo.setText(s.fullInfo(this));
                srazeniFyzikalni.check(s.getResId());
            }
        }
    }

    /**
     * Set srazeni medikaci
     * @param itemValue   value from list
     */
    private void setSrazeniMedikaci(int itemValue) {
        for( SrazeniModel s : Srazeni.getListSrazeniMedikaci() ) {
            if( (s.getId() & itemValue) > 0 ) {
                srazeniMedikaciInfo.setText(s.fullInfo(this));
                srazeniMedikaci.check(s.getResId());
            }
        }
    }

    /**
     * Update date label
     */
    private void updateDateLabel() {
        dateView.setText(Utils.formatDate(calendar.getTime()));
        // Full weekday name in the device's default locale.
        dayView.setText(new SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.getTime()));
    }

    /**
     * Update time label
     */
    private void updateTimeLabel() {
        timeView.setText(Utils.formatTime(calendar.getTime()));
    }

    @Override
    protected boolean checkItem() {
        // No validation is done; every combination of inputs can be saved.
        return true;
    }

    @Override
    protected boolean deleteItem(SQLiteDatabase db) {
        // Deletes the local row by its local id.
        return new TemperatureTable().delete(db, item.getId());
    }

    @Override
    protected void deleteItemFirebase() {
        // The remote delete addresses the record by the person's key and the item's Firebase key.
        new FirebaseUsersDataTemperatures().delete(getPersonUID(), getPerson().getKey(), item.getKey(), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature_add);

        // The -1 default means the activity was not opened from a notification; only positive ids
        // are cancelled.
        final int notificationId = getIntent().getIntExtra(EXTRA_NOTIFICATION_ID, -1);
        if( notificationId > 0 ) {
            cancelNotification(notificationId);
        }

        // The service is bound here and unbound in onStop; createReminder and
        // onRequestPermissionsResult use this client to set the alarm.
        reminderClient = new ReminderClient(this);
        reminderClient.doBindService();

        initActionBar(R.string.temperature_add_title, R.string.temperature_edit_title);
        initCalendar(savedInstanceState);
        initViews();
    }

    @Override public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        if( permsRequestCode == REQUEST_PERMISSIONS ) {
            // Only the first grant result is checked before the alarm is set.
            if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                reminderClient.setAlarmForNotification();
            } else {
                Toast.makeText(this, R.string.no_permission_schedule_exact_alarm, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the chosen instant so that date and time picks survive recreation; initCalendar
        // reads it back.
        saveCalendar(outState);
    }

    @Override
    protected void onStop() {
        if( reminderClient != null ) {
            reminderClient.doUnbindService();
        }
        super.onStop();
    }

    @Override
    protected boolean saveItem(SQLiteDatabase db) {
        // Save temperature
        long datetime = calendar.getTimeInMillis();
        // The note is trimmed, and null text is stored as an empty string.
        String note = noteView.getText() == null ? "" : noteView.getText().toString().trim();
        if( item == null ) {
            // The new model starts with id -1 and an empty key; after a Firebase insert, the key
            // is written to the local row with changeKey.
            item = new TemperatureModel(-1, getPerson().getId(), datetime, getTemperature(), "",
                    false, 0, note, getSrazeniMedikaci(), getSrazeniFyzikalni(), "", getMyUID());
            long id = new TemperatureTable().insert(db, item);
            if( id > 0 ) {
                // Firebase
                if( isSynchroAvailable() ) {
                    String uid = getPersonUID();
                    if( !uid.isEmpty() ) {
                        String createdKey = new FirebaseUsersDataTemperatures().insert(uid, new FireUsersDataTemperature(item), getPerson().getKey(), null);
                        if( createdKey != null ) {
                            new TemperatureTable().changeKey(db, id, createdKey);
                        }
                        FirebaseLastUpdates.saveLastUpdateTime(uid, getPerson().getKey(), Calendar.getInstance().getTimeInMillis(), null);
                    }
                }
                // Send reminder
                if( pripomenutiSelected != null && pripomenutiSelected.getValue() > 0 ) {
                    createReminder(db);
                }
                // Success depends only on the local insert; the Firebase outcome does not change
                // the return value.
                return true;
            }
        } else {
            item.setTime(datetime);
            item.setTemperature(getTemperature());
            item.setSrazeniMedikaci(getSrazeniMedikaci());
            item.setSrazeniFyzikalni(getSrazeniFyzikalni());
            item.setNote(note);
            if( new TemperatureTable().update(db, item) ) {
                // Firebase
                if( isSynchroAvailable() && !item.getKey().equals("") ) {
                    String uid = getPersonUID();
                    if( !uid.isEmpty() ) {
                        FireUsersDataTemperature fireUsersDataTemperature = new FireUsersDataTemperature(item);
                        fireUsersDataTemperature.setKey(item.getKey());
                        new FirebaseUsersDataTemperatures().update(uid, fireUsersDataTemperature, getPerson().getKey(), null);
                        FirebaseLastUpdates.saveLastUpdateTime(uid, getPerson().getKey(), Calendar.getInstance().getTimeInMillis(), null);
                    }

                }
                return true;
            }
        }
        // Reached when the insert returns a non-positive id or the update fails.
        return false;
    }
}
