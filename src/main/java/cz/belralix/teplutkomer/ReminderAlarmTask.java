package cz.belralix.teplutkomer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import cz.belralix.teplutkomer.db.DatabaseHelper;
import cz.belralix.teplutkomer.db.ReminderTable;
import cz.belralix.teplutkomer.model.ReminderModel;

import java.util.List;

/**
 * Sets one exact alarm per stored, not deleted reminder of every person, at its next alert.
 * Each reminder has its own PendingIntent (request code = reminder id), so running this again
 * replaces the alarms instead of adding more. A reminder with no alert left gets no alarm.
 */
public class ReminderAlarmTask implements Runnable {
    private final Context context;

    public ReminderAlarmTask(Context context) {
        // The alarms outlive the screen that asks for them.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        List<ReminderModel> reminders = new ReminderTable().getItems(dbHelper.getReadableDatabase(), false);
        dbHelper.close();

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ReminderModel reminder : reminders) {
            List<Long> alarms = reminder.calculateNextAlarms();
            if (alarms.isEmpty()) continue;
            long time = alarms.get(0);
            PendingIntent pendingIntent = ReminderAlarmReceiver.getAlarmIntent(context, reminder, time);
            // Below API 23 setExact is already exact; from 23 on it would wait for the end of Doze.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            }
        }
    }
}
