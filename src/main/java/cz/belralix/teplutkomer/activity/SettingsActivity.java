/*
 * Runs the settings screen and gives other screens static readers for the stored preferences.
 * onCreate reuses the preference fragment found by its tag, or builds one with the current
 * purchase flags as arguments; later billing changes reach it through onBillingUpdate. The
 * fragment loads its preferences and binds summaries to values. It blocks the sync switches unless
 * premium is bought, and applies theme and language changes at once. For the notification sound it
 * hands the picker intent to the activity, which stores the picked URI and then asks the fragment
 * to refresh that summary.
 */
package cz.belralix.teplutkomer.activity;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import cz.belralix.teplutkomer.LocaleHelper;
import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.billing.BillingUpdateListener;

public class SettingsActivity extends BaseBillingActivity {
    /**
     * A preference value change listener that updates the preference's summary
     * to reflect its new value.
     */
    private static final Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = (preference, value) -> {
        // The value must be non-null, since its string form is used for both list lookup and plain
        // summaries.
        String stringValue = value.toString();

        if (preference instanceof ListPreference) {
            // For list preferences, look up the correct display value in
            // the preference's 'entries' list.
            ListPreference listPreference = (ListPreference) preference;
            // findIndexOfValue gives -1 when the stored value is not among the entry values, and
            // the summary is then cleared to null rather than showing a raw value.
            int index = listPreference.findIndexOfValue(stringValue);

            // Set the summary to reflect the new value.
            preference.setSummary(
                    index >= 0 ? listPreference.getEntries()[index] : null);
        } else {
            // For all other preferences, set the summary to the value's
            // simple string representation.
            preference.setSummary(stringValue);
        }
        // Returning true accepts the change, so the new value is saved; a false return here would
        // veto every bound preference.
        return true;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        setupActionBar();
        initViews();

        // Display the fragment as the main content.
        Fragment mainPreferenceFragment = getSupportFragmentManager()
                .findFragmentByTag(MainPreferenceFragment.TAG);
        // A fragment found by tag, as after recreation, keeps its own saved arguments; only a
        // newly built one takes the activity's current purchase flags.
        if (mainPreferenceFragment == null) {
            mainPreferenceFragment = MainPreferenceFragment.newInstance(isNoAdsPurchased(), isPremiumPurchased());
        }
        // The tag is passed again so that the next recreation can find this fragment and reuse it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, mainPreferenceFragment, MainPreferenceFragment.TAG)
                .commit();
    }

    /**
     * Set up the {@link ActionBar}.
     */
    private void setupActionBar() {
        @Nullable
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Show the Up button in the action bar.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.title_activity_settings);
        }
    }

    private void initViews() {
        FrameLayout adView = findViewById(R.id.ad_view_container);
        // Loads the banner ad into the container view, using this screen's own ad unit id.
        initializeAd(adView, R.string.banner_ad_nastaveni_unit_id);
    }

    public static void applyTheme(Context context) {
        // Reads the stored theme id and applies it through the int overload below.
        applyTheme(getTheme(context));
    }

    /**
     * Sets the night mode for the whole app: 1 is always light, 2 is always dark, and any other
     * id, including the default 0, follows the system on Android 10 and later and battery saver
     * before that.
     */
    public static void applyTheme(int themeId) {
        if (themeId == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (themeId == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM :
                            AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
            );
        }
    }

    /**
     * Binds a preference's summary to its value. More specifically, when the
     * preference's value is changed, its summary (line of text below the
     * preference title) is updated to reflect the value. The summary is also
     * immediately updated upon calling this method. The exact display format is
     * dependent on the type of preference.
     *
     * @see #sBindPreferenceSummaryToValueListener
     */
    private static void bindPreferenceSummaryToValue(Preference preference) {
        // findPreference returns null when the key is not in the loaded XML, and such calls are
        // then silently skipped.
        if (preference == null) {
            return;
        }
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);

        // Trigger the listener immediately with the preference's
        // current value.
        sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                BaseActivity.getStringPreference(preference.getContext(), preference.getKey(), ""));
    }

    public static int getTemperaturesCount(Context context) {
        // The stored choice is offset by 2, so the default "3" yields 5. A stored value that is
        // not a whole number makes parseInt throw NumberFormatException.
        return Integer.parseInt(BaseActivity.getStringPreference(context,
                context.getString(R.string.pref_temperatures_count_key), "3")) + 2;
    }

    public static int getTheme(Context context) {
        // With nothing stored, the default "0" leads applyTheme into its follow-system branch.
        return Integer.parseInt(BaseActivity.getStringPreference(context,
                context.getString(R.string.pref_theme_key), "0"));
    }

    public static boolean isNotificationVibrateEnabled(Context context) {
        return BaseActivity.getBooleanPreference(context,
                context.getString(R.string.pref_notifications_vibrate_key), true);
    }

    public static String getDrugsDescription(Context context, int prefId) {
        String pref = context.getString(prefId);
        return BaseActivity.getStringPreference(context, pref, "");
    }

    public static Uri getNotificationSound(Context context) {
        // When no sound has been stored, the system default notification sound is used. A stored
        // "" from choosing silent parses to an empty Uri, not to the default.
        String defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString();
        return Uri.parse(BaseActivity.getStringPreference(context,
                context.getString(R.string.pref_notifications_sound_key), defaultSound));
    }

    private static String getRingToneTitle(Ringtone ringtone, Context context) {
        try {
            // getTitle can throw SecurityException when the title cannot be read, so a placeholder
            // title is shown instead of crashing the settings screen.
            return ringtone.getTitle(context);
        } catch (SecurityException e) {
            return "???";
        }
    }

    public static boolean synchroDataLive(Context context) {
        return BaseActivity.getBooleanPreference(context,
                context.getString(R.string.pref_sync_live_key), false);
    }

    public static boolean synchroDataOnStart(Context context) {
        return BaseActivity.getBooleanPreference(context,
                context.getString(R.string.pref_sync_on_start_key), false);
    }

    public static boolean useFahrenheit(Context context) {
        // Only the stored string "1" means Fahrenheit; any other value, including the resource
        // default, gives false.
        return BaseActivity.getStringPreference(context,
                context.getString(R.string.pref_units_temp_key),
                context.getString(R.string.pref_units_temp_def)).equals("1");
    }

    public static boolean usePounds(Context context) {
        // Only the stored string "1" means pounds, as with the temperature unit above.
        return BaseActivity.getStringPreference(context,
                context.getString(R.string.pref_units_weight_key),
                context.getString(R.string.pref_units_weight_def)).equals("1");
    }

    /**
     * Called when the purchase state changes; passes it on to the preference fragment.
     *
     * @param isNoAdsPurchased True if just NO ADS feature has been purchased
     * @param isPremiumPurchased True if PREMIUM feature has been purchased
     */
    @Override
    public void onBillingUpdate(boolean isNoAdsPurchased, boolean isPremiumPurchased) {
        // Every attached MainPreferenceFragment gets the new flags; if none is attached, the
        // update is dropped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainPreferenceFragment) {
                ((MainPreferenceFragment)fragment).onBillingUpdate(isNoAdsPurchased, isPremiumPurchased);
            }
        }
    }

    /**
     * This fragment shows general preferences only.
     */
    @SuppressWarnings("WeakerAccess")
    public static class MainPreferenceFragment extends PreferenceFragmentCompat implements BillingUpdateListener {
        /**
         * These argument keys are shared by getBaseArguments, setPurchasedInfo and onCreate, so
         * the flags written by one are read by the others.
         */
        private static final String KEY_IS_NO_ADS_PURCHASED = "isNoAdsPurchased";
        private static final String KEY_IS_PREMIUM_PURCHASED = "isPremiumPurchased";
        @SuppressWarnings("WeakerAccess")
        public static final String TAG = "MainPreferenceFragment";

        // Flags for holding the purchase statuses
        private boolean isNoAdsPurchased = false;
        private boolean isPremiumPurchased = false;

        // Bottom sheet dialog, needs to be a field so that onClickListener of the button inside it can access and dismiss it.
        private com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog;

        /**
         * Used as the sync switches' change listener, where returning false rejects the toggle;
         * without premium it also offers a dialog whose Yes button starts the premium purchase.
         */
        private boolean checkPremium() {
            if (isPremiumPurchased())
                return true;
            if (getActivity() != null)
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.premium_only_buy)
                        .setPositiveButton(R.string.btn_yes, (dialog, which) -> launchPurchasePremium())
                        .setNegativeButton(R.string.btn_no, null).show();
            return false;
        }

        private void initInAppPurchases() {
            Preference restore = findPreference(getString(R.string.pref_restore_purchases_key));
            if (restore != null) {
                // Returning false leaves the click to the default preference handling after
                // restore has been started.
                restore.setOnPreferenceClickListener(pref -> {
                    if (getActivity() != null)
                        ((SettingsActivity)getActivity()).restorePurchases();
                    return false;
                });
            }

            Preference premiumPref = findPreference(getString(R.string.pref_buy_premium_key));
            if (premiumPref != null) {
                // Shows the premium info sheet; the actual purchase starts only from its button.
                premiumPref.setOnPreferenceClickListener(preference -> {
                    showPremiumInfo();
                    return false;
                });
            }
        }

        private void initLang() {
            // Unlike the other keys, this one is a literal string rather than a string resource.
            Preference langPref = findPreference("app_lang");
            if (langPref != null) {
                SettingsActivity.bindPreferenceSummaryToValue(langPref);
                // This listener replaces the summary listener just bound, so the summary is not
                // refreshed here; the language is saved first, and restartApp then gets whether
                // the new value equals "0".
                langPref.setOnPreferenceChangeListener((preference, newValue) -> {
                    LocaleHelper.persistLanguage(getActivity(), newValue.toString());
                    if (getActivity() != null)
                        ((SettingsActivity)getActivity()).restartApp(newValue.equals("0"));
                    return true;
                });
            }
        }

        private void initSynchro() {
            SwitchPreference sync = findPreference(getString(R.string.pref_sync_on_start_key));
            if (sync != null) {
                sync.setOnPreferenceChangeListener((preference, newValue) -> checkPremium());
            }
            SwitchPreference syncLive = findPreference(getString(R.string.pref_sync_live_key));
            if (syncLive != null) {
                syncLive.setOnPreferenceChangeListener((preference, newValue) -> checkPremium());
            }
        }

        private void initTheme() {
            Preference themePref = findPreference(getString(R.string.pref_theme_key));
            if (themePref != null) {
                bindPreferenceSummaryToValue(themePref);
                // Replacing the bound listener is why the summary listener must be called by hand
                // below.
                themePref.setOnPreferenceChangeListener((preference, newValue) -> {
                    SettingsActivity.applyTheme(Integer.parseInt(newValue.toString()));
                    // The summary shows the new value, and this listener stays for the next change.
                    sBindPreferenceSummaryToValueListener.onPreferenceChange(preference, newValue);
                    return true;
                });
            }
        }

        private void launchPurchasePremium() {
            if (getActivity() != null)
                ((SettingsActivity)getActivity()).launchPurchasePremium();
        }

        /**
         * The flags travel as arguments so that a fragment recreated by the system still has them
         * in onCreate.
         */
        public static MainPreferenceFragment newInstance(boolean isNoAdsPurchased, boolean isPremiumPurchased) {
            MainPreferenceFragment fragment = new MainPreferenceFragment();
            fragment.setArguments(fragment.getBaseArguments(isNoAdsPurchased, isPremiumPurchased));
            return fragment;
        }

        /**
         * Updates both the fields and the arguments, so a later recreation restores the latest
         * flags and not the ones given to newInstance.
         */
        private void setPurchasedInfo(boolean isNoAdsPurchased, boolean isPremiumPurchased) {
            this.isNoAdsPurchased = isNoAdsPurchased;
            this.isPremiumPurchased = isPremiumPurchased;

            Bundle args = new Bundle();
            args.putBoolean(KEY_IS_NO_ADS_PURCHASED, isNoAdsPurchased);
            args.putBoolean(KEY_IS_PREMIUM_PURCHASED, isPremiumPurchased);
            // putAll merges into an existing bundle; a new bundle is set only when the fragment
            // has no arguments yet.
            if (getArguments() == null)
                setArguments(args);
            else
                getArguments().putAll(args);
        }

        private void showPremiumInfo() {
            // The sheet layout is inflated without a parent because the dialog takes it as its
            // content view.
            View contentView = getLayoutInflater().inflate(R.layout.premium_bottom_sheet, null);

            // onClick listener for "Get Premium" button
            View.OnClickListener buyClickListener = view -> {
                launchPurchasePremium();

                // Close the dialog now that purchase flow has been launched
                if (bottomSheetDialog != null)
                    bottomSheetDialog.cancel();
            };

            // The layout must contain a view with id buy_premium, otherwise setOnClickListener
            // throws.
            View buy_premium = contentView.findViewById(R.id.buy_premium);
            buy_premium.setOnClickListener(buyClickListener);

            if (getActivity() != null) {
                // Each call builds a new dialog and overwrites the field, so the buy button always
                // cancels the dialog that was shown most recently.
                bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(getActivity());
                bottomSheetDialog.setContentView(contentView);
                bottomSheetDialog.show();
            }
        }

        /**
         * Adjust the UI to show or hide purchases.
         */
        private void updateInAppPurchases() {
            Preference premiumPref = findPreference(getString(R.string.pref_buy_premium_key));
            if (premiumPref != null) {
                // The buy entry is shown only while premium has not been bought; restore stays
                // visible either way.
                premiumPref.setVisible(!isPremiumPurchased());
            }
        }

        /**
         * Runs when the preferences are created and again after the picker result, through
         * onRingtoneChanged.
         */
        private void updateRingtoneSummary() {
            Uri uri = SettingsActivity.getNotificationSound(getActivity());
            Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), uri);
            Preference pref = findPreference(getString(R.string.pref_notifications_sound_key));
            // getRingtone returns null for a URI it cannot resolve, for example "" after choosing
            // silent, and the summary then says silent.
            if (pref != null) {
                pref.setSummary(ringtone != null ? getRingToneTitle(ringtone, getActivity()) : getString(R.string.pref_ringtone_silent));
            }
        }

        @SuppressWarnings("SameParameterValue")
        Bundle getBaseArguments(boolean isNoAdsPurchased, boolean isPremiumPurchased) {
            Bundle args = new Bundle();
            args.putBoolean(KEY_IS_NO_ADS_PURCHASED, isNoAdsPurchased);
            args.putBoolean(KEY_IS_PREMIUM_PURCHASED, isPremiumPurchased);
            return args;
        }

        protected boolean isNoAdsPurchased() {
            return isNoAdsPurchased;
        }

        protected boolean isPremiumPurchased() {
            return isPremiumPurchased;
        }

        @Override
        public void onBillingUpdate(boolean isNoAdsPurchased, boolean isPremiumPurchased) {
            // The flags are stored first because updateInAppPurchases reads them through
            // isPremiumPurchased.
            setPurchasedInfo(isNoAdsPurchased, isPremiumPurchased);
            updateInAppPurchases();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // With no arguments, both flags keep their false defaults.
            Bundle bundle = getArguments();
            if (bundle != null) {
                isNoAdsPurchased = bundle.getBoolean(KEY_IS_NO_ADS_PURCHASED, false);
                isPremiumPurchased = bundle.getBoolean(KEY_IS_PREMIUM_PURCHASED, false);
            }
        }

        @Override
        public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
            // The XML must be loaded first, because every findPreference call below depends on it.
            addPreferencesFromResource(R.xml.pref_main);

            initLang();
            initTheme();

            bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_units_temp_key)));
            bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_units_weight_key)));
            bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_temperatures_count_key)));
            updateRingtoneSummary();

            bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_drugs_description_ibuprofen_key)));
            bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_drugs_description_paracetamol_key)));
            bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_drugs_description_acylpyrin_key)));
            bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_drugs_description_vlastni_lek_key)));

            initSynchro();
            initInAppPurchases();
            // Sets the buy entry's visibility from the flags that onCreate read from the
            // arguments.
            updateInAppPurchases();
        }

        @Override
        public boolean onPreferenceTreeClick(@NonNull Preference preference) {
            // A click on the sound preference is handled here by opening the system ringtone
            // picker, and true marks the click as consumed.
            if (preference.getKey().equals(getString(R.string.pref_notifications_sound_key))) {
                final Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.select_notifications_sound));
                // The currently stored sound is passed so that the picker preselects it.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, SettingsActivity.getNotificationSound(getActivity()));
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                // Offering silent means the picker can return a null URI, which is later stored as
                // "".
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI);
                if (getActivity() != null)
                    ((SettingsActivity)getActivity()).openSelectRingtone(intent);
                return true;
            }
            return super.onPreferenceTreeClick(preference);
        }
    }

    public void openSelectRingtone(Intent intent) {
        // The picker result is sent to onResultSelectRingtone; activityLauncher is provided by the
        // base class.
        activityLauncher.launch(intent, result -> onResultSelectRingtone(result));
    }

    private void onResultSelectRingtone(androidx.activity.result.ActivityResult result) {
        int resultCode = result.getResultCode();
        // A cancelled picker leaves the stored sound unchanged.
        if (resultCode == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                // A null pick means the user chose silent; it is stored as "", which
                // updateRingtoneSummary shows as silent.
                String uriValue = (uri == null) ? "" : uri.toString();
                setStringPreference(getString(R.string.pref_notifications_sound_key), uriValue);
                // The summary is refreshed after storing, because the fragment reads the value
                // back from preferences.
                onRingtoneChanged();
            }
        }
    }

    private void onRingtoneChanged() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainPreferenceFragment) {
                ((MainPreferenceFragment)fragment).updateRingtoneSummary();
            }
        }
    }

}
