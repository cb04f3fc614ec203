package com.flurry.android.marketing.messaging;

import com.flurry.android.marketing.messaging.notification.FlurryMessage;

/**
 * Stand-in for the Flurry marketing SDK (not served): a listener that may take over a click.
 */
public interface FlurryMessagingListener {

    /** Returns true when the listener handled the click, so the app is not opened. */
    boolean onNotificationClicked(FlurryMessage message);
}
