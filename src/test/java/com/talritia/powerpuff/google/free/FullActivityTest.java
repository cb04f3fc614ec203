/*
 * Builds and resumes a FullActivity per test and checks, through its shadow, the intents that the
 * static game calls start and the analytics line they log. Each getNextStartedActivity pops one
 * started intent, so the asserts read them in the order the calls started them.
 */
package com.talritia.powerpuff.google.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

/** The calls that the game makes on FullActivity for sharing, links and analytics. */
@RunWith(RobolectricTestRunner.class)
public class FullActivityTest {
    /**
     * Runs once per test, since JUnit makes a new instance of the class for each test method.
     */
    private final FullActivity activity = Robolectric.buildActivity(FullActivity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(activity);

    @Test
    public void inviteOpensShareChooser() {
        FullActivity.invite();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual share intent under EXTRA_INTENT, which is where subject,
        // type and text are read from.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.trythis), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void openUrlOpensOnlyMarketAndHttpLinks() {
        FullActivity.openUrl("ftp://example.com/file");
        FullActivity.openUrl("");
        FullActivity.openUrl(null);
        // One null check covers all three rejected links: had any of them started an activity,
        // this would return its intent.
        assertNull(shadow.getNextStartedActivity());

        FullActivity.openUrl("https://example.com/news");
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/news"), view.getData());

        FullActivity.gotoNewGame();
        // gotoNewGame is expected to start a market details link for the fixed package named here.
        assertEquals(Uri.parse("market://details?id=com.talritia.masters.google"), shadow.getNextStartedActivity().getData());
    }

    @Test
    public void sendFlurryMapLogsEventThroughServiceHelper() {
        HashMap<String, String> params = new HashMap<>();
        params.put("level", "3");
        FullActivity.sendFlurryMap("level_won", params);
        // Idling runs any work the call posted to the main looper before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The ServiceHelperActivity stub logs "event <name> <map>", so this one-entry HashMap
        // prints as {level=3}.
        String logged = ShadowLog.getLogsForTag("ServiceHelperActivity").get(0).msg;
        assertTrue(logged, logged.contains("level_won") && logged.contains("level=3"));
    }
}
