/*
 * Stand-in for the GDT ad SDK's express reward video (the SDK is not served by any registry, and no
 * ad service is reached from here). A load reports loaded or its error later on the main looper; a
 * show then plays to the reward and closes, unless GDTADManager.viewerClosesEarly is set. A
 * destroyed ad reports nothing more.
 */
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qq.e.comm.managers.GDTADManager;

import java.util.HashMap;

public class ExpressRewardVideoAD {

    private static final String TAG = "ExpressRewardVideoAD";
    private final Context context;
    private final String posId;
    private final ExpressRewardVideoAdListener listener;
    private boolean destroyed = false;

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Log.i(TAG, "loadAD " + posId);
        GDTADManager.load(context, TAG, () -> !destroyed, listener::onError, () -> {
            listener.onAdLoaded();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        Log.i(TAG, "showAD");
        GDTADManager.later(() -> {
            if (destroyed) {
                return;
            }
            listener.onShow();
            listener.onExpose();
            if (!GDTADManager.viewerClosesEarly) {
                listener.onVideoComplete();
                listener.onReward(new HashMap<>());
            }
            Log.i(TAG, "onClose");
            listener.onClose();
        });
    }

    public void destroy() {
        Log.i(TAG, "destroy");
        destroyed = true;
    }
}
