package cz.belralix.teplutkomer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.preference.PreferenceManager;

import cz.belralix.teplutkomer.activity.LoginActivity;
import cz.belralix.teplutkomer.activity.MainActivity;
import cz.belralix.teplutkomer.activity.StartActivity;

import org.junit.Test;

/** Job 1: the app starts as Android starts it (MyApplication, then the launcher) and routes on. */
public class StartTest extends JobTest {

    /** Starts the launcher and returns the intent it routes on with once its delay has run. */
    private Intent route() {
        assertTrue(app instanceof MyApplication);
        Activity start = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(start instanceof StartActivity);
        idleFor(1000);
        assertTrue(start.isFinishing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertNotNull("StartActivity started nothing", next);
        return next;
    }

    /** README's start command: prints the screen the app reaches and its texts. */
    @Test
    public void startsOnTheMainScreen() {
        Activity screen = start(route());
        assertTrue(screen instanceof MainActivity);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "\n" + texts(screen.getWindow().getDecorView()));
    }

    /** With sync on start set, the start opens the sync screen when the last sync is over 12 hours old. */
    @Test
    public void syncOnStartRoutesToTheSyncScreenWhenDue() {
        setPreference(R.string.pref_sync_on_start_key, true);
        Intent next = route();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("synchro", next.getAction());

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("last_synchro", System.currentTimeMillis() - 11 * 3600_000L).commit();
        assertEquals(MainActivity.class.getName(), route().getComponent().getClassName());
    }

    /** The stored language index and theme apply at start: 3 is German, 2 the dark theme, 0 the system's language. */
    @Test
    public void startAppliesTheStoredLanguageAndTheme() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("app_lang", "7").commit();
        assertEquals("en", start(route()).getResources().getConfiguration().getLocales().get(0).getLanguage());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("app_lang", "3").commit();
        setPreference(R.string.pref_theme_key, "2");
        app.onCreate(); // the process starts again with the stored settings
        Configuration shown = start(route()).getResources().getConfiguration();
        assertEquals("de", shown.getLocales().get(0).getLanguage());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, shown.uiMode & Configuration.UI_MODE_NIGHT_MASK);

        // back to the system's language (index 0) in the same process
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("app_lang", "0").commit();
        assertEquals("en", start(route()).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
