/*
 * Stand-in for the GDT ad SDK's splash ad (the SDK is not served by any registry, and no ad service
 * is reached from here). fetchAndShowIn puts a plain solid orange placeholder over the container,
 * or reports onNoAD, later on the main looper; after five seconds the splash takes its placeholder
 * away and reports dismissed.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;

public class SplashAD {

    private static final String TAG = "SplashAD";
    private static final long SHOW_MILLIS = 5000;
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        Log.i(TAG, "fetchAndShowIn " + posId);
        GDTADManager.load(activity, TAG, () -> true, listener::onNoAD, () -> {
            View splash = new View(activity);
            splash.setBackgroundColor(Color.rgb(240, 140, 20));
            container.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Log.i(TAG, "onADPresent");
            listener.onADPresent();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                container.removeView(splash);
                Log.i(TAG, "onADDismissed");
                listener.onADDismissed();
            }, SHOW_MILLIS);
        });
    }
}
