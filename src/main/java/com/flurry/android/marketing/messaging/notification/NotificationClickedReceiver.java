/*
 * Handles a notification-click broadcast by pulling a FlurryMessage out of the incoming intent,
 * and stops early when none is present. Otherwise it hands a callback to en.a that asks the
 * registered FlurryMessagingListener whether it consumed the click. If the listener did not, the
 * callback opens an activity chosen from the message's click action, falls back to the app's
 * launch intent, and passes the message along as an extra. ek.b is called with the same message
 * right after the callback is handed over.
 */
package com.flurry.android.marketing.messaging.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.flurry.android.marketing.messaging.FlurryMessagingListener;
import com.flurry.sdk.cx;
import com.flurry.sdk.dh;
import com.flurry.sdk.ea;
import com.flurry.sdk.ek;
import com.flurry.sdk.en;
import com.flurry.sdk.eo;

import java.util.Locale;

/**
 * A very simple BroadcastReceiver that listens for clicks on the notification
 */
public final class NotificationClickedReceiver extends BroadcastReceiver {

    /**
     * Action string naming the click broadcast; onReceive does not compare the intent's action
     * against it, so any intent delivered here is handled.
     */
    public static final String NOTIFICATION_CLICKED_ACTION = "com.flurry.android.marketing.NOTIFICATION_CLICKED";
    public static final String kLogTag = "NotificationClickedReceiver";

    @Override
    public final void onReceive(final Context context, Intent intent) {
        // A null result means the intent carried no message; then no listener is asked and nothing
        // is launched.
        final FlurryMessage flurryMessage = eo.a(intent);

        if (flurryMessage == null) {
            cx.a(kLogTag, "No flurry message receive in clicked receiver.");
            return;
        }

        dh.a().b();
        en.a(new ea() {

            @Override
            public final void a() {

                FlurryMessagingListener messagingListener = ek.a();
                // Default behaviour stays on when no listener is registered; a listener returning
                // true from onNotificationClicked turns it off, since the result is negated.
                boolean shouldDisplayDefaultBehavior = true;
                if (messagingListener != null) {
                    shouldDisplayDefaultBehavior = !messagingListener
                            .onNotificationClicked(flurryMessage);
                }

                if (shouldDisplayDefaultBehavior) {
                    PackageManager pm = context.getPackageManager();
                    Intent launchIntent = pm.getLaunchIntentForPackage(context
                            .getPackageName());

                    // Use the message's click action only if it resolves to an activity
                    String clickAction = flurryMessage.getClickAction();
                    Intent clickActionIntent = null;
                    // A null or empty click action leaves clickActionIntent null, so the package
                    // launch intent is used.
                    if (TextUtils.isEmpty(clickAction)) {
                        cx.a("ParsingUtil", "No click action specified, opening default launcher intent.");
                    } else {
                        Intent candidateIntent = new Intent(clickAction);
                        // An action with no matching activity is dropped rather than started,
                        // because startActivity with an unresolvable intent throws
                        // ActivityNotFoundException.
                        if (candidateIntent.resolveActivity(pm) == null) {
                            cx.b("ParsingUtil", String.format(Locale.getDefault(),
                                    "The specified 'click_action',%s, does resolve to an intent'", clickAction));
                        } else {
                            cx.a(3, "ParsingUtil", "Valid click action!");
                            clickActionIntent = candidateIntent;
                        }
                    }
                    // A resolvable click action wins over the launch intent.
                    launchIntent = clickActionIntent != null ? clickActionIntent
                            : launchIntent;
                    // The started activity can read the message back under the key flurryMessage.
                    launchIntent.putExtra("flurryMessage",
                            flurryMessage);
                    // In order to launch your home app you need to set this flag
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                }

            }
        });

        // Runs with the message whether or not the listener took over the click.
        ek.b(flurryMessage);

    }
}
