package cz.belralix.teplutkomer.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.RadioGridGroup;
import cz.belralix.teplutkomer.ReminderClient;
import cz.belralix.teplutkomer.Utils;
import cz.belralix.teplutkomer.db.CureTable;
import cz.belralix.teplutkomer.db.DatabaseHelper;
import cz.belralix.teplutkomer.db.FirebaseLastUpdates;
import cz.belralix.teplutkomer.db.FirebaseUsersDataReminders;
import cz.belralix.teplutkomer.db.Lek;
import cz.belralix.teplutkomer.db.ReminderTable;
import cz.belralix.teplutkomer.model.FireUsersDataReminder;
import cz.belralix.teplutkomer.model.LekModel;
import cz.belralix.teplutkomer.model.ReminderModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Form for creating or editing one reminder. On edit, only the title, note and medicine can
 * change; all time-related controls are disabled, and saveItem writes back only those three
 * fields.
 */
public class ReminderAddActivity extends BaseAddEditActivity<ReminderModel> {

    public static final String EXTRA_REMINDER_TYPE =  "reminderType";
    private static final String KEY_START_TIME = "start_time";
    private static final String KEY_END_TIME = "end_time";
    private static final String KEY_TIMES = "times";

    private static final int REQUEST_PERMISSIONS = 8801;
    private @ReminderModel.ReminderType int reminderType;
    private Calendar startCalendar;
    private Calendar endCalendar;
    private ArrayList<Long> timesList;

    private TextInputLayout titleLayout;
    private AutoCompleteTextView titleView;
    private TextInputEditText noteView;
    private RadioGridGroup lekView;
    private RadioGroup trvaniView;
    private TextView startDateView;
    private TextView startTimeView;
    private TextView endDateView;
    private TextView endTimeView;
    private LinearLayout ukonceniLayout;
    private LinearLayout timesLayout;
    private LinearLayout alarmTimes;
    private Spinner opakovaniView;
    private ReminderClient reminderClient;
    private LinearLayout opakovaniLayout;

    @Override
    protected ReminderModel readItem(SQLiteDatabase readableDatabase, long itemId) {
        ReminderTable reminderTable = new ReminderTable();
        return reminderTable.getItem(readableDatabase, itemId);
    }

    private void addTimeView(long timeMillis) {
        // Získáme plovoucí view pro zobrazení časů alarmů
        View view = getLayoutInflater().inflate(R.layout.alert_add_time, alarmTimes, false);
        // Nastavíme čas
        ((TextView)view.findViewById(R.id.text)).setText(Utils.formatTime(timeMillis));
        View.OnClickListener onClickListener = v -> {
            // Vyjmeme z layoutu plovoucí view, tím se zrušuje zobrazení alarmu
            ((LinearLayout)view.getParent()).removeView(view);
            // Vyjmeme časů alarmu z pole alarmů
            timesList.remove(timeMillis);
        };
        // nastavím event listener na ikonu odstranění alarmu
        ImageView removeButton = view.findViewById(R.id.remove);
        removeButton.setOnClickListener(onClickListener);
        // U edited itemu neumožňuji časy mazat
        removeButton.setEnabled(item == null);
        // Přidáme view na začátek layoutu
        alarmTimes.addView(view, 0);
    }

    /**
     * Returns 0 for reminderType 2. Otherwise it returns the id of the medicine whose radio button
     * is checked, or a fixed fallback when none matches, so the result for medicine reminders is
     * never 0.
     */
    private int getLek() {
        // Připomínka měření teploty lék nemá
        if (reminderType == ReminderModel.REMINDER_TYPE_MEASUREMENT) return 0;
        // Projdeme všechny léky
        int lek = 0;
        for (LekModel lekModel : Lek.getListLeky()) {
            // Pokud je lék zaškrtnut, přidáme ho do bitmasky
            if (lekView.getCheckedRadioButtonId() == lekModel.getResId()) lek |= lekModel.getId();
        }
        // Pokud žádný lék není zaškrtnut, použijeme výchozí hodnotu
        if (lek == 0) lek = Lek.PRASEK_KULATY;
        return lek;
    }

    private String[] getPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ (API level 33)
            return new String[]{
                    Manifest.permission.USE_EXACT_ALARM,
                    Manifest.permission.POST_NOTIFICATIONS};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 (API level 31 and 32)
            return new String[]{Manifest.permission.SCHEDULE_EXACT_ALARM};
        }
        return new String[]{};
    }

    /**
     * Order matters: each update call reads views found by the init call before it.
     * updateTimesView needs trvaniView and timesLayout, updateUkonceniLayout needs opakovaniLayout
     * and ukonceniLayout, and updateDateTimeLabels needs all four date/time views.
     */
    private void initAlertViews() {
        initTrvaniView();
        initTimesView();
        updateTimesView();
        initOpakovaniView();
        initZahajeniLayout();
        initUkonceniLayout();
        updateUkonceniLayout();
        initStartDateTimePickers();
        initEndDateTimePickers();
        updateDateTimeLabels();
    }

    private void initCalendars(Bundle savedInstanceState) {
        // Inicializuji časy
        startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.MILLISECOND, 0);
        startCalendar.set(Calendar.SECOND, 0);
        endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.MILLISECOND, 0);
        endCalendar.set(Calendar.SECOND, 0);
        // By default the end is 24 h after the start (24 * 60 * 60000 = 86,400,000 ms, which fits
        // in int).
        endCalendar.setTimeInMillis(endCalendar.getTimeInMillis() + 24 * 60 * 60000);
        // Saved state takes priority over the item, so values entered before a rotation are not
        // overwritten by the stored ones.
        if (savedInstanceState != null) {
            // Při rotaci si obnovím zadané časy ze záchranného balíčku
            long time = savedInstanceState.getLong(KEY_START_TIME, 0);
            // 0 is the "missing" default of getLong, so absent keys leave the default calendar.
            if (time > 0) startCalendar.setTimeInMillis(time);
            time = savedInstanceState.getLong(KEY_END_TIME, 0);
            if (time > 0) endCalendar.setTimeInMillis(time);
        }
        else if (item != null){
            // Ostatní časy v item
            startCalendar.setTimeInMillis(item.getTimeFrom());
            endCalendar.setTimeInMillis(item.getTimeTo());
        }
    }

    private void initCureViews() {
        titleLayout = findViewById(R.id.title_layout);
        titleView = findViewById(R.id.title);
        noteView = findViewById(R.id.note);
        lekView = findViewById(R.id.cure);
        LinearLayout cureLayout = findViewById(R.id.cure_layout);
        // Nastavíme ikony léků na přepínačích těchto léků
        for (LekModel lekModel : Lek.getListLeky()) {
            RadioButton lekRadioButton = findViewById(lekModel.getResId());
            lekRadioButton.setButtonDrawable(lekModel.getDrawableResId());
        }
        // zjistím jaký typ připomínky vytvářím (připomínka času měření nebo léku)
        if (reminderType == ReminderModel.REMINDER_TYPE_CURE) {
            // Naplním pole možných návrhů pro políčko titulku pro vytvoření léku
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(this);
            CureTable cureTable = new CureTable();
            String[] stringArray = cureTable.getItemsForAutoComplete(databaseHelper.getReadableDatabase());
            databaseHelper.close();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_list_item_1, stringArray);
            titleView.setAdapter(adapter);
            cureLayout.setVisibility(View.VISIBLE);
        } else {
            // Pokud editujeme připomenutí měření, skryjeme políčka pro léky
            titleLayout.setVisibility(View.GONE);
            cureLayout.setVisibility(View.GONE);
        }
        // Zobrazím v políčkách text zadaného léku a poznámky (při editaci)
        if (item != null) {
            titleView.setText(item.getTitle());
            noteView.setText(item.getNote());
            setLek(item.getLek());
        }
    }

    private void initEndDateTimePickers() {
        endDateView = findViewById(R.id.end_date);
        endDateView.setOnClickListener(v -> {
            DatePickerDialog.OnDateSetListener listener = (view, year, monthOfYear, dayOfMonth) -> {
                endCalendar.set(year, monthOfYear, dayOfMonth);
                updateDateTimeLabels();
            };
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, listener,
                    endCalendar.get(Calendar.YEAR),
                    endCalendar.get(Calendar.MONTH),
                    endCalendar.get(Calendar.DAY_OF_MONTH)
            );
            // This keeps the end date from falling before the start day. The full start/end time
            // order is still checked in checkItem.
            datePickerDialog.getDatePicker().setMinDate(startCalendar.getTimeInMillis());
            datePickerDialog.show();
        });
        // U edit itemu neumožňuji měnit časy (je potřeba předělat připomínky)
        endDateView.setEnabled(item == null);

        endTimeView = findViewById(R.id.end_time);
        endTimeView.setOnClickListener(v -> {
            TimePickerDialog.OnTimeSetListener listener = (view, hourOfDay, minute) -> {
                endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                endCalendar.set(Calendar.MINUTE, minute);
                updateDateTimeLabels();
            };
            new TimePickerDialog(this, listener,
                    endCalendar.get(Calendar.HOUR_OF_DAY),
                    endCalendar.get(Calendar.MINUTE),
                    Utils.is24HourFormat(this)
            ).show();
        });
        // U edit itemu neumožňuji měnit časy (je potřeba předělat připomínky)
        endTimeView.setEnabled(item == null);
    }

    private void initOpakovaniView() {
        opakovaniLayout = findViewById(R.id.opakovani_layout);
        View ikona = findViewById(R.id.opakovani_icon);
        ikona.setOnClickListener(view -> {
            CharSequence hint = view.getContentDescription();
            if (hint != null) Toast.makeText(view.getContext(), hint.toString(), Toast.LENGTH_SHORT).show();
        });
        // připravíme seznam hodnot pro opakování jednou denně až jednou týdně
        ArrayList<OpakovaniSpinnerItem> opakovaniItem = new ArrayList<>();
        // Ids 1 to 7 are the repeat period in days. The adapter returns them from getItemId, and
        // saveItem stores them as the period.
        for (int i = 1; i <= 7; i++) {
            // Vytvoříme další položku ve spinneru
            opakovaniItem.add(new OpakovaniSpinnerItem(i,  // id
                    getResources().getQuantityString(R.plurals.every_x_days, i, i)));  // název
        }
        //vytvoříme adaptér pro spinner s daty pro opakování
        OpakovaniAdapter opakovaniAdapter = new OpakovaniAdapter(this, opakovaniItem);
        // Přiřadím spinneru adaptér
        opakovaniView = findViewById(R.id.opakovani);
        opakovaniView.setAdapter(opakovaniAdapter);
        // U edit itemu neumožňuji měnit délku opakování (je potřeba předělat připomínky)
        opakovaniView.setEnabled(item == null);
        // Zobrazím zvolenou hodnotu podle uložené v item
        if (item != null) {
            for (int i = 0; i < opakovaniItem.size(); i++) {
                // The saved period is matched by id, not by position. With ids 1 to 7, position i
                // holds id i + 1.
                if (opakovaniItem.get(i).getId() == item.getPeriod()) {
                    opakovaniView.setSelection(i);
                    break;
                }
            }
        }
    }

    private void initStartDateTimePickers() {
        startDateView = findViewById(R.id.start_date);
        startDateView.setOnClickListener(v -> {
            DatePickerDialog.OnDateSetListener listener = (view, year, monthOfYear, dayOfMonth) -> {
                startCalendar.set(year, monthOfYear, dayOfMonth);
                // Pokud je datum konce menší než datum začátku, nastavím konec na následující den
                if (startCalendar.getTimeInMillis() > endCalendar.getTimeInMillis())
                    endCalendar.setTimeInMillis(startCalendar.getTimeInMillis() + 24 * 60 * 60000);
                updateDateTimeLabels();
            };
            new DatePickerDialog(this, listener,
                    startCalendar.get(Calendar.YEAR),
                    startCalendar.get(Calendar.MONTH),
                    startCalendar.get(Calendar.DAY_OF_MONTH)
            ).show();
        });
        // U edit itemu neumožňuji měnit časy (je potřeba předělat připomínky)
        startDateView.setEnabled(item == null);

        startTimeView= findViewById(R.id.start_time);
        startTimeView.setOnClickListener(v -> {
            TimePickerDialog.OnTimeSetListener listener = (view, hourOfDay, minute) -> {
                startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                startCalendar.set(Calendar.MINUTE, minute);
                updateDateTimeLabels();
            };
            new TimePickerDialog(this, listener,
                    startCalendar.get(Calendar.HOUR_OF_DAY),
                    startCalendar.get(Calendar.MINUTE),
                    Utils.is24HourFormat(this)
            ).show();
        });
        // U edit itemu neumožňuji měnit časy (je potřeba předělat připomínky)
        startTimeView.setEnabled(item == null);
    }

    private void initTimes(Bundle savedInstanceState) {
        // Vytvoří seznam časů alarmů
        timesList = new ArrayList<>();
        // Restored state wins over the item. The item's times are parsed only when there is no
        // saved state.
        if (savedInstanceState !=  null) {
            long [] times = savedInstanceState.getLongArray(KEY_TIMES);
            if (times != null) {
                for (long time: times) {
                    timesList.add(time);
                }
            }
        }
        else if (item != null) {
            // This is the inverse of timesToString. A malformed part is skipped, so an empty
            // string (split gives [""]) yields an empty list rather than an error.
            String[] times = item.getTimes().split(";");
            for (String time: times) {
                try {
                    timesList.add(Long.valueOf(time));
                }
                catch (NumberFormatException e) {
                    // Zachytím jen chybu neplatného formátu čísla
                    // Nemám ani co tady řešit
                }
            }
        }
    }

    private void initTimesView() {
        timesLayout = findViewById(R.id.times_layout);
        alarmTimes = findViewById(R.id.alarm_times);

        LinearLayout addTimeLayout = findViewById(R.id.add_alarm_time);
        addTimeLayout.setOnClickListener(v -> {
            // Vytvoříme posluchače pro výběr hodin a minut
            TimePickerDialog.OnTimeSetListener listener = (view, hourOfDay, minute) -> {
                Calendar calendar = Calendar.getInstance();
                // Inicializuji pomoci hodiny a minuty s využitím konkrétního data
                calendar.set(2010, 1, 1, hourOfDay, minute, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long timeMillis = calendar.getTimeInMillis();
                // Pokud daný čas není v poli timesList
                if (!timesListContains(timeMillis)) {
                    // Uložíme pro další time picker do seznamu
                    timesList.add(timeMillis);
                    // Přidáme toto view do seznamu plovoucích views časů alarmů
                    addTimeView(timeMillis);
                }
            };
            // Otevřeme time picker pro zadání času alarmu
            Calendar nowCalendar = Calendar.getInstance();
            new TimePickerDialog(this, listener,
                    nowCalendar.get(Calendar.HOUR_OF_DAY), nowCalendar.get(Calendar.MINUTE),
                    Utils.is24HourFormat(this)).show();
        });
        // U edited itemu neumožňuji měnit časy (je potřeba předělat připomínky)
        addTimeLayout.setEnabled(item == null);
        // Pokud mám seznam časů alarmů, přidám všechny jako zobrazená views
        if (timesList.size() > 0) {
            for (Long time: timesList) addTimeView(time);
        }
    }

    private void initTrvaniView() {
        // Na kliknutí ikony pro trvání připomenutí zobrazí hint text
        findViewById(R.id.trvani_icon).setOnClickListener(view -> {
            CharSequence hint = view.getContentDescription();
            if (hint != null) Toast.makeText(view.getContext(), hint.toString(), Toast.LENGTH_SHORT).show();
        });
        // Zobrazím zvolenou hodnotu podle uložené v item
        trvaniView = findViewById(R.id.trvani);
        // New items start as one-time reminders. For stored items, one-time is detected by
        // timeFrom == timeTo, which saveItem sets for one-time reminders.
        if (item == null) trvaniView.check(R.id.trvani_jednorazove);
        else {
            int trvaniId = R.id.trvani_dni;
            if (item.getTimeFrom() == item.getTimeTo()) trvaniId = R.id.trvani_jednorazove;
            trvaniView.check(trvaniId);
            trvaniView.requestFocus(); //fokus dát na editaci připomínky - ne konce platnosti leku
        }
        // U edited itemu neumožňuji měnit délku trvání (je potřeba předělat celou připomínku)
        trvaniView.setEnabled(item == null);
        trvaniView.setOnCheckedChangeListener((radioGroup, i) -> {
            // Nastavím viditelnost layoutu podle volby trvání připomínky
            updateTimesView();
            updateUkonceniLayout();
        });
        // U edit itemu neumožňuji měnit časy (je potřeba předělat připomínky)
        findViewById(R.id.trvani_jednorazove).setEnabled(item == null);
        findViewById(R.id.trvani_dni).setEnabled(item == null);
    }

    private void initUkonceniLayout() {
        ukonceniLayout = findViewById(R.id.ukonceni_layout);
        findViewById(R.id.ukonceni_icon).setOnClickListener(view -> {
            CharSequence hint = view.getContentDescription();
            if (hint != null) Toast.makeText(view.getContext(), hint.toString(), Toast.LENGTH_SHORT).show();
        });
    }

    private void initViews() {
        initCureViews();
        initAlertViews();
    }

    private void initZahajeniLayout() {
        View ikona = findViewById(R.id.zahajeni_icon);
        ikona.setOnClickListener(view -> {
            CharSequence hint = view.getContentDescription();
            if (hint != null) Toast.makeText(view.getContext(), hint.toString(), Toast.LENGTH_SHORT).show();
        });
    }

    private void saveCalendars(Bundle outState) {
        if (startCalendar != null) outState.putLong(KEY_START_TIME, startCalendar.getTimeInMillis());
        if (endCalendar != null) outState.putLong(KEY_END_TIME, endCalendar.getTimeInMillis());
    }

    private void saveTimes(Bundle outState) {
        // Do záchranného balíčku uložím časy alarmů jako pole
        long[] timesArray = new long[timesList.size()];
        for (int i = 0; i < timesList.size(); i++) {
            timesArray[i] = timesList.get(i);
        }
        outState.putLongArray(KEY_TIMES, timesArray);
    }

    /**
     * Calls check for every medicine whose id bit is set in leky. When several bits match, what
     * stays selected is up to lekView.
     */
    private void setLek(int leky) {
        // Projdeme všechny léky
        for (LekModel lekModel : Lek.getListLeky()) {
            // Pokud je lék v bitmasce, zaškrtneme ho
            if ((lekModel.getId() & leky) > 0) lekView.check(lekModel.getResId());
        }
    }

    private boolean timesListContains(long timeMillis) {
        for (Long time: timesList) {
            // Comparing the boxed Long with a long unboxes it, so this compares values, not
            // references.
            if (time == timeMillis) return true;
        }
        return false;
    }


    /**
     * Joins the times with ";" and no trailing separator. For example, [100, 200] becomes
     * "100;200", which initTimes splits back.
     */
    private String timesToString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < timesList.size(); i++) {
            if (i > 0) sb.append(";");
            sb.append(timesList.get(i));
        }
        return sb.toString();
    }

    private void updateDateTimeLabels() {
        startDateView.setText(Utils.formatDate(startCalendar.getTime()));
        startTimeView.setText(Utils.formatTime(startCalendar.getTime()));
        endDateView.setText(Utils.formatDate(endCalendar.getTime()));
        endTimeView.setText(Utils.formatTime(endCalendar.getTime()));
    }

    private void updateTimesView() {
        timesLayout.setVisibility(trvaniView.getCheckedRadioButtonId() != R.id.trvani_dni ?
                View.GONE : View.VISIBLE);
    }

    private void updateUkonceniLayout() {
        int visibility = trvaniView.getCheckedRadioButtonId() != R.id.trvani_dni ?
                View.GONE : View.VISIBLE;
        ukonceniLayout.setVisibility(visibility);
        opakovaniLayout.setVisibility(visibility);
    }


    @Override
    protected boolean checkItem() {
        // Kontrola, že je zadáno jméno léku
        if (reminderType == ReminderModel.REMINDER_TYPE_CURE) {
            String titleStr = titleView.getText().toString().trim();
            if (titleStr.isEmpty()) {
                titleLayout.setError(getString(R.string.must_be_filled_in));
                titleLayout.clearFocus();
                titleLayout.requestFocus();
                return false;
            }
            titleLayout.setError(null);
        }
        // Kontrola zadáného data ukončení platnosti připomínky
        if (startCalendar.getTimeInMillis() >= endCalendar.getTimeInMillis() &&
                trvaniView.getCheckedRadioButtonId() == R.id.trvani_dni) {
            Toast.makeText(this, R.string.reminder_add_invalid_end_time, Toast.LENGTH_LONG).show();
            return false;
        }
        // Při opakovaném alarmu alespoň jeden čas
        if (timesList.size() == 0 && trvaniView.getCheckedRadioButtonId() != R.id.trvani_jednorazove) {
            Toast.makeText(this, R.string.reminder_add_time_empty_alert, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected boolean deleteItem(SQLiteDatabase sqLiteDatabase) {
        ReminderTable reminderTable = new ReminderTable();
        return reminderTable.delete(sqLiteDatabase, item.getId());
    }

    @Override
    protected void deleteItemFirebase() {
        FirebaseUsersDataReminders firebaseUsersDataReminders = new FirebaseUsersDataReminders();
        firebaseUsersDataReminders.delete(getPersonUID(), getPerson().getKey(),
                item.getKey(), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_add);
        // Připojím se ke službě připomínek
        reminderClient = new ReminderClient(this);
        reminderClient.doBindService();
        // Zjistím, jestli se mám zobrazit formulář připomenutí léku nebo teploty
        if (item == null) reminderType = getIntent().getIntExtra(EXTRA_REMINDER_TYPE, ReminderModel.REMINDER_TYPE_CURE);
        else reminderType = item.getReminderType();
        // Inicializuji actionBar
        initActionBar(reminderType == ReminderModel.REMINDER_TYPE_CURE ? R.string.reminder_add_medicine_reminder :
                R.string.reminder_add_temperature_reminder, R.string.reminder_edit);
        // Inicializuji časy a pole časů
        initCalendars(savedInstanceState);
        initTimes(savedInstanceState);
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass.
        if(requestCode == REQUEST_PERMISSIONS)  {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Po povolení nastavím alarm
                reminderClient.setAlarmForNotification();
            }
            else {
                // Pokud uživatel odmítne povolit vytvářet přesné časy
                Toast.makeText(this, R.string.no_permission_schedule_exact_alarm,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uložím časy
        saveCalendars(outState);
        // Uložím pole časů alarmů
        saveTimes(outState);
    }

    @Override
    protected void onStop() {
        if (reminderClient != null) reminderClient.doUnbindService();
        super.onStop();
    }

    @Override
    protected boolean saveItem(SQLiteDatabase sqLiteDatabase) {
        //zjistím UID uživatele
        String userUID = getPersonUID();
        // Zjistím jméno léku
        String titleStr = (titleView.getText() == null) ? "" : titleView.getText().toString().trim();
        // Zjistím poznámku
        String noteStr = (noteView.getText() == null) ? "" : noteView.getText().toString().trim();
        // Pokud vytvářím nový item
        if (item == null) {
            // Konstruktoru pošlu id nového itemu nastavené na -1, protože jsem nejdříve do databáze
            // neuložil připomínku s novým id, to zjistím až průběžně při zakládání.
            // Pokud se nepodaří připomínku uložit do databáze, nebudu toto id dále potřebovat.
            long timeFrom = startCalendar.getTimeInMillis();
            long timeTo;
            String times;
            // Čas připomínky
            if (trvaniView.getCheckedRadioButtonId() != R.id.trvani_dni) {
                timeTo = timeFrom;
                times = String.valueOf(timeFrom);
            } else {
                timeTo = endCalendar.getTimeInMillis();
                times = timesToString();
            }
            // Aktuální čas, nebo čas těsně před začátkem, pokud začátek leží v budoucnosti
            long lastStart = Calendar.getInstance().getTimeInMillis();
            // If the start lies in the future, this becomes one millisecond before it. For
            // example, with now 9:00 and a start at 10:00, it is 9:59:59.999.
            if (timeFrom > lastStart) lastStart = timeFrom - 1;
            // The period is taken from getSelectedItemId, i.e. the item id (days 1 to 7), not the
            // spinner position.
            item = new ReminderModel(-1, getPerson().getId(), times, timeFrom, timeTo, lastStart,
                    0, reminderType, (int) opakovaniView.getSelectedItemId(),
                    false, "", noteStr, titleStr, getMyUID(), getLek());
            ReminderTable table = new ReminderTable();
            long id = table.insert(sqLiteDatabase, item);
            // Kontrola jestli se podařilo item uložit do databáze
            if (id > 0) {
                // V případě potřeby nastavím alarm
                if (checkPermissions(getPermissions(), REQUEST_PERMISSIONS)) reminderClient.setAlarmForNotification();
                // pokud je Synchro povoleno, uložím item i do firebase
                if (isSynchroAvailable()) {
                    FirebaseUsersDataReminders fireUUDReminders = new FirebaseUsersDataReminders();
                    // Uložím nový item do firebase
                    String key = fireUUDReminders.insert(userUID,
                            new FireUsersDataReminder(item),
                            getPerson().getKey(), null);
                    // The local row gets the remote key only when the insert returned one.
                    // Otherwise the key stays as created ("").
                    if (key != null) table.changeKey(sqLiteDatabase, id, key);
                    // Změním na aktuální datum čas posledního uložení do firebase
                    FirebaseLastUpdates.saveLastUpdateTime(userUID, getPerson().getKey(),
                            Calendar.getInstance().getTimeInMillis(), null);
                }
                // Vrátím výsledek
                return true;
            }
        } else {
            // Only these three fields change on edit. Times, period and date range stay as stored,
            // which is why their controls are disabled.
            item.setTitle(titleStr);
            item.setNote(noteStr);
            item.setLek(getLek());
            ReminderTable table = new ReminderTable();
            if (table.update(sqLiteDatabase, item)) {
                // V případě potřeby nastavím alarm
                if (checkPermissions(getPermissions(), REQUEST_PERMISSIONS)) reminderClient.setAlarmForNotification();
                // pokud je Synchro povoleno, uložím item i do firebase
                if (isSynchroAvailable() && !item.getKey().equals("")) {
                    FireUsersDataReminder fireUsersDataReminder = new FireUsersDataReminder(item);
                    fireUsersDataReminder.setKey(item.getKey());
                    FirebaseUsersDataReminders fireUUDReminders = new FirebaseUsersDataReminders();
                    fireUUDReminders.update(userUID, fireUsersDataReminder,
                            getPerson().getKey(), null);
                    // Změním na aktuální datum čas posledního uložení do firebase
                    FirebaseLastUpdates.saveLastUpdateTime(userUID, getPerson().getKey(),
                            Calendar.getInstance().getTimeInMillis(), null);
                }
                // Vrátím výsledek
                return true;
            }
        }
        return false;
    }

    private class OpakovaniSpinnerItem {
        private final int id;
        private final String name;

        OpakovaniSpinnerItem(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public class OpakovaniAdapter extends BaseAdapter {

        final LayoutInflater inflater;
        final ArrayList<OpakovaniSpinnerItem> items;

        @Override
        public OpakovaniSpinnerItem getItem(int position) {
            return items.get(position);
        }

        OpakovaniAdapter(Context context, ArrayList<OpakovaniSpinnerItem> opakovaniItem) {
            this.items = opakovaniItem;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: the holder created with a new view is kept in its tag and reused
            // when convertView is passed back.
            if (convertView == null) {
                convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.text1 = convertView.findViewById(android.R.id.text1);
                convertView.setTag(viewHolder);
            }
            else viewHolder = (ViewHolder) convertView.getTag();
            OpakovaniSpinnerItem item = getItem(position);
            viewHolder.text1.setText(item.getName());
            return convertView;
        }

        class ViewHolder {
            TextView text1;
        }
    }
}
