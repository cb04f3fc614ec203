package com.flurry.android.marketing.messaging.notification;

import java.io.Serializable;

/**
 * Stand-in for the Flurry marketing SDK (not served): a push message; it travels in intents.
 */
public class FlurryMessage implements Serializable {
    private final String clickAction;

    public FlurryMessage(String clickAction) {
        this.clickAction = clickAction;
    }

    public String getClickAction() {
        return clickAction;
    }
}
