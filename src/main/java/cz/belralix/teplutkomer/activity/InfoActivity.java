/*
 * Shows the app information screen with an up-navigation toolbar and a button that opens the app's
 * store listing.
 */
package cz.belralix.teplutkomer.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.Utils;

public class InfoActivity extends BaseActivity {
    private void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.info_title);
        }
    }

    private void initViews() {
        // The button delegates to Utils.openAppOnGooglePlay with this activity as context.
        findViewById(R.id.btn_zobrazit_gplay).setOnClickListener(view -> Utils.openAppOnGooglePlay(InfoActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        setupToolbar();
        initViews();
    }
}
