package cz.belralix.teplutkomer.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.UserDataItemModel;
import cz.belralix.teplutkomer.db.DatabaseHelper;
import cz.belralix.teplutkomer.db.FirebaseLastUpdates;
import cz.belralix.teplutkomer.db.PersonTable;
import cz.belralix.teplutkomer.model.PersonModel;

import java.util.Calendar;

/**
 * Base activity for adding and editing records to database.
 * @param <T> class extending UserDataItemModel
 */
public abstract class BaseAddEditActivity<T extends UserDataItemModel> extends BaseBillingActivity {
    /**
     * Id of the item to edit. If absent or not positive, the activity adds a new item.
     */
    public static final String EXTRA_ID = "extra_id";
    /**
     * Person for a new item only; when editing, the person comes from the stored item.
     */
    public static final String EXTRA_PERSON_ID = "extra_person_id";

    /**
     * Loaded in onCreate. Callers below check it for null before use.
     */
    private PersonModel person;
    protected T item;

    /**
     * Set the result for calling activity about the change and finish this activity.
     * The intent is always empty. It means only: do data update.
     */
    private void finishActivity() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void onDeleteClicked() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.item_delete_ask))
                .setPositiveButton(R.string.btn_yes, (dialog, which) -> {
                    // The database is closed right after the local delete; the Firebase steps
                    // below do not use it.
                    DatabaseHelper databaseHelper = DatabaseHelper.getInstance(BaseAddEditActivity.this);
                    SQLiteDatabase db = databaseHelper.getWritableDatabase();

                    boolean result = deleteItem(db);
                    databaseHelper.close();

                    // synchronize if the data are synchronized and person is fine
                    if (result && getPerson() != null && isSynchroAvailable()) {
                        // Runs only after the local delete succeeded. The update time is the
                        // device clock in milliseconds.
                        deleteItemFirebase();

                        // record the time of the change
                        FirebaseLastUpdates.saveLastUpdateTime(getPersonUID(), getPerson().getKey(),
                                Calendar.getInstance().getTimeInMillis(), null);
                    }

                    showMessageAndFinish(result, R.string.item_delete_success, R.string.item_delete_error);
                }).setNegativeButton(R.string.btn_no, null).show();
    }

    private void onSaveClicked() {
        // When checkItem returns false, nothing is written and the form stays open.
        if (checkItem()) {
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(BaseAddEditActivity.this);
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            boolean isNew = item == null;
            boolean result = saveItem(db);
            databaseHelper.close();
            // a failed insert leaves no item, so saving again inserts again
            if (!result && isNew) item = null;

            // Success finishes with RESULT_OK. Failure keeps the form open so the user can retry.
            showMessageAndFinish(result, R.string.item_add_success, R.string.item_add_error);
        }
    }

    private void showMessageAndFinish(boolean result, int okMsg, int badMsg) {
        if (result) {
            showMessageShort(okMsg);
            finishActivity();
        } else {
            showMessageShort(badMsg);
        }
    }

    /**
     * cancel notification related to the item
     * @param notificationId notification to cancel
     */
    protected void cancelNotification(int notificationId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    protected abstract boolean checkItem();

    protected abstract boolean deleteItem(SQLiteDatabase db);

    protected abstract void deleteItemFirebase();

    protected PersonModel getPerson() {
        return person;
    }

    /**
     * Needs a non-null person. An empty result means no usable owner, which isSynchroAvailable
     * treats as no sync.
     */
    protected String getPersonUID() {
        // get uid of the current user or shared device user
        if (getPerson().isMy()) {
            return getMyUID();
        } else {
            // use shared access only if it is possible
            if (getPerson().getFromWriteEnabled() == 1 && !getPerson().getFromKey().isEmpty()) {
                return getPerson().getFromKey();
            } else {
                // the write rights or owner weren't set up
                return "";
            }
        }
    }

    protected void initActionBar(int addTitleStrId, int editTitleStrId) {
        // set title of the dialog
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // A null item means add mode, so the title follows onCreate having read an item or
            // not.
            supportActionBar.setTitle(item == null ? addTitleStrId : editTitleStrId);
            // show active person as second title
            supportActionBar.setSubtitle(getPerson() == null ? null : getPerson().getName());
        }
    }

    protected abstract T readItem(SQLiteDatabase db, long itemId);

    protected abstract boolean saveItem(SQLiteDatabase db);

    protected boolean isSynchroAvailable() {
        // synchro works only with all needed data in place
        return SettingsActivity.synchroDataLive(this) && !getPersonUID().isEmpty() && !getPerson().getKey().equals("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long itemID = getIntent().getLongExtra(EXTRA_ID, -1);
        // Falls back to the last used person from preferences, or -1 when none was stored.
        long extraPersonId = getIntent().getLongExtra(EXTRA_PERSON_ID, getLongPreference(MainActivity.LAST_PERSON_PREF, -1));
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(this);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        long personId;
        // Only positive ids count as existing items; 0 and -1 mean add.
        if (itemID > 0) {
            // existing item, fill with the data
            item = readItem(db, itemID);
            personId = item.getPersonId();
        } else {
            // new item, use current person
            personId = extraPersonId;
        }

        person = PersonTable.getPerson(db, personId);

        // item and person are set before subclasses continue after super.onCreate.
        databaseHelper.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.edit, menu);
        // make the delete button visible only if the item is editing
        menu.getItem(0).setVisible(item != null);
        return (true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_delete) {
            onDeleteClicked();
            return (true);
        } else if (id == R.id.action_save) {
            onSaveClicked();
            return (true);
        } else if (id == android.R.id.home) {
            // respond on Up button
            finish();
            return (true);
        }

        return (super.onOptionsItemSelected(item));
    }

    @Override
    public void onBillingUpdate(boolean purchaseNoAds, boolean purchasePremium) {
        // nothing needed
    }

}
