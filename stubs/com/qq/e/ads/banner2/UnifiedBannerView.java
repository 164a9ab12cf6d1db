/*
 * Stand-in for the GDT ad SDK's banner view (the SDK is not served by any registry, and no ad
 * service is reached from here): a plain solid blue placeholder. A load reports received and
 * exposed, or onNoAD, later on the main looper; a destroyed banner reports nothing more.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;

public class UnifiedBannerView extends FrameLayout {

    private static final String TAG = "UnifiedBannerView";
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean destroyed = false;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setBackgroundColor(Color.rgb(30, 90, 200));
    }

    public void loadAD() {
        Log.i(TAG, "loadAD " + posId);
        GDTADManager.load(getContext(), TAG, () -> !destroyed, listener::onNoAD, () -> {
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        Log.i(TAG, "destroy");
        destroyed = true;
    }
}
