/*
 * Robolectric tests that drive NativeTool.handleGameEvent and sendMsgToGame against a freshly
 * launched AppActivity. They check the results through the views added to the activity's frame
 * layout and through log lines: each ad class logs under its own tag, and each script sent to the
 * game is logged under the bridge tag. Ad callbacks and game messages are posted to the main
 * looper, so most tests idle it before asserting. The static viewerClosesEarly flag is shared by
 * all tests and is reset after each one.
 */
package com.fenrivo.wrkj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.managers.GDTADManager;

import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdEventsTest {

    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void viewerWatchesToTheEnd() {
        // Reset so that a test which sets the static flag cannot make later tests' videos close
        // early.
        GDTADManager.viewerClosesEarly = false;
    }

    private static void idle() {
        // Runs every task already due on the main looper, which is where ad callbacks and game
        // messages arrive; delayed tasks, such as a splash's later dismissal, stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        // Messages logged under one tag, in the order they were logged; GDTADSDKTest uses this
        // too.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static List<String> gameReceived() {
        // The bridge logs each script it evaluates, so this is the list of scripts the game was
        // sent.
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    /**
     * The qualifiers give a 1080 x 1920 px screen (360 x 640 dp at density 3), so the full-width
     * banner is expected to be 1080 px wide and to start at 1920 minus its 169 px height, which is
     * 1751.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void showBannerPutsOneFullWidthBannerAtTheBottomAndReplacesAnEarlierOne() {
        NativeTool.handleGameEvent(GameEventType.GDT_SHOW_BANNER.getValue(), "");
        // Kept so the test can check below that the second show leaves a different view in place.
        View first = activity.frameLayout().getChildAt(0);
        NativeTool.handleGameEvent(GameEventType.GDT_SHOW_BANNER.getValue(), "");
        idle();

        FrameLayout frame = activity.frameLayout();
        // Exactly one child, so the second show must take the first banner away rather than stack
        // a new one on it.
        assertEquals(1, frame.getChildCount());
        View banner = frame.getChildAt(0);
        assertTrue(banner instanceof UnifiedBannerView);
        assertNotSame(first, banner);
        assertEquals(1080, banner.getLayoutParams().width);
        assertEquals(169, banner.getLayoutParams().height);
        assertEquals(1920 - 169, banner.getTranslationY(), 0f);
        // 'loaded' is logged by the ad manager's load callback, so the banner was asked to load
        // and the load succeeded on the default network.
        assertTrue(logs("UnifiedBannerView").contains("loaded"));
    }

    @Test
    public void hideBannerRemovesAndDestroysItAndThenDoesNothing() {
        NativeTool.handleGameEvent(GameEventType.GDT_SHOW_BANNER.getValue(), "");
        // Cleared so that only the logs written by the hide calls are compared below.
        ShadowLog.clear();

        NativeTool.handleGameEvent(GameEventType.GDT_HIDE_BANNER.getValue(), "");
        // Checked before any idle, so the banner must be removed inside the handleGameEvent call
        // itself.
        assertEquals(0, activity.frameLayout().getChildCount());
        assertEquals(List.of("destroy"), logs("UnifiedBannerView"));

        // A second hide with no banner must not throw or destroy anything again, so the log still
        // holds only one destroy.
        NativeTool.handleGameEvent(GameEventType.GDT_HIDE_BANNER.getValue(), "");
        idle();
        assertEquals(List.of("destroy"), logs("UnifiedBannerView"));
    }

    @Test
    public void videoReportsLoadThenSuccessAndTheNextVideoClosedEarlyFails() {
        NativeTool.handleGameEvent(GameEventType.GDT_SHOW_VIDEO.getValue(), "");
        idle();
        // From here on, the next reward video closes before it completes, so it gives no reward.
        GDTADManager.viewerClosesEarly = true;
        NativeTool.handleGameEvent(GameEventType.GDT_SHOW_VIDEO.getValue(), "");
        idle();

        // Each show reports a load and then a result, and the video closed early gives
        // GDT_VIDEO_FAIL; the text 'null' is what a null message turns into.
        assertEquals(List.of(
                "eventCenter.emit('GDT_VIDEO_ONLOAD', 'null')",
                "eventCenter.emit('GDT_VIDEO_SUC', 'null')",
                "eventCenter.emit('GDT_VIDEO_ONLOAD', 'null')",
                "eventCenter.emit('GDT_VIDEO_FAIL', 'null')"), gameReceived());
    }

    @Test
    public void videoWithoutNetworkReportsError() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the ad manager's load reports an error, and the game is sent only
        // GDT_VIDEO_ERROR, with no load event first.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        NativeTool.handleGameEvent(GameEventType.GDT_SHOW_VIDEO.getValue(), "");
        idle();

        assertEquals(List.of("eventCenter.emit('GDT_VIDEO_ERROR', 'null')"), gameReceived());
    }

    @Test
    public void insertAdIsShownWhenReceived() {
        NativeTool.handleGameEvent(GameEventType.GDT_SHOW_INSERT_AD.getValue(), "");
        idle();

        List<String> interstitial = logs("UnifiedInterstitialAD");
        // Removes the first 'destroy', if one was logged, so that only this ad's load and show
        // sequence is compared.
        interstitial.remove("destroy");
        // show must follow loaded, and onADOpened must follow show, because the open callback is
        // posted to the looper.
        assertEquals(List.of("loadAD " + GDTADId.Insert_ID, "loaded", "show", "onADOpened"), interstitial);
    }

    @Test
    public void otherEventsChangeNothingAndReplyEmpty() {
        ShadowLog.clear();
        // Two known event names that start no ad, plus an unknown name; each must reply with an
        // empty string.
        for (String name : List.of(GameEventType.GET_IMG.getValue(), GameEventType.LENGTH_LONG.getValue(), "NO_SUCH_EVENT")) {
            assertEquals("", NativeTool.handleGameEvent(name, "msg"));
        }
        idle();

        assertEquals(0, activity.frameLayout().getChildCount());
        // Every log left must carry the tag 'test', so no ad class and no game message logged
        // anything.
        assertTrue(ShadowLog.getLogs().stream().allMatch(log -> log.tag.equals("test")));
    }

    @Test
    public void sendMsgToGameEscapesOnTheGlThread() {
        // The quote, backslash, newline and carriage return in both event and message must reach
        // the game escaped.
        NativeTool.getInstance().sendMsgToGame("it's", "a\\b'\nc\r");
        NativeTool.getInstance().sendMsgToGame(GameEventType.GDT_VIDEO_SUC.getValue(), null);
        // Nothing has arrived before the idle, so sending is posted to the GL thread rather than
        // evaluated inside the call.
        assertEquals(List.of(), gameReceived());
        idle();

        // Traced: it's becomes it\'s, and a\b'<newline>c<return> becomes a\\b\'\nc\r inside the
        // single-quoted arguments.
        assertEquals(List.of(
                "eventCenter.emit('it\\'s', 'a\\\\b\\'\\nc\\r')",
                "eventCenter.emit('GDT_VIDEO_SUC', 'null')"), gameReceived());
    }

    @Test
    public void msgToJSonStringWrapsOneEventAndLeavesOutANullMsg() throws Exception {
        // The result is a one-element JSON array, and a null message drops the msg key rather than
        // writing null.
        assertEquals("[{\"eventType\":\"X\",\"msg\":\"m\"}]", NativeTool.getInstance().msgToJSonString("X", "m"));
        assertEquals("[{\"eventType\":\"X\"}]", NativeTool.getInstance().msgToJSonString("X", null));
    }
}
