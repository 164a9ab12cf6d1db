/*
 * Stand-in for the GDT ad SDK's splash listener (the SDK is not served by any registry).
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADPresent();

    void onADDismissed();

    void onNoAD(AdError error);
}
