package com.flurry.sdk;

import android.util.Log;

import com.flurry.android.marketing.messaging.FlurryMessagingListener;
import com.flurry.android.marketing.messaging.notification.FlurryMessage;

/**
 * Stand-in for the Flurry marketing SDK (not served): its listener and click record. The SDK's
 * setup, which registers a listener, is not part of it, so there is none.
 */
public final class ek {

    public static FlurryMessagingListener a() {
        return null;
    }

    /** Records the click in the log. */
    public static void b(FlurryMessage message) {
        Log.i("FlurryMessaging", "Notification clicked, click action: " + message.getClickAction());
    }
}
