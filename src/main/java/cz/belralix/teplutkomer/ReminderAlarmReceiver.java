package cz.belralix.teplutkomer;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cz.belralix.teplutkomer.activity.CureAddActivity;
import cz.belralix.teplutkomer.activity.SettingsActivity;
import cz.belralix.teplutkomer.activity.TemperatureAddActivity;
import cz.belralix.teplutkomer.db.DatabaseHelper;
import cz.belralix.teplutkomer.db.ReminderTable;
import cz.belralix.teplutkomer.model.ReminderModel;

/**
 * Receives the alarms set by ReminderAlarmTask. It posts the reminder's notification (id = reminder
 * id), records the start in LastStart and sets the next alarm. A reminder deleted meanwhile posts
 * nothing.
 */
public class ReminderAlarmReceiver extends BroadcastReceiver {
    private static final String EXTRA_REMINDER_ID = "extra_reminder_id";
    private static final String EXTRA_ALARM_TIME = "extra_alarm_time";

    /**
     * The alarm's PendingIntent for the reminder. The request code is the reminder id, so a new
     * alarm of the same reminder replaces the old one.
     */
    static PendingIntent getAlarmIntent(Context context, ReminderModel reminder, long alarmTime) {
        Intent intent = new Intent(context, ReminderAlarmReceiver.class);
        intent.putExtra(EXTRA_REMINDER_ID, reminder.getId());
        intent.putExtra(EXTRA_ALARM_TIME, alarmTime);
        return PendingIntent.getBroadcast(context, (int) reminder.getId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ReminderTable table = new ReminderTable();
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ReminderModel reminder = table.getItem(db, intent.getLongExtra(EXTRA_REMINDER_ID, -1));
        if (reminder != null && !reminder.isDeleted()) {
            showNotification(context, reminder);
            // An alarm that fired late (device off, alarms lost) counts up to now, so the alerts
            // missed meanwhile are not all posted one after another.
            long alarmTime = intent.getLongExtra(EXTRA_ALARM_TIME, 0);
            table.updateLastStart(db, reminder, Math.max(alarmTime, System.currentTimeMillis()));
        }
        dbHelper.close();
        new ReminderAlarmTask(context).run();
    }

    private void showNotification(Context context, ReminderModel reminder) {
        final boolean medication = reminder.isMedicationReminder();
        final int notificationId = (int) reminder.getId();
        final boolean vibrate = SettingsActivity.isNotificationVibrateEnabled(context);
        Uri sound = SettingsActivity.getNotificationSound(context);
        // "" is the silent choice of the ringtone picker.
        if (sound.toString().isEmpty()) sound = null;

        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // From API 26 on the sound and vibration are those of the channel, fixed when it is created.
        if (manager.getNotificationChannel(reminder.getNotificationChannelId()) == null) {
            manager.createNotificationChannel(new NotificationChannelCompat.Builder(
                    reminder.getNotificationChannelId(), NotificationManagerCompat.IMPORTANCE_HIGH)
                    .setName(context.getString(medication ? R.string.reminder_medicine_reminder : R.string.reminder_temperature_reminder))
                    .setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT)
                    .setVibrationEnabled(vibrate)
                    .build());
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, reminder.getNotificationChannelId())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(sound)
                .setDefaults(vibrate ? NotificationCompat.DEFAULT_VIBRATE : 0);
        if (medication) {
            builder.setSmallIcon(R.mipmap.upozorneni)
                    .setContentTitle(context.getString(R.string.reminder_noti_medication_title))
                    .setContentText(context.getString(R.string.reminder_noti_medication_content))
                    .setContentIntent(CureAddActivity.getDismissIntent(reminder, notificationId, context));
        } else {
            builder.setSmallIcon(R.drawable.ic_teplota_reminder)
                    .setContentTitle(context.getString(R.string.temperature_add_pripomenuti_noti_title))
                    .setContentText(context.getString(R.string.temperature_add_pripomenuti_noti_content))
                    .setContentIntent(TemperatureAddActivity.getDismissIntent(reminder, notificationId, context));
        }
        manager.notify(notificationId, builder.build());
    }
}
