/*
 * Edits a dated note for the current person, kept as a TemperatureModel row in TemperatureTable
 * and mirrored to Firebase when synchronisation is available. One Calendar holds the chosen date
 * and time: onCreate fills it from saved state, the edited item or the current moment before the
 * views are built, the pickers change it in place and refresh their labels, and
 * onSaveInstanceState keeps it across recreation. checkItem, readItem, saveItem and the delete
 * methods override the base class; saving writes locally first and touches Firebase only after
 * that write succeeds.
 */
package cz.belralix.teplutkomer.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.Utils;
import cz.belralix.teplutkomer.db.FirebaseLastUpdates;
import cz.belralix.teplutkomer.db.FirebaseUsersDataTemperatures;
import cz.belralix.teplutkomer.db.TemperatureTable;
import cz.belralix.teplutkomer.model.FireUsersDataTemperature;
import cz.belralix.teplutkomer.model.TemperatureModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Aktivita pro přidání a úpravu poznámky s názvem, datem a časem.
 */
public class NoteAddActivity extends BaseAddEditActivity<TemperatureModel>
{
	/**
	 * Bundle key for the calendar time in milliseconds.
	 */
	private static final String KEY_DATETIME = "datetime";

	private Calendar           calendar;
	private TextInputLayout    titleLayout;
	private TextInputEditText  titleView;
	private TextInputEditText  noteView;
	private TextView           dayView;
	private TextView           dateView;
	private TextView           timeView;

	@Override
	protected boolean checkItem()
	{
		// The title is the only required field; whitespace alone counts as empty and sets an
		// error, while a valid title clears an earlier one.
		boolean result = true;
		if(titleView.getText() == null ||
				titleView.getText().toString().trim().isEmpty())
		{
			titleLayout.setError(getString(R.string.must_be_filled_in));
			result = false;
		}
		else
		{
			titleLayout.setError(null);
		}
		return result;
	}

	@Override
	protected boolean deleteItem(SQLiteDatabase db)
	{
		TemperatureTable table = new TemperatureTable();
		return table.delete(db, item.getId());
	}

	@Override
	protected void deleteItemFirebase()
	{
		FirebaseUsersDataTemperatures firebaseDB = new FirebaseUsersDataTemperatures();
		firebaseDB.delete(getPersonUID(), getPerson().getKey(), item.getKey(), null);
	}

	private void initCalendar(Bundle savedInstanceState)
	{
		calendar = Calendar.getInstance();
		// Saved state wins over the item, so recreation keeps an unsaved pick; a stored 0 leaves
		// the current time, and a new note also starts at the current time.
		if(savedInstanceState != null)
		{
			long datetime = savedInstanceState.getLong(KEY_DATETIME, 0);
			if(datetime > 0)
				calendar.setTimeInMillis(datetime);
		}
		else if(item != null)
			calendar.setTimeInMillis(item.getTime());
	}

	private void initDatePicker()
	{
		dayView = findViewById(R.id.day);
		dateView = findViewById(R.id.date);
		dateView.setOnClickListener(v ->
		{
			DatePickerDialog.OnDateSetListener onDateSetListener = (view, year, month, day) ->
			{
				// Only year, month and day change, so the picked hour and minute survive; the
				// picker's month is zero-based like Calendar's.
				calendar.set(year, month, day);
				updateDateLabel();
			};

			DatePickerDialog pickerDialog = new DatePickerDialog(NoteAddActivity.this, onDateSetListener,
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			pickerDialog.show();
		});
		// Shows the initial date at once, which is why calendar must be set before initViews runs.
		updateDateLabel();
	}

	private void initTimePicker()
	{
		timeView = findViewById(R.id.time);
		timeView.setOnClickListener(v ->
		{
			TimePickerDialog.OnTimeSetListener onTimeSetListener = (view, hourOfDay, minute) ->
			{
				// Seconds and milliseconds keep their earlier values.
				calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
				calendar.set(Calendar.MINUTE, minute);
				updateTimeLabel();
			};

			TimePickerDialog pickerDialog = new TimePickerDialog(NoteAddActivity.this, onTimeSetListener,
					calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE), Utils.is24HourFormat(this));
			pickerDialog.show();
		});
		updateTimeLabel();
	}

	private void initViews()
	{
		initDatePicker();
		initTimePicker();

		titleLayout = findViewById(R.id.title_layout);
		titleLayout.setError(null);
		titleView = findViewById(R.id.title);
		noteView = findViewById(R.id.note);

		if(item != null)
		{
			titleView.setText(item.getTitle());
			noteView.setText(item.getNote());
		}
	}

	@Override
	protected TemperatureModel readItem(SQLiteDatabase db, long itemId)
	{
		TemperatureTable table = new TemperatureTable();
		return table.getItem(db, itemId);
	}

	private void saveCalendar(Bundle outState)
	{
		if(calendar != null)
			outState.putLong(KEY_DATETIME, calendar.getTimeInMillis());
	}

	private void updateDateLabel()
	{
		dateView.setText(Utils.formatDate(calendar.getTime()));
		// "EEEE" gives the full weekday name in the device locale, shown beside the date.
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.getDefault());
		dayView.setText(sdf.format(calendar.getTime()));
	}

	private void updateTimeLabel()
	{
		timeView.setText(Utils.formatTime(calendar.getTime()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_note_add);
		initActionBar(R.string.note_add_title, R.string.note_edit_title);

		initCalendar(savedInstanceState);
		initViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		saveCalendar(outState);
	}

	@Override
	protected boolean saveItem(SQLiteDatabase db)
	{
		long noteTime = calendar.getTimeInMillis();
		// Title and note are trimmed; missing text becomes an empty string.
		String title = titleView.getText() == null ? "" : titleView.getText().toString().trim();
		String note = noteView.getText() == null ? "" : noteView.getText().toString().trim();
		TemperatureTable noteTable = new TemperatureTable();

		if(item == null)
		{
			// A new note is built from the picked time, note text and title, with the current
			// person's id and the user's UID.
			item = new TemperatureModel(-1, getPerson().getId(), noteTime, 0, "", false, 0, note,
					0 , 0, title, getMyUID());
			long id  = noteTable.insert(db, item);
			// Firebase is written only after the local insert returned a positive id; otherwise
			// the method falls through to false.
			if(id > 0)
			{
				if(isSynchroAvailable())
				{
					final String UID = getPersonUID();
					if(!UID.isEmpty())
					{
						FirebaseUsersDataTemperatures usersData = new FirebaseUsersDataTemperatures();
						String key = usersData.insert(UID,
								new FireUsersDataTemperature(item), getPerson().getKey(), null);
						// Storing the Firebase key on the local row lets later edits and deletes
						// address the same record; saving the update time makes LoginActivity's
						// date checks see this person as changed.
						if(key != null)
							noteTable.changeKey(db, id, key);
						FirebaseLastUpdates.saveLastUpdateTime(UID, getPerson().getKey(),
								Calendar.getInstance().getTimeInMillis(), null);
					}
				}
				return true;
			}
		}
		else
		{
			item.setTime(noteTime);
			item.setTitle(title);
			item.setNote(note);
			if(noteTable.update(db, item))
			{
				// An edited note is pushed only when it already has a Firebase key; notes never
				// uploaded stay local.
				if(isSynchroAvailable() && !item.getKey().equals(""))
				{
					final String UID = getPersonUID();
					if(!UID.isEmpty())
					{
						FireUsersDataTemperature modelUsersData = new FireUsersDataTemperature(item);
						modelUsersData.setKey(item.getKey());
						FirebaseUsersDataTemperatures usersData = new FirebaseUsersDataTemperatures();
						usersData.update(UID, modelUsersData, getPerson().getKey(), null);
						FirebaseLastUpdates.saveLastUpdateTime(UID, getPerson().getKey(),
								Calendar.getInstance().getTimeInMillis(), null);
					}
				}
				// true reflects only the local write; the outcome of the Firebase calls is not
				// checked here.
				return true;
			}
		}
		return false;
	}
}
