/*
 * Robolectric tests that call GDTADSDK directly. One follows the reward video's toasts over a
 * failed load and then a successful one; the other checks that the splash ad joins the activity's
 * frame layout. Each test launches a fresh AppActivity, whose start also starts the ad manager.
 */
package com.fenrivo.wrkj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.qq.e.comm.util.VideoAdValidity;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GDTADSDKTest {

    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardVideoIsMadeOnceToastsItsErrorAndIsShownWhenLoaded() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored before the second show.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no network, the first load fails and reports its error.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GDTADSDK.getInstance().showRewardVideo();
        idle();

        assertTrue(ShadowToast.showedToast("创建激励视频"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onError, error code: "));
        // Exactly two: the toast for creating the video and the toast for the error.
        assertEquals(2, ShadowToast.shownToastCount());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        GDTADSDK.getInstance().showRewardVideo();
        idle();

        // Only one more toast, with no second creation toast, so the second show reuses the video
        // made the first time.
        assertEquals(3, ShadowToast.shownToastCount());
        // Validity is read after showAD, which has already marked the video as shown.
        assertEquals(VideoAdValidity.SHOWED.getMessage(), ShadowToast.getTextOfLatestToast());
        assertTrue(AdEventsTest.logs("RewardVideoAD").contains("onADClose"));
    }

    @Test
    public void splashAdShowsInTheFrameLayout() {
        GDTADSDK.getInstance().showSplashAd();
        idle();

        // The splash view is added on the looper, and its timed removal is not yet due, so one
        // child remains.
        assertEquals(1, activity.frameLayout().getChildCount());
        assertTrue(AdEventsTest.logs("SplashAD").contains("onADPresent"));
    }
}
