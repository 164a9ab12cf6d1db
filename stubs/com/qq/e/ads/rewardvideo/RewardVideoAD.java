/*
 * Stand-in for the GDT ad SDK's reward video (the SDK is not served by any registry, and no ad
 * service is reached from here). A load reports loaded or its error later on the main looper; a
 * show then plays to the reward and closes, unless GDTADManager.viewerClosesEarly is set.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.util.Log;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;

public class RewardVideoAD {

    private static final String TAG = "RewardVideoAD";
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private VideoAdValidity validity = VideoAdValidity.NONE_CACHE;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Log.i(TAG, "loadAD " + posId);
        GDTADManager.load(context, TAG, () -> true, listener::onError, () -> {
            validity = VideoAdValidity.VALID;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        Log.i(TAG, "showAD");
        validity = VideoAdValidity.SHOWED;
        GDTADManager.later(() -> {
            listener.onADShow();
            listener.onADExpose();
            if (!GDTADManager.viewerClosesEarly) {
                listener.onVideoComplete();
                listener.onReward(new HashMap<>());
            }
            Log.i(TAG, "onADClose");
            listener.onADClose();
        });
    }

    public VideoAdValidity checkValidity() {
        return validity;
    }
}
