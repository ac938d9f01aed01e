/*
 * Builds a PDF summary of one person's records over a chosen time range, then opens it or sends
 * it. onCreate restores the range, loads the person and wires the views. The period dialog and the
 * date pickers change the shared calendarFrom and calendarTo, which exportHtml reads. An export
 * renders HTML in an off-screen WebView and prints it through PdfPrinter to a file in app-private
 * storage once the page has loaded. The file is then copied into Downloads and handed to a view or
 * send chooser. For users without premium, each export locks the create button again until another
 * rewarded ad has been watched.
 */
package cz.belralix.teplutkomer.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.switchmaterial.SwitchMaterial;

import cz.belralix.teplutkomer.ChartHelper;
import cz.belralix.teplutkomer.ExportHtmlGenerator;
import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.Utils;
import cz.belralix.teplutkomer.db.DatabaseHelper;
import cz.belralix.teplutkomer.db.PersonTable;
import cz.belralix.teplutkomer.model.PersonModel;
import cz.belralix.teplutkomer.model.SpinnerItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pdf.PdfPrinter;

/**
 * Premium state, the permission check and the progress dialog come from the BaseBillingActivity
 * parent rather than from this class.
 */
public class ExportActivity extends BaseBillingActivity {

    /**
     * Intent extra holding the person's id as a long; when it is absent, -1 is passed to
     * PersonTable.getPerson.
     */
    public static final String EXTRA_PERSON_ID = "personId";
    /**
     * Saved-state keys; both range ends are stored as epoch milliseconds.
     */
    private static final String KEY_DATE_FROM = "dateFrom";
    private static final String KEY_DATE_TO = "dateTo";
    /**
     * Request code that links the storage-permission result back to onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS_WEBPRINT = 8001;
    private TextView obdobi;
    private TextView dateFromView;
    private TextView dateToView;
    private PersonModel personModel;
    /**
     * Start of the export range; setCalendars(0) creates a new instance, and every other path
     * changes this one in place.
     */
    private Calendar calendarFrom;
    /**
     * End of the export range; a date picked by the user sets it to the last millisecond of that
     * day.
     */
    private Calendar calendarTo;
    private LinearLayout dateFromLayout;
    private LinearLayout dateToLayout;
    private SwitchMaterial showList;
    private SwitchMaterial showGraph;
    private SwitchMaterial showLegend;
    private SwitchMaterial showCalendar;
    private LinearLayout rewardLayout;
    private Button create;
    private Button show;
    /**
     * Holds the loaded ad; it is null before a load, after a failed load, and as soon as the ad
     * has been shown.
     */
    private RewardedAd mRewardedAd;
    /**
     * Holds the on-screen chart; it is handed to ExportHtmlGenerator so the report can include the
     * graph.
     */
    private ChartHelper chartHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_export);
        Intent intent = getIntent();
        // Defaults to -1 when the extra is missing.
        long personId = intent.getLongExtra(EXTRA_PERSON_ID, -1);

        // Must run before initViews, because the date labels are filled from these calendars
        // there.
        initCalendars(savedInstanceState);

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(this);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        personModel = PersonTable.getPerson(db, personId);
        // personModel may be null; updateActionBar checks for that before setting the subtitle.
        databaseHelper.close();

        updateActionBar();
        initViews();
    }

    private void initViews() {
        initObdobiView();

        dateFromView = findViewById(R.id.date_from);
        dateFromView.setOnClickListener(view -> {
            DatePickerDialog.OnDateSetListener date = (view1, year, monthOfYear, dayOfMonth) -> {
                // clear() zeroes the time fields before the date is set, so the range starts at
                // midnight, e.g. a pick of 5 March gives 5 March 00:00:00.000.
                calendarFrom.clear();
                calendarFrom.set(year, monthOfYear, dayOfMonth);
                updateDateFromLabel();
            };

            new DatePickerDialog(ExportActivity.this, date, calendarFrom.get(Calendar.YEAR),
                    calendarFrom.get(Calendar.MONTH), calendarFrom.get(Calendar.DAY_OF_MONTH)).show();
        });
        updateDateFromLabel();
        dateToView = findViewById(R.id.date_to);
        dateToView.setOnClickListener(view -> {
            DatePickerDialog.OnDateSetListener date = (view1, year, monthOfYear, dayOfMonth) -> {
                // This set overload leaves milliseconds untouched, so the next line sets them.
                // Together they move the end to the last instant of the chosen day and include all
                // of it.
                calendarTo.set(year, monthOfYear, dayOfMonth, 23, 59, 59);
                calendarTo.set(Calendar.MILLISECOND, 999);
                updateDateToLabel();
            };

            new DatePickerDialog(ExportActivity.this, date, calendarTo.get(Calendar.YEAR),
                    calendarTo.get(Calendar.MONTH), calendarTo.get(Calendar.DAY_OF_MONTH)).show();
        });
        updateDateToLabel();
        dateFromLayout = findViewById(R.id.date_from_layout);
        dateToLayout = findViewById(R.id.date_to_layout);
        // The custom date rows stay hidden until "select range" is chosen in the period dialog.
        setDateLayoutsVisibility(false);

        showList = findViewById(R.id.show_list);
        showCalendar = findViewById(R.id.show_calendar);
        showGraph = findViewById(R.id.show_graph);
        showLegend = findViewById(R.id.show_legend);

        create = findViewById(R.id.create);
        // Starts enabled only for premium users; onBillingUpdate and the ad callbacks change it
        // later.
        create.setEnabled(this.isPremiumPurchased());
        create.setOnClickListener(view -> {
            // From Android 10 the Downloads copy goes through MediaStore and needs no storage
            // permission. On older versions a false result from checkPermissions leaves the export
            // to onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    || checkPermissions(getPermissions(), REQUEST_PERMISSIONS_WEBPRINT)) {
                exportHtml();
                // Without premium, an export uses up the unlock: create is disabled, the reward
                // area is shown and the next ad starts loading.
                if (!isPremiumPurchased()) {
                    create.setEnabled(false);
                    rewardLayout.setVisibility(View.VISIBLE);
                    show.setEnabled(false);
                    loadRewardedAd();
                }
            }
        });

        initRewardLayout();

        LineChart chart = findViewById(R.id.chart);
        chartHelper = new ChartHelper(chart);
        chartHelper.initChart(false);
    }

    private void initRewardLayout() {
        rewardLayout = findViewById(R.id.reward_layout);
        // Stays hidden until the billing state or the outcome of an ad load decides what to show.
        rewardLayout.setVisibility(View.GONE);

        show = findViewById(R.id.watch_ad);
        show.setOnClickListener(v -> {
            showRewardedAd();
        });
        // Kept disabled until onAdLoaded stores an ad and enables it.
        show.setEnabled(false);
        if (!isPremiumPurchased()) {
            loadRewardedAd();
        }
    }

    private void showRewardedAd() {
        // mRewardedAd is null when no ad has loaded or the last one was already shown.
        if (mRewardedAd != null) {
            Activity activityContext = this;
            // The reward listener unlocks create for one export and disables the watch button.
            mRewardedAd.show(activityContext, rewardItem -> {
                create.setEnabled(true);
                show.setEnabled(false);
                rewardLayout.setVisibility(View.VISIBLE);
            });
        } else {
            // Shown when no ad is ready, for example after a failed load.
            Toast.makeText(this, getString(R.string.firebase_error, ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void loadRewardedAd() {
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // The reference is dropped once the ad is shown, so the same ad cannot be shown
                // twice. A new one loads only after the next export or billing update.
                mRewardedAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {

            }

            @Override
            public void onAdDismissedFullScreenContent() {
            }
        };

        // The ad unit id is read from a string resource.
        RewardedAd.load(this, getString(R.string.ad_reward_pdf_summary), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        // Premium may have been bought while the ad was loading. In that case the
                        // ad is not kept and create is unlocked.
                        if (isPremiumPurchased()) {
                            create.setEnabled(true);
                            show.setEnabled(false);
                            rewardLayout.setVisibility(View.GONE);
                        } else {
                            create.setEnabled(false);
                            show.setEnabled(true);
                            rewardLayout.setVisibility(View.VISIBLE);
                            mRewardedAd = rewardedAd;
                            mRewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // If the load fails and the user has no premium, create and watch both
                        // stay disabled until some later call loads another ad.
                        if (isPremiumPurchased()) {
                            create.setEnabled(true);
                            show.setEnabled(false);
                            rewardLayout.setVisibility(View.GONE);
                        } else {
                            create.setEnabled(false);
                            show.setEnabled(false);
                            rewardLayout.setVisibility(View.VISIBLE);
                            mRewardedAd = null;
                            String error = getString(R.string.firebase_error, loadAdError.getMessage());
                            Toast.makeText(ExportActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void updateDateToLabel() {
        dateToView.setText(Utils.formatDate(calendarTo.getTime()));
    }

    private void updateDateFromLabel() {
        dateFromView.setText(Utils.formatDate(calendarFrom.getTime()));
    }

    private void exportHtml() {
        long dateFrom = calendarFrom.getTimeInMillis();
        long dateTo = calendarTo.getTimeInMillis();
        ExportHtmlGenerator exportHtmlGenerator = new ExportHtmlGenerator(this, personModel, dateFrom, dateTo, chartHelper);
        // The graph is included only when its switch is both enabled and checked; the period
        // dialog enables it only for short ranges.
        String html = exportHtmlGenerator.getHtml(showList.isChecked(), showCalendar.isChecked(), showGraph.isEnabled() && showGraph.isChecked(), showLegend.isChecked());
        webViewPrint(html);
    }

    private void webViewPrint(String html) {
        // The WebView is never attached to the layout; it only renders the HTML for printing.
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            // Printing starts in onPageFinished so that the content has loaded before the print
            // adapter is created.
            public void onPageFinished(WebView view, String url) {
                createWebPrintJob(view);
            }
        });
        webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);
    }

    private void createWebPrintJob(WebView webView) {
        // The PDF is written to app-private storage first and copied out later. Putting the
        // current millis in the filename keeps the names of separate exports apart.
        File exportDir = this.getFilesDir();
        String filename = "sickchildlog_export_" + System.currentTimeMillis() + ".pdf";
        // The dialog is dismissed in both the failure and success callbacks.
        showProgressDialog(R.string.please_wait);
        createWebPrintJob(this, webView, exportDir, filename, new PdfPrinter.Callback() {
            @Override
            public void onFailure() {
                dismissProgressDialog();
            }

            @Override
            public void success(String path) {
                // Turns the private file path into a content URI that other apps can open.
                Uri uri = copyFileToDownloads(path);
                dismissProgressDialog();
                if (uri != null) {
                    String message = getString(R.string.export_success, uri.getPath());
                    Toast.makeText(ExportActivity.this, message, Toast.LENGTH_LONG).show();
                    shareReport(uri);
                } else {
                    // A null URI here means the Downloads entry could not be created or written, so
                    // nothing is shared.
                    Toast.makeText(ExportActivity.this, "Error!!!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void shareReport(Uri uri) {
        Intent intent = new Intent();
        // setFlags replaces any flags set before; the later calls use addFlags, so read permission
        // is kept.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        SwitchMaterial send = findViewById(R.id.send);
        // The send switch picks ACTION_SEND with the PDF as a stream attachment; otherwise
        // ACTION_VIEW opens it directly.
        if (send.isChecked()) {
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.export_mail_subject));
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            // NO_HISTORY keeps the viewer activity off the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        Intent intentNew = Intent.createChooser(intent, "Share");
        intentNew.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        startActivity(intentNew);
    }

    /**
     * Static, and it uses only its arguments: it prints the WebView to exportDir/filename as A4 at
     * 600 dpi with no margins and reports the result through listener.
     */
    public static void createWebPrintJob(Activity activity, WebView webView, File exportDir, String filename,
                                         PdfPrinter.Callback listener) {
        String jobName = activity.getString(R.string.app_name) + " Document";
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4).setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600)).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();

        PdfPrinter printAdapter = new PdfPrinter(attributes);
        PrintDocumentAdapter pda;
        // The overload that takes a job name needs Lollipop; older versions use the one without
        // arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pda = webView.createPrintDocumentAdapter(jobName);
        } else {
            pda = webView.createPrintDocumentAdapter();
        }
        printAdapter.print(pda, exportDir, filename, new PdfPrinter.Callback() {
            @Override
            public void onFailure() {
                listener.onFailure();
            }

            @Override
            public void success(String path) {
                listener.success(path);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS_WEBPRINT) {
            // Only one permission is requested, so the first result decides; a granted permission
            // restarts the export.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                exportHtml();
            } else {
                Toast.makeText(this, R.string.export_no_permissions, Toast.LENGTH_LONG).show();
            }
        }
    }

    private String[] getPermissions() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    private Uri copyFileToDownloads(String path) {
        File downloadsFolder = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
        File file = new File(path);
        Uri uri;
        ContentResolver contentResolver = getContentResolver();
        // On Android 10+ a Downloads entry with name, MIME type and size is inserted through
        // MediaStore, and insert can return null. Older versions instead build a FileProvider URI
        // for a file of the same name in the public Downloads folder, using the authority given
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            contentValues.put(MediaStore.MediaColumns.SIZE, file.length());
            uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            // For example, files/sickchildlog_export_123.pdf maps to
            // Downloads/sickchildlog_export_123.pdf.
            File destinationFile = new File(downloadsFolder, file.getName());
            uri = FileProvider.getUriForFile(this.getApplicationContext(),
                    "cz.belralix.teplutkomer.provider",
                    destinationFile);
        }

        if (uri != null) {
            // The file is copied in 1 KB chunks, and both streams are closed either way. After an
            // IOException null is returned, so a partly written file is not shared.
            try (OutputStream outputStream = contentResolver.openOutputStream(uri);
                 BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file))) {
                if (outputStream != null) {
                    byte[] buffer = new byte[1024];
                    int len;
                    // read returns -1 at end of stream, which ends the loop; each pass writes only
                    // the len bytes actually read.
                    while ((len = bufferedInputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, len);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                uri = null;
            }
        }
        return uri;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (calendarFrom != null) {
            outState.putLong(KEY_DATE_FROM, calendarFrom.getTimeInMillis());
        }
        if (calendarTo != null) {
            outState.putLong(KEY_DATE_TO, calendarTo.getTimeInMillis());
        }
    }

    /**
     * Truncates the current time to the hour, or to midnight when withHours is true. For example,
     * 14:37:12.345 becomes 14:00:00.000, or 00:00:00.000 of the same day.
     */
    private long getCurrentClearedTime(boolean withHours) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear(Calendar.MILLISECOND);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MINUTE);
        if (withHours) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
        }
        return calendar.getTimeInMillis();
    }

    private void initCalendars(Bundle savedInstanceState) {
        // setCalendars(0) creates both Calendar instances, which the other branches and the
        // restore below need. The default range is the last 24 hours up to now.
        setCalendars(0);
        if (savedInstanceState != null) {
            long dateFrom = savedInstanceState.getLong(KEY_DATE_FROM, 0);
            // A missing key reads as 0, so the default range is kept.
            if (dateFrom > 0) {
                calendarFrom.setTimeInMillis(dateFrom);
            }
            long dateTo = savedInstanceState.getLong(KEY_DATE_TO, 0);
            if (dateTo > 0) {
                calendarTo.setTimeInMillis(dateTo);
            }
        }
    }

    private void initObdobiView() {
        List<SpinnerItem> obdobiList = new ArrayList<>();
        // Each item's last argument is its length in days, used by setCalendars.
        obdobiList.add(new SpinnerItem(1, getString(R.string.last_days_1), 1));
        obdobiList.add(new SpinnerItem(2, getString(R.string.last_days_2), 2));
        obdobiList.add(new SpinnerItem(3, getString(R.string.last_days_3), 3));
        obdobiList.add(new SpinnerItem(4, getString(R.string.last_days_7), 7));
        obdobiList.add(new SpinnerItem(5, getString(R.string.last_days_14), 14));
        obdobiList.add(new SpinnerItem(6, getString(R.string.last_days_30), 30));
        obdobiList.add(new SpinnerItem(7, getString(R.string.select_range), 0));

        ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<>(this, R.layout.alert_dialog_adapter_item,
                obdobiList);

        obdobi = findViewById(R.id.obdobi);
        obdobi.setOnClickListener(v -> new AlertDialog.Builder(v.getContext())
                .setTitle(R.string.export_obdobi)
                .setAdapter(adapter, (dialog, which) -> {
                    SpinnerItem selected = adapter.getItem(which);
                    if (selected == null) {
                        return;
                    }
                    // a value of 0 means a custom range picked by the user
                    setDateLayoutsVisibility(selected.getValue() == 0);
                    // The graph is allowed only for 1, 2, 3 and 7 days; 14, 30 and a custom range
                    // disable it.
                    showGraph.setEnabled(selected.getValue() == 1 || selected.getValue() == 2 || selected.getValue() == 3 || selected.getValue() == 7);
                    obdobi.setText(selected.getName());
                    // For a custom range, setCalendars(0) resets the range to the last 24 hours,
                    // and the user then adjusts it with the pickers.
                    setCalendars(selected.getValue());
                    updateDateFromLabel();
                    updateDateToLabel();
                })

                .setNegativeButton(android.R.string.cancel, null)
                .show());

    }

    /**
     * With value 1 at 14:37, the range is 15:00 yesterday to 15:00 today, i.e. 24 hours ending at
     * the end of the current hour. With value 7 on 10 March, it runs from 4 March 00:00 to 10
     * March 23:59:59.999: midnight minus one millisecond, plus one day. That gives seven whole
     * days, today included.
     */
    private void setCalendars(int value) {
        if (value == 0) {
            calendarFrom = Calendar.getInstance();
            calendarFrom.add(Calendar.HOUR_OF_DAY, -24);
            calendarTo = Calendar.getInstance();
        } else if (value == 1) {
            calendarFrom.setTimeInMillis(getCurrentClearedTime(false));
            calendarFrom.add(Calendar.HOUR_OF_DAY, -23);
            calendarTo.setTimeInMillis(getCurrentClearedTime(false));
            calendarTo.add(Calendar.HOUR_OF_DAY, 1);
        } else {
            calendarFrom.setTimeInMillis(getCurrentClearedTime(true));
            calendarFrom.add(Calendar.DATE, (value - 1) *-1);
            calendarTo.setTimeInMillis(getCurrentClearedTime(true));
            calendarTo.add(Calendar.MILLISECOND, -1);
            calendarTo.add(Calendar.DATE, 1);
        }
    }

    private void setDateLayoutsVisibility(boolean visible) {
        dateFromLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        dateToLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The subtitle is set only when the person was found.
     */
    private void updateActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.create_summary);
            if (personModel != null) {
                actionBar.setSubtitle(personModel.getName());
            }
        }
    }

    @Override
    public void onBillingUpdate(boolean billingEnabled, boolean isPremium) {

        if (isPremium) {
            create.setEnabled(true);
            show.setEnabled(false);
            rewardLayout.setVisibility(View.GONE);
        } else {
            create.setEnabled(false);
            rewardLayout.setVisibility(View.VISIBLE);
            show.setEnabled(false);
            loadRewardedAd();
        }
    }

}
