/*
 * Sets the notification channel id to PowerPuffPushes before GLSupportApp's own onCreate runs.
 */
package com.talritia.powerpuff.google.free;

import com.talritia.game_services.GLSupportApp;

public class GlobalApp extends GLSupportApp {

    @Override
    public void onCreate() {
        NOTIFICATION_CHANNEL_ID = "PowerPuffPushes";
        super.onCreate();
    }
}
