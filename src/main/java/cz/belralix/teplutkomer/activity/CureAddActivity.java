/*
 * Creates or edits a medication record for a person: a date and time, a title, a note and a chosen
 * medicine. It stores the record in the local SQLite cure table and, when sync is available,
 * mirrors it to Firebase. The `readItem`, `deleteItem`, `checkItem` and `saveItem` overrides plug
 * into `BaseAddEditActivity`; `item` is null while adding. A reminder notification can open the
 * screen through `getDismissIntent`, which prefills the title, note and medicine and has the
 * notification cancelled. The `calendar` holds the chosen moment: the pickers write it, the labels
 * read it, and `saveItem` stores its milliseconds. The medicine is kept as bit flags, which
 * `getLek` builds and `setLek` reads.
 */
package cz.belralix.teplutkomer.activity;

import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.RadioGridGroup;
import cz.belralix.teplutkomer.Utils;
import cz.belralix.teplutkomer.db.CureTable;
import cz.belralix.teplutkomer.db.DatabaseHelper;
import cz.belralix.teplutkomer.db.FirebaseLastUpdates;
import cz.belralix.teplutkomer.db.FirebaseUsersDataCures;
import cz.belralix.teplutkomer.db.Lek;
import cz.belralix.teplutkomer.model.CureModel;
import cz.belralix.teplutkomer.model.FireUsersDataCure;
import cz.belralix.teplutkomer.model.LekModel;
import cz.belralix.teplutkomer.model.ReminderModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CureAddActivity extends BaseAddEditActivity<CureModel>  {

    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_NOTE = "extra_note";
    public static final String EXTRA_MEDICATION = "extra_medication";
    private static final String EXTRA_NOTIFICATION_ID = "extra_notification_id";

    private TextView dateView;
    private TextView dayView;
    private TextView timeView;
    private TextInputLayout titleLayout;
    private AutoCompleteTextView titleView;
    private TextInputEditText noteView;
    private RadioGridGroup lekView;

    /**
     * Single source of the record's date and time; it is kept across recreation under
     * `KEY_DATETIME`.
     */
    private Calendar calendar;

    private static final String KEY_DATETIME = "datetime";

    @Override
    protected CureModel readItem(SQLiteDatabase db, long id) {
        return new CureTable().getItem(db, id);
    }

    @Override
    protected boolean deleteItem(SQLiteDatabase db) {
        return new CureTable().delete(db, item.getId());
    }

    @Override
    protected void deleteItemFirebase() {
        // Removes the remote copy under this person's uid and key, using the item's Firebase key.
        new FirebaseUsersDataCures().delete(getPersonUID(), getPerson().getKey(), item.getKey(), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cure_add);

        // Opened from a reminder notification
        final int notificationId = getIntent().getIntExtra(EXTRA_NOTIFICATION_ID, -1);
        // Missing extras give -1, and only positive ids are cancelled.
        if(notificationId > 0) {
            cancelNotification(notificationId);
        }

        initActionBar(R.string.cure_add_title, R.string.cure_edit_title);
        // Must run before `initViews`, because the date and time label updates inside it read
        // `calendar`.
        initCalendar(savedInstanceState);
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveCalendar(outState);
    }

    public static PendingIntent getDismissIntent(ReminderModel reminder, int notificationId, Context context){
        // A random request code keeps each reminder's PendingIntent apart, so
        // `FLAG_UPDATE_CURRENT` does not overwrite another reminder's extras unless two codes
        // happen to match.
        int uniqueInt = (int) (Math.random() * 1000000);
        Intent intent = new Intent(context, CureAddActivity.class);
        intent.putExtra(EXTRA_PERSON_ID, reminder.getPersonId());
        intent.putExtra(EXTRA_TITLE, reminder.getTitle());
        intent.putExtra(EXTRA_NOTE, reminder.getNote());
        intent.putExtra(EXTRA_MEDICATION, reminder.getLek());
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        return PendingIntent.getActivity(context, uniqueInt, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * ORs in the id of each medicine whose button is checked. With no match it returns 0; if the
     * checked button belongs to a medicine with id 4, it returns 4.
     */
    private int getLek(){
        int lek = 0;
        for(LekModel lekModel : Lek.getListLeky()){
            if(lekView.getCheckedRadioButtonId() == lekModel.getResId()){
                lek |= lekModel.getId();
            }
        }
        return lek;
    }

    /* **********************************************************************************************
    Calendar
    */

    private void initCalendar(Bundle savedInstanceState) {
        calendar = Calendar.getInstance();
        // Saved state wins over the stored item, and the item wins over the current time; a saved
        // value of 0 is ignored, which leaves the current time.
        if (savedInstanceState != null) {
            final long datetimeMillis = savedInstanceState.getLong(KEY_DATETIME, 0);
            if (datetimeMillis > 0) calendar.setTimeInMillis(datetimeMillis);
        } else {
            if (item != null) calendar.setTimeInMillis(item.getTime());
        }
    }

    private void saveCalendar(Bundle bundle) {
        if (calendar != null) bundle.putLong(KEY_DATETIME, calendar.getTimeInMillis());
    }

    /* **********************************************************************************************
    Init views
    */

    private void initDatePicker() {
        dayView = findViewById(R.id.day);
        dateView = findViewById(R.id.date);
        dateView.setOnClickListener(v -> {
            final DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, dayOfMonth) -> {
                // Changes only year, month and day, so the chosen hour and minute stay the same.
                calendar.set(year, month, dayOfMonth);
                updateDateLabel();
            };
            // `Calendar.MONTH` is zero-based, as the dialog expects, so it is passed without
            // adjustment.
            new DatePickerDialog(CureAddActivity.this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        updateDateLabel();
    }

    private void initLekView(){
        lekView = findViewById(R.id.cure);
        for(LekModel lekModel : Lek.getListLeky()){
            RadioButton radioButton = findViewById(lekModel.getResId());
            radioButton.setButtonDrawable(lekModel.getDrawableResId());
        }
        // An existing record's flags win; otherwise a medicine from the reminder extras is used,
        // and -1 leaves nothing checked.
        if(item != null) setLek(item.getLek());
        else {
            int lekId = getIntent().getIntExtra(EXTRA_MEDICATION, -1);
            if(lekId > -1) setLek(lekId);
        }
    }

    private void initTimePicker() {
        timeView = findViewById(R.id.time);
        timeView.setOnClickListener(v -> {
            TimePickerDialog.OnTimeSetListener timeSetListener = (view, hourOfDay, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                updateTimeLabel();
            };
            new TimePickerDialog(CureAddActivity.this, timeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), Utils.is24HourFormat(this)).show();
        });
        updateTimeLabel();
    }

    private void initViews() {
        initDatePicker();
        initTimePicker();
        initLekView();

        titleLayout = findViewById(R.id.title_layout);
        // Clears any "must be filled in" error left from an earlier validation.
        titleLayout.setError(null);
        titleView = findViewById(R.id.title);
        noteView = findViewById(R.id.note);

        if(item != null) {
            titleView.setText(item.getTitle());
            noteView.setText(item.getNote());
        } else {
            // Init by Intent
            final String title = getIntent().getStringExtra(EXTRA_TITLE);
            if(title != null) titleView.setText(title);
            final String note = getIntent().getStringExtra(EXTRA_NOTE);
            if(note != null) noteView.setText(note);
        }

        // Suggests titles of existing cures for the title field; the database is closed once the
        // array is built, since the adapter needs only the array.
        DatabaseHelper db = DatabaseHelper.getInstance(this);
        String[] itemsForAutoComplete = new CureTable().getItemsForAutoComplete(db.getReadableDatabase());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, itemsForAutoComplete);
        titleView.setAdapter(adapter);
        db.close();
    }

    /* **********************************************************************************************
    Save
    */

    @Override
    protected boolean checkItem() {
        // Only the title is required; a title that is only whitespace counts as empty after
        // trimming.
        boolean isValid = true;
        // Title
        final String title = titleView.getText().toString().trim();
        if (title.isEmpty()) {
            titleLayout.setError(getString(R.string.must_be_filled_in));
            isValid = false;
        } else {
            titleLayout.setError(null);
        }
        return isValid;
    }

    /**
     * Checks the button of each medicine whose bit is set; with flags 0 nothing is checked.
     */
    private void setLek(int lek){
        for(LekModel lekModel : Lek.getListLeky()){
            if((lek & lekModel.getId()) > 0){
                lekView.check(lekModel.getResId());
            }
        }
    }

    @Override
    protected boolean saveItem(SQLiteDatabase db) {
        final long dateTime = calendar.getTimeInMillis();
        final String title = titleView.getText() == null ? "" : titleView.getText().toString().trim();
        final String note = noteView.getText() == null ? "" : noteView.getText().toString().trim();
        if (item == null) {
            // New item
            item = new CureModel(-1, getPerson().getId(), dateTime, "", false, 0, note, title, getMyUID(), getLek());
            final long insertedId = new CureTable().insert(db, item);
            // Only a positive row id counts as a local success; anything else falls through to
            // return false.
            if (insertedId > 0) {
                // FIREBASE - SAVE
                if (isSynchroAvailable()) {
                    final String personUID = getPersonUID();
                    // With no person uid, Firebase is skipped, but the local save still returns
                    // true.
                    if (!personUID.isEmpty()) {
                        final String fbKey = new FirebaseUsersDataCures().insert(personUID, new FireUsersDataCure(item), getPerson().getKey(), null);
                        // Stores the remote key on the local row so later updates and deletes can
                        // reach the remote record; when the key is null the row keeps its empty
                        // key.
                        if (fbKey != null) {
                            new CureTable().changeKey(db, insertedId, fbKey);
                        }
                        // Marks the person's data as changed now, in step with the insert.
                        FirebaseLastUpdates.saveLastUpdateTime(personUID, getPerson().getKey(), Calendar.getInstance().getTimeInMillis(), null);
                    }
                }
                return true;
            }
        } else {
            // Update old item
            item.setTime(dateTime);
            item.setTitle(title);
            item.setNote(note);
            item.setLek(getLek());
            if (new CureTable().update(db, item)) {
                // FIREBASE - UPDATE
                if (isSynchroAvailable() && !item.getKey().equals("")) {
                    final String personUID = getPersonUID();
                    if (!personUID.isEmpty()) {
                        FireUsersDataCure newCure = new FireUsersDataCure(item);
                        newCure.setKey(item.getKey());
                        new FirebaseUsersDataCures().update(personUID, newCure, getPerson().getKey(), null);
                        FirebaseLastUpdates.saveLastUpdateTime(personUID, getPerson().getKey(), Calendar.getInstance().getTimeInMillis(), null);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /* **********************************************************************************************
    Update labels
    */

    private void updateDateLabel() {
        dateView.setText(Utils.formatDate(calendar.getTime()));
        Locale locale = Locale.getDefault();
        // "EEEE" gives the full weekday name in the device's default language.
        dayView.setText(new SimpleDateFormat("EEEE", locale).format(calendar.getTime()));
    }

    private void updateTimeLabel() {
        timeView.setText(Utils.formatTime(calendar.getTime()));
    }
}
