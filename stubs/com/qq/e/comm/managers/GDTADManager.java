/*
 * Stand-in for the GDT ad SDK's manager (the SDK is not served by any registry, and no ad service
 * is reached from here). initWith only records that the SDK was started; the static helpers hold
 * what the stand-in ad classes share: callbacks come later on the main looper, and a load fails
 * when initWith has not run or the device has no active network.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qq.e.comm.util.AdError;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

public class GDTADManager {

    /** When a test or a run sets it, the viewer closes each reward video before it completes. */
    public static boolean viewerClosesEarly = false;

    private static final GDTADManager INSTANCE = new GDTADManager();
    private static boolean initialized = false;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        Log.i("GDTADManager", "initWith appId=" + appId);
        initialized = true;
        return true;
    }

    /** Runs the callback later on the main looper, as the SDK reports from its own threads. */
    public static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /**
     * Loads an ad later on the main looper: reports why the load fails, or that the ad loaded. An
     * ad that is no longer alive by then reports nothing.
     */
    public static void load(Context context, String tag, BooleanSupplier alive, Consumer<AdError> failed, Runnable loaded) {
        later(() -> {
            if (!alive.getAsBoolean()) {
                return;
            }
            AdError error = loadError(context);
            if (error != null) {
                Log.i(tag, "load failed: " + error.getErrorMsg());
                failed.accept(error);
            } else {
                Log.i(tag, "loaded");
                loaded.run();
            }
        });
    }

    private static AdError loadError(Context context) {
        if (!initialized) {
            return new AdError(4001, "GDTADManager.initWith has not run");
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return new AdError(3001, "no active network");
        }
        return null;
    }
}
