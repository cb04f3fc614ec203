package com.talritia.game_services.utils;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the maker's game_services library: sign-in is not rebuilt, so the lifecycle calls
 * do nothing, and analytics events go to the log.
 */
public class ServiceHelperActivity {

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void sendFlurry(String name, Map<String, String> params) {
        Log.i("ServiceHelperActivity", "event " + name + " " + params);
    }
}
