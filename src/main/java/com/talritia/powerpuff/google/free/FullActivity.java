/*
 * Cocos2d-x game activity that loads the native MyGame library and bridges it to Android services.
 * On create it stores itself in the static main field, sets up the ad and service helpers,
 * decrements a persisted counter, keeps the screen on and starts LocalService. The static methods
 * take no instance, so they reach the activity through main. Ad requests and shows are posted to a
 * Handler, and listener results are sent back through native methods run on the GL thread. Two
 * values, RATE_IT and TIME, persist in the SAVE preferences file.
 */
package com.talritia.powerpuff.google.free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.talritia.game_services.ads.AdsHandler;
import com.talritia.game_services.listeners.OnAdsRequestListener;
import com.talritia.game_services.listeners.OnAdsShowListener;
import com.talritia.game_services.utils.ServiceHelperActivity;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FullActivity extends Cocos2dxActivity {
    /**
     * Both fields mirror the SAVE preferences; load overwrites them with stored values, defaulting
     * to true and 9.
     */
    boolean RATE_IT = true;
    int TIME = 9;

    /**
     * Static methods need onCreate to have run first, since most of them dereference main without
     * a null check.
     */
    static FullActivity main;
    static Handler handler = new Handler();

    /**
     * Set by onAdRewarded during a rewarded show and read when the ad is dismissed.
     */
    private boolean rewarded = false;

    static {
        // Runs once when the class initializes, so the native methods below are linked before any
        // of them is called.
        System.loadLibrary("MyGame");
    }

    private AdsHandler adsHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        main = this;
        if (serviceHelperActivity != null) {
            serviceHelperActivity.onCreate(this);
        }

        adsHandler = new AdsHandler();
        adsHandler.onCreate(this, false);
        // Worked example: with nothing stored, load gives TIME 9, the decrement makes 8 and save
        // stores 8; the next launch stores 7, and so on with no lower bound.
        load();
        TIME--;
        save();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        startService(new Intent(this, LocalService.class));
    }

    @Override
    protected void onStart() {
        if (serviceHelperActivity != null) {
            serviceHelperActivity.onStart(this);
        }
        super.onStart();

    }

    @Override
    protected void onStop() {
        if (serviceHelperActivity != null) {
            serviceHelperActivity.onStop(this);
        }
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        if (serviceHelperActivity != null) {
            serviceHelperActivity.onDestroy(this);
        }
        super.onDestroy();

    }

    public void save() {
        // commit writes synchronously, so the load that follows reads back what was just stored.
        SharedPreferences.Editor prefs = getSharedPreferences("SAVE", MODE_PRIVATE).edit();
        prefs.putBoolean("RATE_IT", RATE_IT);
        prefs.putInt("TIME", TIME);
        prefs.commit();
        load();
    }

    void load() {
        SharedPreferences prefs = getSharedPreferences("SAVE", MODE_PRIVATE);
        // The defaults match the field initializers, so a missing file leaves the values as first
        // declared.
        RATE_IT = prefs.getBoolean("RATE_IT", true);
        TIME = prefs.getInt("TIME", 9);
    }


    /**
     * Resolves a string resource id and delegates to the String overload.
     */
    void ShareGeneric(int id) {
        ShareGeneric(this.getResources().getString(id));
    }

    void ShareGeneric(String message) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        share.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, message);
        // The chooser lets the user pick the target app; the subject is always the app name.
        this.startActivity(Intent.createChooser(share, "Share"));
    }


    native public void interstitialMsg(int i);
    native public void interstitialMsgChart(int i);
    native public void rewardedVideoCallBack(int value);

    native public void videoMsg(int i);

    native public void videoMsgChart(int i);

    native public void closeInterstitialCallBack();

    public boolean getSDKBOX() {
        return false;
    }

    /**
     * Static form of the share, using main and the trythis string as the message text.
     */
    static void ShareGeneric() {
        String message = main.getResources().getString(R.string.trythis);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        share.putExtra(Intent.EXTRA_SUBJECT, main.getResources().getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, message);
        main.startActivity(Intent.createChooser(share, "Share"));
    }

    static void requestOffers() {
        // Result callbacks are forwarded with runOnGLThread, so the native videoMsg runs on the
        // Cocos2d-x GL thread: 0 on load failure, 1 on success.
        handler.post(() -> {
            if (main.adsHandler != null) {
                main.adsHandler.requestOffers(main, new OnAdsRequestListener() {

                    @Override
                    public void onAdFailedToLoad() {
                        if (main != null)
                            main.runOnGLThread(()->{
                                if (main != null)
                                    main.videoMsg(0);
                            });
                    }

                    @Override
                    public void onAdLoaded() {
                        if (main != null)
                            main.runOnGLThread(()->{
                                if (main != null)
                                    main.videoMsg(1);
                            });
                    }
                });
            }
        });
    }

    static void showOffers() {
        handler.post(() -> {
            if (main.adsHandler != null) {
                // Reset before each show so that a reward from an earlier show does not carry
                // over.
                main.rewarded = false;
                main.adsHandler.showOffers(main, new OnAdsShowListener() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (main != null)
                            main.runOnGLThread(()->{
                                // Reports 1 only if onAdRewarded has set rewarded by the time this
                                // runnable executes, otherwise 0.
                                if (main != null)
                                   main.rewardedVideoCallBack(main.rewarded ? 1 : 0);
                            });
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent() {
                        if (main != null)
                            main.runOnGLThread(()->{
                                // A failed show always reports 0 to native code.
                                if (main != null)
                                    main.rewardedVideoCallBack( 0);
                            });
                    }

                    @Override
                    public void onAdRewarded() {
                        if (main != null)
                            main.rewarded = true;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }
        });

    }

    static void requestInterstitial() {
        handler.post(() -> {
            if (main.adsHandler != null) {
                // interstitialMsg gets 0 on load failure and 1 on success, on the GL thread.
                main.adsHandler.requestInterstitial(main, new OnAdsRequestListener() {

                    @Override
                    public void onAdFailedToLoad() {
                        if (main != null)
                            main.runOnGLThread(()->{
                                if (main != null)
                                    main.interstitialMsg(0);
                            });
                    }

                    @Override
                    public void onAdLoaded() {
                        if (main != null)
                            main.runOnGLThread(()->{
                                if (main != null)
                                    main.interstitialMsg(1);
                            });
                    }
                });
            }
        });
    }

    public static void showInterstitial() {
        handler.post(() -> {
            if (main.adsHandler != null) {
                // Only dismissal reaches native code; the other three callbacks here do nothing.
                main.adsHandler.showInterstitial(main, new OnAdsShowListener() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (main != null)
                            main.runOnGLThread(()->{
                                if (main != null)
                                    main.closeInterstitialCallBack();
                            });
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent() {

                    }

                    @Override
                    public void onAdRewarded() {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }
        });
    }

    static void openUrl(String url) {
        if (url != null && !url.isEmpty() && (url.startsWith("market") || url.startsWith("http"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            main.startActivity(intent);
        }
    }

    public static void gotoNewGame() {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the store page for a fixed package id through the market scheme.
        intent.setData(Uri.parse("market://details?id=" + "com.talritia.masters.google"));
        main.startActivity(intent);
    }

    public static void checkRate() {
    }

    static void consentGDPR() {
    }

    private ServiceHelperActivity serviceHelperActivity = new ServiceHelperActivity();

    static void sendFlurryMap(String name, HashMap<String, String> params) {
        // Unlike the other static methods, this one returns quietly when main has not been set.
        if (main == null) {
            return;
        }

        // The event is forwarded on the UI thread rather than the caller's.
        main.runOnUiThread(() -> {
            if (main.serviceHelperActivity != null) {
                main.serviceHelperActivity.sendFlurry(name, params);
            }
        });
    }

    public static void invite() {
        // Delegates to the static share that uses the trythis text.
        ShareGeneric();
    }
}
