/*
 * Shows a start screen and, after a 900 ms delay, opens and closes the database once, then checks
 * runtime permissions. If all are held, it opens login with an immediate-sync action when sync on
 * start is enabled and needed, or the main screen otherwise. If any permission is denied, it
 * requests the whole list. The result callback then calls startNextActivity again, which repeats
 * the check before moving on.
 */
package cz.belralix.teplutkomer.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.db.DatabaseHelper;

public class StartActivity extends BaseActivity {
    private final static int START_DELAY_MS = 900;
    private static final int REQUEST_PERMISSIONS = 8001;
    private Context context;
    private final Handler handler = new Handler();

    /**
     * Stops at the first denied permission, requests the whole array at once and returns false.
     * Null entries are skipped, and true means every entry is already held.
     */
    private boolean checkPermissions()
    {
        String[] permissions = getPermissions();
        for (String permission : permissions)
        {
            if ( permission != null )
            {
                if (ContextCompat.checkSelfPermission(this,
                        permission)
                        == PackageManager.PERMISSION_DENIED)
                {
                    ActivityCompat
                            .requestPermissions(this,
                                    permissions,
                                    REQUEST_PERMISSIONS);
                    return false;
                }
            }
        }
        return true;
    }

    private String[] getPermissions()
    {
        return new String[] {
                Manifest.permission.INTERNET,
                Manifest.permission.VIBRATE,
                Manifest.permission.WAKE_LOCK,
                "com.android.alarm.permission.SET_ALARM"
        };
    }

    private void init() {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
        // Opening a writable database lets the helper create or upgrade its tables before the next
        // screen needs them; it is closed right after.
        databaseHelper.getWritableDatabase();
        databaseHelper.close();
        startNextActivity();
    }

    private void startNextActivity() {
        if (checkPermissions()) {
            // Both conditions must hold: the user's sync-on-start preference and LoginActivity's
            // own check.
            if (SettingsActivity.synchroDataOnStart(StartActivity.this) && LoginActivity.isSynchroNeeded(StartActivity.this)) {
                Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                intent.setAction(LoginActivity.ACTION_SYNCHRO_NOW);
                startActivity(intent);
                // The start screen is finished so that Back does not return to it.
                finish();
            } else {
                startActivityAndExit(MainActivity.class);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        @Nullable
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.app_name);
        }

        context = this;
        // init runs on the main thread's handler after the delay; onDestroy removes it if the
        // screen goes away first.
        handler.postDelayed(this::init, START_DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        // A screen gone before its delay, as on rotation, starts nothing; the new one posts again.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this screen's own request code resumes startup; any other result is ignored.
        if (requestCode == REQUEST_PERMISSIONS) {
            startNextActivity();
        }
    }
}
