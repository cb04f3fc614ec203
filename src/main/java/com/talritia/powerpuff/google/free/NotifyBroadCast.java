/*
 * Receives the broadcast that LocalService schedules through AlarmManager and posts a reminder
 * notification on the channel that GlobalApp names. The tap target is built twice: first as a
 * plain activity PendingIntent, then as a TaskStackBuilder one that replaces it, so a tap uses the
 * second.
 */
package com.talritia.powerpuff.google.free;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

public class NotifyBroadCast extends BroadcastReceiver {

    /**
     * Fetched on each onReceive before showNotification, which needs it set.
     */
    private NotificationManager mNM;

    // Unique Identification Number for the Notification.
    private int NOTIFICATION = R.string.local_service_started;

    @Override
    public void onReceive(Context context, Intent intent) {
        mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        showNotification(context);
    }

    /**
     * Shows the reminder notification that opens the game.
     */
    private void showNotification(Context cont) {
        // Replaced by the later setContentIntent call, so only the stack-built intent takes
        // effect.
        PendingIntent contentIntent = PendingIntent.getActivity(cont, 0, new Intent(cont, FullActivity.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String text = cont.getResources().getString(R.string.JerryHungry);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(cont, GlobalApp.NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(R.mipmap.icon)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .setContentTitle(cont.getResources().getString(R.string.app_name))
                        .setContentText(text);

        Intent notifyIntent =
                new Intent(cont, FullActivity.class);
        // Creates the PendingIntent
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(cont);
        // Adds the back stack 
        stackBuilder.addParentStack(FullActivity.class);
        // Adds the Intent to the top of the stack
        stackBuilder.addNextIntent(notifyIntent);
        PendingIntent resultPendingIntent;
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        mBuilder.setContentIntent(resultPendingIntent);
        // The notification id is a fixed resource id, so each new alarm replaces the previous
        // reminder instead of adding another.
        mNM.notify(NOTIFICATION, mBuilder.build());
    }
}
