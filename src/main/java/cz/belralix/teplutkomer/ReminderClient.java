package cz.belralix.teplutkomer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connects a screen to ReminderService. doBindService and doUnbindService pair with the screen's
 * life cycle; setAlarmForNotification works in every state, before the binding completes and
 * after unbinding the alarms are set directly.
 */
public class ReminderClient {
    private final Context context;
    private ReminderService.ReminderBinder binder;
    private boolean isBound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof ReminderService.ReminderBinder) {
                binder = (ReminderService.ReminderBinder) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };

    public ReminderClient(Context context) {
        this.context = context;
    }

    public void doBindService() {
        isBound = context.bindService(new Intent(context, ReminderService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void doUnbindService() {
        if (isBound) {
            context.unbindService(connection);
            isBound = false;
        }
        binder = null;
    }

    public void setAlarmForNotification() {
        if (binder != null) {
            binder.setAlarmForNotification();
        } else {
            new ReminderAlarmTask(context).run();
        }
    }
}
