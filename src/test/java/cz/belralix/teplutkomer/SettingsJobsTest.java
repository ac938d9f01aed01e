/*
 * Drives the settings screen under Robolectric. It opens MainActivity, triggers the drawer's
 * settings item, and finds the preference fragment by its tag. The helpers click a preference or
 * pick an entry from the list dialog it opens, then idle the looper so the change reaches the
 * default shared preferences. The assertions read those values back through SettingsActivity's
 * static getters. A lifecycle callback registered while opening keeps track of the newest
 * SettingsActivity, because a theme change recreates the screen and later steps must act on the
 * new instance.
 */
package cz.belralix.teplutkomer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import cz.belralix.teplutkomer.activity.MainActivity;
import cz.belralix.teplutkomer.activity.SettingsActivity;
import cz.belralix.teplutkomer.db.Srazeni;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 15: settings, opened from the drawer; what the user changes lands in the preferences. */
public class SettingsJobsTest extends JobTest {

    /**
     * The settings activity that clicks and result deliveries act on; the main test swaps in the
     * recreated instance after the theme change.
     */
    private SettingsActivity settings;
    /**
     * Set each time a SettingsActivity is created after the callback is registered, so it stays
     * null until a recreation such as the one a theme change causes.
     */
    private SettingsActivity recreated;

    /**
     * The returned fragment is looked up by its tag, so a fragment added under another tag would
     * come back null and every helper below would fail on it.
     */
    private SettingsActivity.MainPreferenceFragment openSettings() {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // The activity started by the drawer's settings action becomes the one the helpers and
        // ringtone results talk to.
        settings = next(main);
        // Registered only after the first settings screen exists, so the callback captures later
        // creations only, never the one just opened.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) {
                if (activity instanceof SettingsActivity) recreated = (SettingsActivity) activity;
            }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        return (SettingsActivity.MainPreferenceFragment) settings.getSupportFragmentManager()
                .findFragmentByTag(SettingsActivity.MainPreferenceFragment.TAG);
    }

    /**
     * Preferences are found by key string, so the resource id is resolved through the fragment
     * first.
     */
    private static Preference click(SettingsActivity.MainPreferenceFragment fragment, int keyRes) {
        return click(fragment, fragment.getString(keyRes));
    }

    /**
     * findPreference gives null for an unknown key, and performClick then fails, so a wrong key
     * shows up as an exception rather than a silent pass.
     */
    private static Preference click(SettingsActivity.MainPreferenceFragment fragment, String key) {
        Preference preference = fragment.findPreference(key);
        preference.performClick();
        // Idling lets any dialog, started activity or preference write queued by the click finish
        // before the caller inspects it.
        idle();
        return preference;
    }

    /** Opens a list setting and picks one of its entries. */
    private static void choose(SettingsActivity.MainPreferenceFragment fragment, int keyRes, int entry) {
        choose(fragment, fragment.getString(keyRes), entry);
    }

    /**
     * Expects the click to have opened an AlertDialog with a list; the entry is a zero-based index
     * into the list view's laid-out children.
     */
    private static void choose(SettingsActivity.MainPreferenceFragment fragment, String key, int entry) {
        click(fragment, key);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The child view, the position and the id are all taken from the same index, so entry 1
        // picks the second row.
        list.performItemClick(list.getChildAt(entry), entry, entry);
        idle();
    }

    /**
     * Returns the raw stored string or null; used where a typed getter would hide the stored form,
     * as with the empty sound value.
     */
    private String preference(String key) {
        return PreferenceManager.getDefaultSharedPreferences(app).getString(key, null);
    }

    @Test
    public void changedSettingsLandInThePreferences() throws Exception {
        // One long run is needed because later steps depend on earlier state: owned premium for
        // the sync switches, and the recreated screen for the language.
        SettingsActivity.MainPreferenceFragment fragment = openSettings();
        choose(fragment, R.string.pref_units_temp_key, 1);
        choose(fragment, R.string.pref_units_weight_key, 1);
        // Index 4 of the count list is expected to store a count of 8, as asserted below.
        choose(fragment, R.string.pref_temperatures_count_key, 4);
        assertTrue(SettingsActivity.useFahrenheit(app));
        assertTrue(SettingsActivity.usePounds(app));
        assertEquals(8, SettingsActivity.getTemperaturesCount(app));

        // vibration off; a sound from the ringtone picker, then silent
        click(fragment, R.string.pref_notifications_vibrate_key);
        assertFalse(SettingsActivity.isNotificationVibrateEnabled(app));
        click(fragment, R.string.pref_notifications_sound_key);
        // The sound preference starts the ringtone picker for a result; the test plays the
        // picker's answer back to settings with receiveResult.
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri sound = Uri.parse("content://media/internal/audio/media/7");
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, sound));
        assertEquals(sound, SettingsActivity.getNotificationSound(app));
        click(fragment, R.string.pref_notifications_sound_key);
        picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        // An OK result with no picked URI is expected to store an empty string, which is checked
        // in its raw stored form.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent());
        assertEquals("", preference(app.getString(R.string.pref_notifications_sound_key)));

        // a drug description shows with the drug's info
        click(fragment, R.string.pref_drugs_description_ibuprofen_key);
        // The description preference opens an edit dialog with the platform edit field; after OK,
        // fullInfo of the first medication ends with the text in parentheses.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("max 3x a day");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(Srazeni.getListSrazeniMedikaci().get(0).fullInfo(app).endsWith(" (max 3x a day)"));

        // buy premium opens the premium offer; the account owns premium, restore finds it
        click(fragment, R.string.pref_buy_premium_key);
        // The premium offer dialog is recognised by its buy_premium view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.buy_premium));
        ownPremium();
        // The buy entry stays visible after ownPremium until restore purchases is clicked, which
        // hides it.
        Preference buy = fragment.findPreference(fragment.getString(R.string.pref_buy_premium_key));
        assertTrue(buy.isVisible());
        click(fragment, R.string.pref_restore_purchases_key);
        assertFalse(buy.isVisible());
        // with premium the sync switches switch
        click(fragment, R.string.pref_sync_live_key);
        click(fragment, R.string.pref_sync_on_start_key);
        assertTrue(SettingsActivity.synchroDataLive(app));
        assertTrue(SettingsActivity.synchroDataOnStart(app));

        // light, then dark: each applies at once and shows
        choose(fragment, R.string.pref_theme_key, 1);
        // Entry 1 gives MODE_NIGHT_NO and its label becomes the summary; entry 2 is stored as "2"
        // and gives MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        ListPreference theme = fragment.findPreference(app.getString(R.string.pref_theme_key));
        assertEquals(theme.getEntries()[1], theme.getSummary());
        choose(fragment, R.string.pref_theme_key, 2);
        assertEquals("2", preference(app.getString(R.string.pref_theme_key)));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // a language (English) is stored and the app restarts from the main screen; the theme has
        // recreated the screen meanwhile
        settings = recreated;
        choose((SettingsActivity.MainPreferenceFragment) settings.getSupportFragmentManager()
                .findFragmentByTag(SettingsActivity.MainPreferenceFragment.TAG), "app_lang", 2);
        assertEquals("2", preference("app_lang"));
        assertTrue(settings.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void syncSwitchesWithoutPremiumAreVetoedWithTheOffer() {
        SettingsActivity.MainPreferenceFragment fragment = openSettings();
        SwitchPreference live = (SwitchPreference) click(fragment, R.string.pref_sync_live_key);
        assertFalse(live.isChecked());
        assertFalse(SettingsActivity.synchroDataLive(app));
        assertEquals(app.getString(R.string.premium_only_buy), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
