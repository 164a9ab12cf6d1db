/*
 * Checks that launching AppActivity gives SDKMgr the activity, starts the ad manager with the
 * configured app id as its first log, and lets NativeTool send a message to the game once the main
 * looper runs.
 */
package com.fenrivo.wrkj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchStartsTheAdSdkAndTheBridgeToTheGame() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertSame(activity, SDKMgr.getInstance().getContext());
        // get(0) means initWith must be the ad manager's first log line.
        assertEquals("initWith appId=YOUR_GDT_APP_ID", ShadowLog.getLogsForTag("GDTADManager").get(0).msg);
        NativeTool.getInstance().sendMsgToGame(GameEventType.APP_MSG_RECV.getValue(), "hi");
        shadowOf(Looper.getMainLooper()).idle();
        // The message needs no escaping, so it reaches the game unchanged.
        assertEquals("eventCenter.emit('APP_MSG_RECV', 'hi')",
                ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").get(0).msg);
    }
}
