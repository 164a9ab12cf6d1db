/*
 * Stand-in for the GDT ad SDK's interstitial listener (the SDK is not served by any registry).
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onADOpened();

    void onADExposure();

    void onADLeftApplication();

    void onADClicked();

    void onADClosed();

    void onNoAD(AdError error);
}
