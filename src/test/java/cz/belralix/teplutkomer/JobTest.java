package cz.belralix.teplutkomer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.firebase.auth.FirebaseAuth;

import cz.belralix.teplutkomer.activity.MainActivity;
import cz.belralix.teplutkomer.db.DatabaseHelper;
import cz.belralix.teplutkomer.db.PersonTable;
import cz.belralix.teplutkomer.model.PersonModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the job tests: each test starts from a freshly installed app (empty database, signed
 * out, nothing bought, empty Firebase tree), with the permissions Android grants at install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected Application app;

    @Before
    public void freshInstall() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the stand-ins and the database helper are process-wide, as they are on a device
        field(DatabaseHelper.class, "sInstance").set(null, null);
        Class<?> repo = Class.forName("com.google.firebase.database.Repo");
        Object database = field(repo, "INSTANCE").get(null);
        field(repo, "root").set(database, null);
        ((Collection<?>) field(repo, "registrations").get(database)).clear();
        field(FirebaseAuth.class, "currentUser").set(FirebaseAuth.getInstance(), null);
        ((Collection<?>) field(FirebaseAuth.class, "listeners").get(FirebaseAuth.getInstance())).clear();
        ownedPurchases().clear();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.VIBRATE,
                Manifest.permission.WAKE_LOCK, "com.android.alarm.permission.SET_ALARM",
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.USE_EXACT_ALARM);
    }

    /**
     * The process ends with the test: AppCompat's process-wide list of live screens and its night
     * mode would otherwise carry this test's activities into the next one's theme changes.
     */
    @After
    public void endProcess() throws Exception {
        ((Collection<?>) field(AppCompatDelegate.class, "sActivityDelegates").get(null)).clear();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @SuppressWarnings("unchecked")
    private static List<Purchase> ownedPurchases() throws Exception {
        return (List<Purchase>) field(BillingClient.class, "ownedPurchases").get(null);
    }

    /** The Play Store account owns premium: the one way to pass the purchase check, for tests only. */
    protected static void ownPremium() throws Exception {
        Constructor<Purchase> c = Purchase.class.getDeclaredConstructor(List.class, String.class, int.class, boolean.class);
        c.setAccessible(true);
        ownedPurchases().add(c.newInstance(Collections.singletonList("premium"), "token-premium", Purchase.PurchaseState.PURCHASED, true));
    }

    /** Runs what is due on the main thread (stand-in callbacks, posted work). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected SQLiteDatabase db() {
        return DatabaseHelper.getInstance(app).getWritableDatabase();
    }

    protected long addPerson(String name) {
        return PersonTable.insertPerson(db(), new PersonModel(0, true, name, 0, "", false, 0, 0, "1", true, "", "", 0));
    }

    protected void setPreference(int keyRes, Object value) {
        android.content.SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(app).edit();
        String key = app.getString(keyRes);
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else e.putString(key, String.valueOf(value));
        e.commit();
    }

    /** Starts an activity and runs it to resumed, with what it posts at once. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Starts the activity an explicit intent names. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that the given one started last, started in turn. */
    protected <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        return start(intent);
    }

    /** The shown rows of a diary list: each its temperature or title, in order. */
    protected static String rows(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.temperature);
            if (text == null) text = list.getChildAt(i).findViewById(R.id.title);
            sb.append(text.getText()).append('\n');
        }
        return sb.toString().trim();
    }

    /** Taps a row of a list as a finger does (RecyclerItemClickListener reads touches). */
    protected static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Picks a day in the date dialog the field opens, as the user does. */
    protected static void pickDate(View field, Calendar day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks a time in the time dialog the field opens. */
    protected static void pickTime(View field, int hour, int minute) {
        field.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The x values of a chart's first data set (the readings' times). */
    protected static List<Float> xs(LineChart chart) {
        List<Float> xs = new ArrayList<>();
        for (Entry e : chart.getData().getDataSets().get(0).getValues()) xs.add(e.getX());
        return xs;
    }

    /** The main screen's toolbar title. */
    protected static CharSequence title(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getTitle();
    }

    /** The texts the screen shows, in view order. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString().trim();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
