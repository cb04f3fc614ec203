package com.talritia.game_services.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talritia.game_services.listeners.OnAdsRequestListener;
import com.talritia.game_services.listeners.OnAdsShowListener;

/**
 * Stand-in for the maker's ad service, which is not rebuilt: a request loads an ad of its kind
 * when the device has a connected network, and a show uses a loaded ad up.
 */
public class AdsHandler {

    private ConnectivityManager connectivity;
    private boolean rewardedLoaded;
    private boolean interstitialLoaded;

    public void onCreate(Activity activity, boolean flag) {
        connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void requestOffers(Activity activity, OnAdsRequestListener listener) {
        rewardedLoaded = load(listener);
    }

    public void requestInterstitial(Activity activity, OnAdsRequestListener listener) {
        interstitialLoaded = load(listener);
    }

    public void showOffers(Activity activity, OnAdsShowListener listener) {
        show(rewardedLoaded, true, listener);
        rewardedLoaded = false;
    }

    public void showInterstitial(Activity activity, OnAdsShowListener listener) {
        show(interstitialLoaded, false, listener);
        interstitialLoaded = false;
    }

    private boolean load(OnAdsRequestListener listener) {
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        boolean loaded = network != null && network.isConnected();
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad();
        }
        return loaded;
    }

    private static void show(boolean loaded, boolean rewarded, OnAdsShowListener listener) {
        if (!loaded) {
            listener.onAdFailedToShowFullScreenContent();
            return;
        }
        listener.onAdShowedFullScreenContent();
        if (rewarded) {
            listener.onAdRewarded();
        }
        listener.onAdDismissedFullScreenContent();
    }
}
