/*
 * Starts LocalService and checks the alarm it leaves behind: a wakeup broadcast to NotifyBroadCast
 * about a week ahead. Firing that alarm's PendingIntent is expected to post a reminder on the push
 * channel, and tapping it opens FullActivity at the top of a task stack.
 */
package com.talritia.powerpuff.google.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ScheduledAlarm startService() {
        LocalService service = Robolectric.setupService(LocalService.class);
        // The service must stop itself once the alarm is set; peekNextScheduledAlarm then reads
        // the alarm without removing it.
        assertTrue(shadowOf(service).isStoppedBySelf());
        return shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
    }

    @Test
    public void serviceSetsWeeklyAlarmForNotifyBroadCast() {
        ScheduledAlarm alarm = startService();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        long week = 7 * 24 * 60 * 60 * 1000L;
        // A week is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; the 60,000 ms tolerance covers the
        // clock moving between scheduling and this read.
        assertEquals(week, alarm.getTriggerAtMs() - ShadowSystem.currentTimeMillis(), 60_000);
        Intent target = shadowOf(alarm.operation).getSavedIntent();
        assertTrue(shadowOf(alarm.operation).isBroadcast());
        assertEquals(NotifyBroadCast.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void alarmPostsReminderThatOpensFullActivity() throws Exception {
        // send() delivers the saved broadcast; idling lets the receiver run before the
        // notification is looked up.
        startService().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        // Looks up an untagged notification whose id equals R.string.local_service_started, the id
        // the reminder is expected to be posted with.
        Notification reminder = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(R.string.local_service_started);
        assertEquals(app.getString(R.string.app_name), shadowOf(reminder).getContentTitle());
        assertEquals(app.getString(R.string.JerryHungry), shadowOf(reminder).getContentText());
        assertEquals(R.mipmap.icon, reminder.getSmallIcon().getResId());
        assertEquals("PowerPuffPushes", reminder.getChannelId());
        assertTrue((reminder.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertTrue(shadowOf(reminder.contentIntent).isActivity());
        Intent[] stack = shadowOf(reminder.contentIntent).getSavedIntents();
        // Parent-stack entries come first, so the activity the user lands on is the last intent.
        assertEquals(FullActivity.class.getName(), stack[stack.length - 1].getComponent().getClassName());
    }
}
