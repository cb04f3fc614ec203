package com.flurry.sdk;

import android.content.Intent;

import com.flurry.android.marketing.messaging.notification.FlurryMessage;

/**
 * Stand-in for the Flurry marketing SDK (not served): reads the message of a click intent.
 */
public final class eo {

    /** The message that the intent carries under "flurryMessage", or null. */
    public static FlurryMessage a(Intent intent) {
        return (FlurryMessage) intent.getSerializableExtra("flurryMessage");
    }
}
