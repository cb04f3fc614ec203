package com.talritia.powerpuff.google.free;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

public class LocalService extends Service {
    @Override
    public void onCreate() {
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(this, NotifyBroadCast.class);
        PendingIntent pi;
        // FLAG_IMMUTABLE exists only from API 23; older versions pass no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pi = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getBroadcast(this, 0, i, 0);
        }
        // 24 * 60 * 60 * 1000 = 86,400,000 ms per day, times 7 = 604,800,000 ms. The 7L makes the
        // product a long.
        long delay = (24 * 60 * 60 * 1000) * 7L; // 7 days
        // The same intent and request code give the same PendingIntent, so each start replaces the
        // earlier alarm: one reminder, a week after the latest launch.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pi);
        // Nothing else runs here, so the service ends at once.
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    // Binder given to clients
    private final IBinder mBinder = new LocalBinder();

    @Override
    public void onDestroy() {

    }

    /**
     * Class used for the client Binder.  Because we know this service always
     * runs in the same process as its clients, we don't need to deal with IPC.
     */
    public class LocalBinder extends Binder {
        LocalService getService() {
            // Return this instance of LocalService so clients can call public methods
            return LocalService.this;
        }
    }
}
