/*
 * Holds the ad unit identifiers for each ad format. GDTADSDK passes the splash, video, banner and
 * interstitial ones when it builds each ad object.
 */
package com.fenrivo.wrkj;

public class GDTADId {
    ///广点通ID信息

    public static final String Splash_ID = "YOUR_GDT_SPLASH_ID";
    public static final String Video_ID = "YOUR_GDT_VIDEO_ID";

    public static final String NativeUnified_ID = "YOUR_GDT_NATIVE_UNIFIED_ID";
    public static final String BANNER_ID = "YOUR_GDT_BANNER_ID";
    public static final String Insert_ID = "YOUR_GDT_INSERT_ID";
    public static final String FullScreen_ID = "YOUR_GDT_FULLSCREEN_ID";



}
