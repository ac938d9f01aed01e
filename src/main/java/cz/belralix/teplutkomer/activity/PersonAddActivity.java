/*
 * Shows a form that adds a new person record or edits an existing one. The mode depends on whether
 * the launching intent carries a positive id. onCreate loads that person from the local table,
 * restores or seeds the birth calendar, then builds the name, gender, birth-date and icon
 * controls, prefilled from the person when there is one. The save and delete menu actions write to
 * the local database first and, when a signed-in user has live sync on, mirror the change to the
 * remote user data. Both actions then report back through the activity result and finish.
 * birthCalendar is the state shared by the date picker, its label and saving.
 */
package cz.belralix.teplutkomer.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.RadioGridGroup;
import cz.belralix.teplutkomer.Utils;
import cz.belralix.teplutkomer.db.DatabaseHelper;
import cz.belralix.teplutkomer.db.FirebaseUsersData;
import cz.belralix.teplutkomer.db.PersonTable;
import cz.belralix.teplutkomer.model.FireUsersDataPerson;
import cz.belralix.teplutkomer.model.PersonModel;

import java.text.DateFormat;
import java.util.Calendar;

public class PersonAddActivity extends BaseBillingActivity {

    /**
     * Intent extra with the person's row id; a missing or non-positive value opens the screen in
     * add mode.
     */
    public static final String EXTRA_ID = "id";

    /**
     * Bundle key that carries the picked birth time across activity recreation.
     */
    private static final String KEY_BIRTH = "birth";

    private TextInputLayout editNameLayout;
    private TextInputEditText editName;
    private RadioGroup gender;
    private RadioGridGroup images;
    private TextView birth;

    /**
     * Null means add mode; onSaveClicked also assigns it to the new model before inserting.
     */
    private PersonModel person;
    /**
     * Only the year, month and day fields are changed by the picker; the time of day stays as the
     * calendar was created or restored.
     */
    private Calendar birthCalendar;

    /**
     * Computed once in initViews before any setRBIcon call, because every radio button tint uses
     * it.
     */
    private ColorStateList iconColor;

    /**
     * Only the name is required: null, empty or whitespace-only text such as "   " sets the error
     * on the layout and returns false, and valid text clears an earlier error.
     */
    private boolean checkForm() {
        boolean ok = true;
        if (editName.getText() == null || editName.getText().toString().trim().isEmpty()) {
            editNameLayout.setError(getString(R.string.must_be_filled_in));
            ok = false;
        } else {
            editNameLayout.setError(null);
        }

        return ok;
    }

    private ColorStateList getIconColor() {
        // theme attribute holding the icon color
        int[] attrs = new int[] {R.attr.colorOnSurface};
        TypedArray ta = this.getTheme().obtainStyledAttributes(attrs);
        int color = ta.getColor(0, 0);
        ta.recycle();

        // Keeps the RGB of the theme's colorOnSurface but forces alpha to 0xaa (170 of 255, about
        // two-thirds opaque); if the attribute is absent the default 0 gives black at that alpha.
        return ColorStateList.valueOf(Color.argb(0xaa, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /**
     * Maps the checked button id to an icon number; image_0, an unknown id or no selection (-1)
     * all yield 0, e.g. image_7 checked gives 7.
     */
    private int getSelectedImage() {
        int idx = images.getCheckedRadioButtonId();
        if (idx == R.id.image_11) {
            return 11;
        } else if (idx == R.id.image_10) {
            return 10;
        } else if (idx == R.id.image_9) {
            return 9;
        } else if (idx == R.id.image_8) {
            return 8;
        } else if (idx == R.id.image_7) {
            return 7;
        } else if (idx == R.id.image_6) {
            return 6;
        } else if (idx == R.id.image_5) {
            return 5;
        } else if (idx == R.id.image_4) {
            return 4;
        } else if (idx == R.id.image_3) {
            return 3;
        } else if (idx == R.id.image_2) {
            return 2;
        } else if (idx == R.id.image_1) {
            return 1;
        } else {
            return 0;
        }
    }

    private void initBirthViews() {
        birth = findViewById(R.id.birth_date);
        // The picker opens at the date currently held by birthCalendar and writes the chosen day
        // back into it, then refreshes the label.
        birth.setOnClickListener(v -> {
            DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
                birthCalendar.set(Calendar.YEAR, year);
                birthCalendar.set(Calendar.MONTH, monthOfYear);
                birthCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateBirthLabel();
            };
            new DatePickerDialog(this, date, birthCalendar.get(Calendar.YEAR), birthCalendar.get(Calendar.MONTH),
                    birthCalendar.get(Calendar.DAY_OF_MONTH)).show();
        });

        // Shows the starting date at once, so birthCalendar must already be set, which onCreate
        // does before initViews.
        updateBirthLabel();
    }

    private void initGenderViews() {
        gender = findViewById(R.id.gender);
        // Add mode defaults to male; edit mode reflects the stored gender.
        if (person == null || person.isMale()) {
            gender.check(R.id.btn_male);
        } else {
            gender.check(R.id.btn_female);
        }

        setRBIcon(R.id.btn_male, R.drawable.ic_gender_male);
        setRBIcon(R.id.btn_female, R.drawable.ic_gender_female);
    }

    private void initIconsViews() {
        images = findViewById(R.id.image);
        if (person != null) {
            // The stored icon string is resolved to a view id by name, e.g. icon "7" gives
            // image_7; getIdentifier returns 0 for no match, so nothing is checked and image_0 is
            // used below.
            int res = getResources().getIdentifier("image_" + person.getIcon(), "id", getPackageName());
            if (res > 0) {
                images.check(res);
            }
        }
        if (images.getCheckedRadioButtonId() == -1) {
            images.check(R.id.image_0);
        }

        // Twelve buttons image_0 to image_11 each get the drawable for their index and the shared
        // tint.
        for (int i = 0; i < 12; i++) {
            int res = getResources().getIdentifier("image_" + i, "id", getPackageName());
            setRBIcon(res, Utils.getPersonIconRes(i));
        }
    }

    private void initNameViews() {
        editNameLayout = findViewById(R.id.edit_name_layout);
        editNameLayout.setError(null);
        editName = findViewById(R.id.edit_name);
        if (person == null) {
            // A new entry focuses the empty name field and opens the keyboard.
            requestFocusAndOpenSoftInputDelayed(editName);
        } else {
            editName.setText(person.getName());
        }
    }

    private void initViews() {
        iconColor = getIconColor();

        // Order matters only in that iconColor is set first; gender and icon setup both tint
        // through setRBIcon.
        initGenderViews();
        initNameViews();
        initBirthViews();
        initIconsViews();
    }

    @Override
    public void onBillingUpdate(boolean premium, boolean ads) {
        // nothing needed here
    }

    /**
     * Only reachable in edit mode, because the delete menu item is hidden when person is null.
     */
    private void onDeleteClicked() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.person_remove_ask, person.getName()))
                .setPositiveButton(R.string.btn_yes, (dialog, i) -> {
                    long id = person.getId();
                    DatabaseHelper dh = DatabaseHelper.getInstance(this);
                    // Rows where isMy is true go through delete and, if they have a remote key and
                    // live sync is on, are removed remotely too; other rows are only force-deleted
                    // locally.
                    if (person.isMy()) {
                        PersonTable.delete(dh.getWritableDatabase(), id);

                        if (firebaseUser != null && SettingsActivity.synchroDataLive(this)
                                && !person.getKey().equals("")) {
                            FirebaseUsersData.deletePerson(firebaseUser.getUid(),
                                    person.getKey(), null);
                        }
                    } else {
                        PersonTable.forceDelete(dh.getWritableDatabase(), id);
                    }
                    dh.close();
                    // The "deleted" extra lets the caller tell a deletion from an ordinary edit
                    // result.
                    Intent data = new Intent();
                    data.putExtra("deleted", true);
                    setResult(RESULT_OK, data);

                    finish();
                })
                .setNegativeButton(R.string.btn_no, null)
                .show();
    }

    private void onSaveClicked() {
        if (!checkForm()) {
            return;
        }

        DatabaseHelper dh = DatabaseHelper.getInstance(this);
        SQLiteDatabase db = dh.getWritableDatabase();
        // checkForm has already ensured this trimmed name is not empty.
        String name = editName.getText() == null ? "" : editName.getText().toString().trim();

        if (null == person) {
            // Id -1 and key "" mark a model not yet stored; the icon number is stored as a string.
            person = new PersonModel(-1L, gender.getCheckedRadioButtonId() == R.id.btn_male, name,
                    birthCalendar.getTimeInMillis(), "", false, 0L, 0, String.valueOf(getSelectedImage()), true,
                    "", "", 0);
            // A non-positive returned row id counts as failure; the screen stays open after the
            // error toast.
            long id = PersonTable.insertPerson(db, person);
            if (id <= 0) {
                Toast.makeText(this, R.string.item_add_error, Toast.LENGTH_LONG).show();
            } else {
                if (firebaseUser != null && SettingsActivity.synchroDataLive(this)) {
                    // add to firebase and update with key
                    String key = FirebaseUsersData.insertPerson(firebaseUser.getUid(),
                            new FireUsersDataPerson(person), null);
                    if (key != null) {
                        PersonTable.changeKey(db, id, key);
                    }
                }

                Toast.makeText(this, R.string.item_add_success, Toast.LENGTH_SHORT).show();
                Intent data = new Intent();
                // The caller receives the new row id under "newId".
                data.putExtra("newId", id);
                setResult(RESULT_OK, data);

                finish();
            }
        } else {
            // Edit mode changes the loaded model in place and writes it back with update.
            person.setMale(gender.getCheckedRadioButtonId() == R.id.btn_male);
            person.setName(name);
            person.setBirth(birthCalendar.getTimeInMillis());
            person.setIcon(String.valueOf(getSelectedImage()));

            if (!PersonTable.update(db, person)) {
                Toast.makeText(this, R.string.item_add_error, Toast.LENGTH_LONG).show();
            } else {
                if (firebaseUser != null && SettingsActivity.synchroDataLive(this)
                        && !person.getKey().equals("")) {
                    FireUsersDataPerson fp = new FireUsersDataPerson(person);
                    // The key is copied onto the remote copy so the update targets the existing
                    // remote record.
                    fp.setKey(person.getKey());
                    FirebaseUsersData.updatePerson(firebaseUser.getUid(), fp, null);
                }
                Toast.makeText(this, R.string.item_add_success, Toast.LENGTH_SHORT).show();
                Intent data = new Intent();
                setResult(RESULT_OK, data);

                finish();
            }
        }

        // Runs on success and failure alike; finish() does not end this method early.
        dh.close();
    }

    private void setRBIcon(int id, int icon) {
        RadioButton rb = findViewById(id);
        rb.setButtonDrawable(icon);
        CompoundButtonCompat.setButtonTintList(rb, iconColor);
    }

    private void updateBirthLabel() {
        // Formats with the default locale's medium date style.
        birth.setText(DateFormat.getDateInstance().format(birthCalendar.getTime()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_person_add);

        // -1 is the default when the extra is absent, so only a positive id loads a person.
        long id = getIntent().getLongExtra(EXTRA_ID, -1);
        if (id > 0) {
            DatabaseHelper dh = DatabaseHelper.getInstance(this);
            person = PersonTable.getPerson(dh.getReadableDatabase(), id);
            dh.close();
        }

        ActionBar sab = getSupportActionBar();
        if (sab != null) {
            sab.setTitle(person == null ? R.string.person_add_title : R.string.person_edit_title);
        }

        birthCalendar = Calendar.getInstance();
        // A date picked before recreation wins over the stored birth date, also one before 1970
        // (a negative time). A missing value keeps the calendar at the current time.
        if (savedInstanceState != null) {
            long birthVal = savedInstanceState.getLong(KEY_BIRTH, Long.MIN_VALUE);
            if (birthVal > Long.MIN_VALUE) {
                birthCalendar.setTimeInMillis(birthVal);
            }
        } else if (person != null) {
            birthCalendar.setTimeInMillis(person.getBirth());
        }

        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit, menu);
        // Relies on the delete action being the first item of the edit menu; it is hidden in add
        // mode.
        MenuItem delete = menu.getItem(0);
        delete.setVisible(person != null);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_delete) {
            onDeleteClicked();
            return true;
        }

        if (id == R.id.action_save) {
            onSaveClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Guards against state being saved before onCreate created the calendar.
        if (birthCalendar != null) {
            outState.putLong(KEY_BIRTH, birthCalendar.getTimeInMillis());
        }
    }
}
