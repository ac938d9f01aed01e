package cz.belralix.teplutkomer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.preference.PreferenceManager;

import java.util.Locale;

/**
 * Applies the language chosen in settings to a context.
 */
public class LocaleHelper {
    /**
     * An array of supported languages.
     * Note the first value is a blank (Use System as default).
     */
    private static final String[] LANGS = {
            "",
            "cs",
            "en",
            "de",
            "sk",
            "fr",
            "pl",
    };
    public static final String PREF_APP_LANG_KEY = "app_lang";
    public static final String PREF_APP_LANG_KEY_DEF = "0";


    /**
     * Returns the prefLanguage.
     *
     * @param context The context of the application
     * @return The selected language
     */
    private static String getPersistedData(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The preference holds an index into LANGS as a string; for example "2" selects "en". A
        // non-numeric value makes parseInt throw.
        String prefLang = preferences.getString(PREF_APP_LANG_KEY, PREF_APP_LANG_KEY_DEF);
        if (prefLang == null) {
            prefLang = PREF_APP_LANG_KEY_DEF;
        }

        int langId = Integer.parseInt(prefLang);
        // Index 0 and out-of-range values fall back to the system's language. Locale.getDefault
        // is not used, since setLocale replaces it with the last chosen language.
        if (langId >= 1 && langId < LANGS.length) {
            return LANGS[langId];
        } else {
            return Resources.getSystem().getConfiguration().locale.getLanguage(); //Default is system locale language
        }
    }

    /**
     * Sets the specified Locale to the preference.
     *
     * @param context The context of the application
     */
    @SuppressLint("ApplySharedPref")
    public static void persistLanguage(Context context, String locale) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The value must be a numeric index string, as getPersistedData expects. commit writes
        // synchronously, so the value can be read as soon as this returns.
        preferences.edit().putString(PREF_APP_LANG_KEY, locale).commit();
    }


    public static Context setLocale(Context context) {
        String locale = getPersistedData(context);

        // From API N the locale goes into a new configuration context. Older versions change the
        // resources in place and return the same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, locale);
        }

        return updateResourcesLegacy(context, locale);
    }


    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, String localeStr) {
        Locale locale = new Locale(localeStr);
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);

        // Keeps right-to-left layout in step with the chosen locale.
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private static Context updateResourcesLegacy(Context context, String localeStr) {
        Locale locale = new Locale(localeStr);
        Locale.setDefault(locale);

        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }
}
