/*
 * Covers reminders from end to end. A premium user adds a medicine reminder from the reminders tab
 * and edits it, and its alarm raises a notification whose intent opens a medication record; a
 * measurement reminder does the same for a new temperature reading. open and save pass a form's
 * result back to MainActivity by hand, using the request intent kept in a field, so each save must
 * follow the open of the same form. The last two tests call ReminderModel directly to check
 * calculateNextAlarms and the type-dependent channel and one-time checks, with times built by at
 * in local time.
 */
package cz.belralix.teplutkomer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.belralix.teplutkomer.activity.CureAddActivity;
import cz.belralix.teplutkomer.activity.MainActivity;
import cz.belralix.teplutkomer.activity.ReminderAddActivity;
import cz.belralix.teplutkomer.activity.TemperatureAddActivity;
import cz.belralix.teplutkomer.db.ReminderTable;
import cz.belralix.teplutkomer.model.ReminderModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: the reminders tab (premium), adding and editing a reminder, its alarm and notification. */
public class ReminderJobsTest extends JobTest {

    /**
     * Taps the item view at that adapter position; the position must already be laid out, or
     * findViewByPosition returns null.
     */
    private static void tap(RecyclerView list, int position) {
        tap(list, list.getLayoutManager().findViewByPosition(position));
    }

    /**
     * Intent of the form last opened by open; save sends its result against this, so it belongs to
     * the most recent open.
     */
    private Intent request;

    /** Runs the form that the main screen started for a result. */
    private <T extends Activity> T open(MainActivity main) {
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        return start(request);
    }

    /** Saves the form and hands its result back to the main screen, as Android does. */
    private void save(MainActivity main, Activity form) {
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertTrue(form.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();
    }

    @Test
    public void medicineReminderIsListedEditedAndItsAlarmNotifies() throws Exception {
        // notifications allowed by the user (runtime permission on API 33+)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        long personId = addPerson("Eva");
        ownPremium();
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.navigation_alerts).performClick();
        idle();
        main.findViewById(R.id.fab_reminders).performClick();
        idle();
        // The second entry of the list in the dialog raised by fab_reminders opens the form used
        // here, whose stored type below is the medicine one.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 1);

        // daily from tomorrow to the day after, at 9:00 and 21:00, every day
        ReminderAddActivity add = open(main);
        // Tomorrow at local midnight; nine and twentyOne are 9 and 21 hours after it, the two
        // alarm times picked below.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long nine = day.getTimeInMillis() + 9 * 3600_000L, twentyOne = day.getTimeInMillis() + 21 * 3600_000L;
        ((TextView) add.findViewById(R.id.title)).setText("Nurofen");
        add.findViewById(R.id.cure_sirup).performClick();
        pickDate(add.findViewById(R.id.start_date), day);
        // A start time of 0:00 makes timeFrom equal to that midnight, which is checked after
        // saving.
        pickTime(add.findViewById(R.id.start_time), 0, 0);
        add.findViewById(R.id.trvani_dni).performClick();
        Calendar end = (Calendar) day.clone();
        end.add(Calendar.DAY_OF_MONTH, 2);
        pickDate(add.findViewById(R.id.end_date), end);
        // The times are entered in reverse order, yet the first alarm scheduled is still 9:00.
        pickTime(add.findViewById(R.id.add_alarm_time), 21, 0);
        pickTime(add.findViewById(R.id.add_alarm_time), 9, 0);
        save(main, add);

        List<ReminderModel> rows = new ReminderTable().getItems(db(), personId, false);
        assertEquals(1, rows.size());
        ReminderModel row = rows.get(0);
        assertEquals("Nurofen", row.getTitle());
        assertEquals(ReminderModel.REMINDER_TYPE_CURE, row.getReminderType());
        assertEquals(128, row.getLek());
        // Period 1 means every day; the schedule test below uses 2 for every second day.
        assertEquals(1, row.getPeriod());
        assertEquals(day.getTimeInMillis(), row.getTimeFrom());
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        // The next scheduled alarm must be a wake-up alarm at 9:00 tomorrow.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(nine, alarm.triggerAtTime);
        assertTrue(texts(main.findViewById(R.id.data_list)).startsWith("Nurofen"));

        // edit: a tap on the row; only title, note and medicine change
        ((RecyclerView) main.findViewById(R.id.data_list)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_layout).performClick();
        ReminderAddActivity edit = open(main);
        assertEquals("Nurofen", ((TextView) edit.findViewById(R.id.title)).getText().toString());
        ((TextView) edit.findViewById(R.id.title)).setText("Ibalgin");
        ((TextView) edit.findViewById(R.id.note)).setText("after food");
        save(main, edit);
        row = new ReminderTable().getItem(db(), row.getId());
        assertEquals("Ibalgin", row.getTitle());
        assertEquals("after food", row.getNote());
        // The edit keeps the start, so the schedule is unchanged.
        assertEquals(day.getTimeInMillis(), row.getTimeFrom());
        assertTrue(texts(main.findViewById(R.id.data_list)).startsWith("Ibalgin\nafter food"));

        // the alarm goes off: notification on the medicine channel, LastStart, next alarm at 21:00
        alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
        // The edit did not move the alarm; it is still 9:00.
        assertEquals(nine, alarm.triggerAtTime);
        // fireAlarm delivers the alarm, and idle lets the work it starts run to its end.
        shadowOf(alarmManager).fireAlarm(alarm);
        idle();
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        // The notification id is the reminder's row id cast to int.
        Notification notification = shadowOf(notificationManager).getNotification((int) row.getId());
        assertEquals("cz.belralix.teplutkomer_cureReminder_1", notification.getChannelId());
        assertEquals(app.getString(R.string.reminder_noti_medication_title), shadowOf(notification).getContentTitle());
        assertEquals(app.getString(R.string.reminder_noti_medication_content), shadowOf(notification).getContentText());
        // LastStart now holds the fired time, so 9:00 is no longer a next alarm and 21:00 follows.
        assertEquals(nine, new ReminderTable().getItem(db(), row.getId()).getLastStart());
        assertEquals(twentyOne, shadowOf(alarmManager).peekNextScheduledAlarm().triggerAtTime);

        // opening it starts a medication record with the reminder's title, and clears it
        CureAddActivity cure = start(shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals("Ibalgin", ((TextView) cure.findViewById(R.id.title)).getText().toString());
        assertEquals(0, shadowOf(notificationManager).size());
    }

    /** The other kind: a measurement reminder's notification opens a new temperature reading. */
    @Test
    public void measurementAlarmNotifiesAndOpensANewReading() {
        long personId = addPerson("Eva");
        // One minute ahead, so the alarm lies in the future.
        long soon = System.currentTimeMillis() + 60_000;
        // times, from and to are all equal to soon, so it is a one-time reminder; LastStart one
        // millisecond earlier keeps soon as a next alarm.
        long id = new ReminderTable().insert(db(), new ReminderModel(-1, personId, String.valueOf(soon), soon, soon, soon - 1, 0,
                ReminderModel.REMINDER_TYPE_MEASUREMENT, 1, false, "", "", "", "", 0));
        // Runs the scheduling task directly, without going through the UI.
        new ReminderAlarmTask(app).run();
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
        assertEquals(soon, alarm.triggerAtTime);
        shadowOf(alarmManager).fireAlarm(alarm);
        idle();
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(notificationManager).getNotification((int) id);
        assertEquals("cz.belralix.teplutkomer_measureReminder_1", notification.getChannelId());
        assertEquals(app.getString(R.string.temperature_add_pripomenuti_noti_title), shadowOf(notification).getContentTitle());
        // a one-time reminder has no next alarm
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
        assertTrue(start(shadowOf(notification.contentIntent).getSavedIntent()) instanceof TemperatureAddActivity);
        assertEquals(0, shadowOf(notificationManager).size());
    }

    /** A time on the given day of a June week (no daylight-saving change), in local time. */
    private static long at(int day, int hour, int minute) {
        // clear() drops the fields of the current time, so only the values set here count.
        // Calendar is lenient, so a day such as -300 rolls back into an earlier month and year.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2030, Calendar.JUNE, 10 + day, hour, minute);
        return c.getTimeInMillis();
    }

    /**
     * The id and person id are both 1, and the remaining arguments are zero or empty; only the
     * type, the times joined by ";", from, to, LastStart and period vary.
     */
    private static ReminderModel reminder(int type, String times, long from, long to, long lastStart, int period) {
        return new ReminderModel(1, 1, times, from, to, lastStart, 0, type, period, false, "", "", "", "", 0);
    }

    @Test
    public void nextAlarmsFollowTheSchedule() {
        // times of day in any order and from any date; every 2nd day; nothing up to LastStart
        String times = at(0, 21, 0) + ";" + at(-300, 9, 0);
        // Trace: day 0 at 9:00 equals LastStart and is dropped, while 21:00 is kept; with period
        // 2, days 2 and 4 follow, and day 4 ends at 23:00, so both of its times fit. The 9:00
        // taken from day -300 counts only by its time of day.
        assertEquals(Arrays.asList(at(0, 21, 0), at(2, 9, 0), at(2, 21, 0), at(4, 9, 0), at(4, 21, 0)),
                reminder(1, times, at(0, 0, 0), at(4, 23, 0), at(0, 9, 0), 2).calculateNextAlarms());
        // no end: ten days after the start, up to the start's time of day
        List<Long> alarms = reminder(1, at(0, 8, 0) + ";" + at(0, 13, 0), at(0, 12, 0), 0, 0, 1).calculateNextAlarms();
        // Day 0 at 8:00 comes before the 12:00 start; on day 10 the 8:00 alarm is kept and 13:00
        // is not, as it is past 12:00.
        assertEquals(at(10, 8, 0), (long) alarms.get(alarms.size() - 1));
        // at most 51, still in time order
        StringBuilder six = new StringBuilder();
        // Six times (23, 19, 15, 11, 7 and 3) in falling order with a trailing separator. Ten days
        // from day 0 at 0:00 would give 60 alarms, which are cut to 51.
        for (int hour = 23; hour > 0; hour -= 4) six.append(at(0, hour, 0)).append(';');
        alarms = reminder(1, six.toString(), at(0, 0, 0), 0, 0, 1).calculateNextAlarms();
        assertEquals(51, alarms.size());
        List<Long> sorted = new ArrayList<>(alarms);
        Collections.sort(sorted);
        assertEquals(sorted, alarms);
        // period 0 (one time): the one alarm
        assertEquals(Arrays.asList(at(0, 9, 0)), reminder(1, String.valueOf(at(0, 9, 0)), at(0, 9, 0), at(0, 9, 0), at(0, 8, 0), 0).calculateNextAlarms());
        // days are calendar days: 8:00 stays 8:00 over the clock change of 27 October 2030
        Calendar eight = Calendar.getInstance();
        // Calendar.add(DATE) keeps 8:00 local time each day, so across a clock change one step is
        // 23 or 25 hours. The end, one minute after the third alarm, includes it.
        eight.clear();
        eight.set(2030, Calendar.OCTOBER, 26, 8, 0);
        List<Long> daily = new ArrayList<>();
        for (int i = 0; i < 3; i++, eight.add(Calendar.DATE, 1)) daily.add(eight.getTimeInMillis());
        assertEquals(daily, reminder(1, String.valueOf(daily.get(0)), daily.get(0), daily.get(2) + 60_000, 0, 1).calculateNextAlarms());
    }

    @Test
    public void reminderTypeChoosesTheChannelAndEqualEndsMeanOneTime() {
        // from equal to to makes this one-time even though its period is 1.
        ReminderModel medication = reminder(ReminderModel.REMINDER_TYPE_CURE, "", at(0, 9, 0), at(0, 9, 0), 0, 1);
        ReminderModel measurement = reminder(ReminderModel.REMINDER_TYPE_MEASUREMENT, "", at(0, 9, 0), at(1, 9, 0), 0, 1);
        assertTrue(medication.isMedicationReminder() && !medication.isMeasurementReminder() && medication.isOneTimeReminder());
        assertTrue(measurement.isMeasurementReminder() && !measurement.isMedicationReminder() && !measurement.isOneTimeReminder());
        assertEquals("cz.belralix.teplutkomer_cureReminder_1", medication.getNotificationChannelId());
        assertEquals("cz.belralix.teplutkomer_measureReminder_1", measurement.getNotificationChannelId());
        // Type 3 is neither kind and gets the "other" channel id.
        assertEquals("other", reminder(3, "", 0, 0, 0, 1).getNotificationChannelId());
    }
}
