package cz.belralix.teplutkomer;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound by ReminderClient; its binder sets the reminder alarms.
 */
public class ReminderService extends Service {
    private final IBinder binder = new ReminderBinder();

    public class ReminderBinder extends Binder {
        /**
         * Sets the alarms of all stored reminders (ReminderAlarmTask), on the calling thread.
         */
        public void setAlarmForNotification() {
            new ReminderAlarmTask(ReminderService.this).run();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
