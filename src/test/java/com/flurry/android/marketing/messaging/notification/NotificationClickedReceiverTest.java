/*
 * Sends the push-click broadcast, lets the main looper deliver it, and reads back the activity the
 * app then started. The click helper serves all three tests. A resolvable click action must open
 * that action, an unresolvable or missing one falls back to FullActivity, and a bare click starts
 * nothing. Every opened intent must carry the message and only FLAG_ACTIVITY_NEW_TASK.
 */
package com.flurry.android.marketing.messaging.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.talritia.powerpuff.google.free.FullActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push clicks, broadcast to the receiver that the manifest registers. */
@RunWith(RobolectricTestRunner.class)
public class NotificationClickedReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent click(FlurryMessage message) {
        // setPackage limits the broadcast to this app, so only a receiver that this package
        // declares for the action gets it.
        Intent click = new Intent(NotificationClickedReceiver.NOTIFICATION_CLICKED_ACTION).setPackage(app.getPackageName());
        // A null message leaves the extra out entirely, which is how the no-message test sends a
        // bare click.
        if (message != null) {
            click.putExtra("flurryMessage", message);
        }
        app.sendBroadcast(click);
        // Broadcast delivery is queued on the main looper; without idling it the receiver has not
        // run yet and no activity is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when nothing was started; each call consumes one started intent from the
        // shadow's queue.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertOpened(Intent opened, FlurryMessage message) {
        assertEquals(message, opened.getSerializableExtra("flurryMessage", FlurryMessage.class));
        // Comparing the whole flag word means no flag other than NEW_TASK may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags());
    }

    @Test
    public void clickActionThatResolvesOpensItsActivity() {
        ComponentName offers = new ComponentName("com.example.offers", "com.example.offers.OfferActivity");
        IntentFilter filter = new IntentFilter("com.example.offers.OPEN");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The DEFAULT category on the filter is needed because startActivity only matches implicit
        // intents against filters that declare it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(offers);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(offers, filter);

        FlurryMessage message = new FlurryMessage("com.example.offers.OPEN");
        Intent opened = click(message);
        assertEquals("com.example.offers.OPEN", opened.getAction());
        assertOpened(opened, message);
    }

    @Test
    public void unresolvedOrMissingClickActionOpensLauncher() {
        // The null entry covers a message without a click action; both cases must land on the
        // launcher activity.
        for (String clickAction : new String[] {"com.example.NOWHERE", null}) {
            FlurryMessage message = new FlurryMessage(clickAction);
            Intent opened = click(message);
            assertEquals(FullActivity.class.getName(), opened.getComponent().getClassName());
            assertOpened(opened, message);
        }
    }

    @Test
    public void clickWithoutMessageOpensNothing() {
        assertNull(click(null));
    }
}
