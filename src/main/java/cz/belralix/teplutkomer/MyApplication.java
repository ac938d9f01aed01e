/*
 * Applies the saved app language to the base context before it is used and again after each
 * configuration change, then applies the theme when the application is created.
 */
package cz.belralix.teplutkomer;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import cz.belralix.teplutkomer.activity.SettingsActivity;

public class MyApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.setLocale(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
        LocaleHelper.setLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SettingsActivity.applyTheme(this);
    }
}
