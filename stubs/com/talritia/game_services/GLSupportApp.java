package com.talritia.game_services;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/**
 * Stand-in for the maker's game_services library: the application base, which creates the
 * notification channel that the subclass names.
 */
public class GLSupportApp extends Application {

    public static String NOTIFICATION_CHANNEL_ID;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    getApplicationInfo().loadLabel(getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
