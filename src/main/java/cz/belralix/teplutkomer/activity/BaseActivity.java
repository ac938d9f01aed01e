package cz.belralix.teplutkomer.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import cz.belralix.teplutkomer.LocaleHelper;
import cz.belralix.teplutkomer.R;

import java.util.ArrayList;

/**
 * Adds simplified methods for preferences, showing info and dialogs to the AppCompatActivity
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Built lazily by showProgressDialog and reused while it exists. Set back to null only after a
     * dismiss of a showing dialog, so the next show builds a new one.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Holds every dialog opened by showSimpleDialog so onDestroy can dismiss those still open. The
     * close button removes its own entry.
     */
    protected final ArrayList<DialogInterface> simpleDialogs = new ArrayList<>();

    /**
     * BetterActivityResult is a wrapper to the ActivityResultContracts.
     *
     * You must launch BetterActivityResult and handle the result from the same class, because
     * system may kill the first activity after returning from the second activity.
     */
    protected final BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);

    /**
     * The wrapped context is what super receives, so resources loaded through this activity use
     * the app locale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // apply the app locale to the base context
        Context context = LocaleHelper.setLocale(newBase);
        super.attachBaseContext(context);
    }

    /**
     * Checks for given list of permissions
     * If some permission is missing then it ask for the permissions and returns false.
     * @param permissions array of permission to check
     * @param requestCode request code to identify permission request
     * @return true if all permission were granted. false if some permission is missing
     */
    protected boolean checkPermissions(String[] permissions, int requestCode) {
        // The loop stops at the first denied permission, but the request then covers the whole
        // array, including those already granted. An empty array returns true without a request.
        // False means a request is pending, and its answer arrives later under requestCode.
        boolean haveAllPermissions = true;
        // check and request for permissions
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                haveAllPermissions = false;
                break;
            }
        }
        if (!haveAllPermissions) {
            // ask for the permissions
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
        return haveAllPermissions;
    }

    /**
     * Only a showing dialog is dismissed and dropped. A built but hidden one is kept for reuse.
     */
    protected void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    protected int getIntPreference(String key, int defValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getInt(key, defValue);
    }

    protected long getLongPreference(String key, long defValue) {
        return getLongPreference(this, key, defValue);
    }

    protected static long getLongPreference(Context context, String key, long defValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getLong(key, defValue);
    }

    protected String getStringPreference(String key, String defValue) {
        return getStringPreference(this, key, defValue);
    }

    /**
     * Returns null only when defValue itself is null.
     */
    protected static String getStringPreference(Context context, String key, String defValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // getString may return null, fall back to the default value
        String val = prefs.getString(key, defValue);
        if (val == null) {
            val = defValue;
        }
        return val;
    }

    protected static boolean getBooleanPreference(Context context, String key, boolean defValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, defValue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // older Android versions need the app locale set on the activity itself
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            LocaleHelper.setLocale(this);
        }
    }

    /**
     * read value from intent with safe check for extras
     * @param intent intent to read from
     * @param key key of the extra data to read
     * @param defValue default value
     * @return data from intent or default value
     */
    protected long readExtra(Intent intent, String key, long defValue) {
        // A missing key, or a value stored under another type, also yields defValue.
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return(defValue);
        } else {
            return(extras.getLong(key, defValue));
        }
    }

    /**
     * read value from intent with safe check for extras
     * @param intent intent to read from
     * @param key key of the extra data to read
     * @param defValue default value
     * @return data from intent or default value
     */
    protected boolean readExtra(Intent intent, String key, boolean defValue) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return(defValue);
        } else {
            return(extras.getBoolean(key, defValue));
        }
    }

    /**
     * Dismiss all not dismissed dialogs and progress dialog
     */
    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, while the activity window still exists, so no dialog
        // window outlives the activity.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        for(DialogInterface dialog : simpleDialogs) {
            dialog.dismiss();
        }
        // Cleared after dismissing, so the list keeps no dialog of a destroyed activity.
        simpleDialogs.clear();

        super.onDestroy();
    }

    /**
     * Request the focus on some item and open the soft keyboard
     * @param targetItem item to focus on
     */
    protected void requestFocusAndOpenSoftInput(final EditText targetItem) {
        targetItem.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(targetItem, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Runs requestFocusAndOpenSoftInput 200 ms later on the view's queue instead of now. Use it
     * when the field is not yet ready to take focus.
     */
    protected void requestFocusAndOpenSoftInputDelayed(final EditText targetItem) {
        // delay the request
        targetItem.postDelayed(() -> requestFocusAndOpenSoftInput(targetItem), 200L);
    }

    /**
     * Restarts the app from MainActivity.
     * @param cleanStack start MainActivity in a new task and kill the current process
     */
    protected void restartApp(boolean cleanStack) {
        if (cleanStack) {
            // CLEAR_TASK drops the whole current task. System.exit then ends the process, so
            // MainActivity starts in a fresh one with static state rebuilt.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            System.exit(0);
        } else {
            // The process stays alive; only activities above MainActivity in its task are cleared.
            startActivityAndExit(MainActivity.class);
        }
    }

    protected void setIntPreference(String key, int value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // apply() writes to disk asynchronously, but readers of the same preferences see the new
        // value at once.
        prefs.edit().putInt(key, value).apply();
    }

    protected void setLongPreference(String key, long value) {
        setLongPreference(this, key, value);
    }

    protected static void setLongPreference(Context context, String key, long value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putLong(key, value).apply();
    }

    protected void setStringPreference(String key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit().putString(key, value).apply();
    }

    protected void showAlert(CharSequence msg) {
        showSimpleDialog(R.string.alert_dialog_title, R.string.btn_close, msg);
    }

    protected void showAlert(int msgId) {
        showAlert(getResources().getText(msgId));
    }

    protected void showMessageShort(int msgId) {
        Toast t = Toast.makeText(this, msgId, Toast.LENGTH_SHORT);
        t.show();
    }

    protected void showProgressDialog(int msgId) {
        showProgressDialog(getResources().getText(msgId));
    }

    protected void showProgressDialog(CharSequence msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
        }

        // While the dialog is shown, a new message is ignored; the first one stays until
        // dismissed.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        }
    }

    protected void showSimpleDialog(final int title, final int btnTitle, final CharSequence msg) {
        // Only the close button removes the dialog from simpleDialogs. A dialog closed another way
        // stays listed until onDestroy.
        final Dialog alert = new AlertDialog.Builder(this).setTitle(title).setMessage(msg).setNegativeButton(btnTitle, (dialog, which) -> {
            dialog.dismiss();
            simpleDialogs.remove(dialog);
        }).create();

        simpleDialogs.add(alert);
        alert.show();
    }

    protected void startActivityAndExit(Class<?> klass) {
        // Finishing first still lets the start below run, since this is only the context.
        // CLEAR_TOP reuses an existing instance of klass in the task and clears what is above it.
        finish();
        Intent intent = new Intent(this, klass);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
