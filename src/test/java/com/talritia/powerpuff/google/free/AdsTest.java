/*
 * Replaces FullActivity's four answer methods with a shadow that records each call as text in a
 * shared list, then drives the static game calls and compares the recorded answers. The answer
 * helper clears the list, runs one call, idles the main looper and joins the entries with ", ".
 * Network state comes from the ConnectivityManager shadow, so after goOffline later requests fail.
 */
package com.talritia.powerpuff.google.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The ad answers that reach the game's native side, watched through a shadow of FullActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdsTest.ShadowFullActivity.class)
public class AdsTest {

    @Implements(FullActivity.class)
    public static class ShadowFullActivity extends ShadowActivity {
        /**
         * Static so the recorded answers can be read from the static helper; nothing clears it
         * between tests except answer(), which clears it before every call.
         */
        static final List<String> answers = new ArrayList<>();

        @Implementation
        protected void videoMsg(int i) {
            answers.add("videoMsg " + i);
        }

        @Implementation
        protected void rewardedVideoCallBack(int value) {
            answers.add("rewardedVideoCallBack " + value);
        }

        @Implementation
        protected void interstitialMsg(int i) {
            answers.add("interstitialMsg " + i);
        }

        @Implementation
        protected void closeInterstitialCallBack() {
            answers.add("closeInterstitialCallBack");
        }
    }

    @Before
    public void startGame() {
        // setup() runs create, start and resume, so a fresh resumed activity exists before each
        // test's calls.
        Robolectric.buildActivity(FullActivity.class).setup();
    }

    private static String answer(Runnable gameCall) {
        ShadowFullActivity.answers.clear();
        gameCall.run();
        // Answers posted to the main looper would be missing from the join below without this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        return String.join(", ", ShadowFullActivity.answers);
    }

    private static void goOffline() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is what the ad stub's load treats as offline, giving a
        // failed-to-load answer.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void rewardedVideo() {
        // Showing before any request answers 0, since nothing is loaded. A connected request
        // answers videoMsg 1 and the next show answers 1. The stub then marks the ad used, so a
        // second show would answer 0 again.
        assertEquals("rewardedVideoCallBack 0", answer(FullActivity::showOffers));
        assertEquals("videoMsg 1", answer(FullActivity::requestOffers));
        assertEquals("rewardedVideoCallBack 1", answer(FullActivity::showOffers));
        goOffline();
        assertEquals("videoMsg 0", answer(FullActivity::requestOffers));
    }

    @Test
    public void interstitial() {
        assertEquals("interstitialMsg 1", answer(FullActivity::requestInterstitial));
        // A shown interstitial reports only its close; there is no reward answer on this path.
        assertEquals("closeInterstitialCallBack", answer(FullActivity::showInterstitial));
        goOffline();
        assertEquals("interstitialMsg 0", answer(FullActivity::requestInterstitial));
    }
}
