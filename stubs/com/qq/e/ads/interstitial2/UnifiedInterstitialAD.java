/*
 * Stand-in for the GDT ad SDK's interstitial (the SDK is not served by any registry, and no ad
 * service is reached from here). A load reports received or onNoAD, and a show reports opened and
 * exposed, later on the main looper; a destroyed ad reports nothing more.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.util.Log;

import com.qq.e.comm.managers.GDTADManager;

public class UnifiedInterstitialAD {

    private static final String TAG = "UnifiedInterstitialAD";
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean destroyed = false;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Log.i(TAG, "loadAD " + posId);
        GDTADManager.load(activity, TAG, () -> !destroyed, listener::onNoAD, () -> {
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public void show() {
        Log.i(TAG, "show");
        GDTADManager.later(() -> {
            if (destroyed) {
                return;
            }
            Log.i(TAG, "onADOpened");
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void destroy() {
        Log.i(TAG, "destroy");
        destroyed = true;
    }
}
