/*
 * Bridges messages between the game's script layer and the native ad code. handleGameEvent turns
 * incoming event names into calls on the GDTADSDK singleton. sendMsgToGame pushes events back by
 * evaluating a script call on the GL thread. It reads the context set by init, so init must run
 * before any message is sent.
 */
package com.fenrivo.wrkj;

import android.content.Context;
import android.util.Log;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeTool {

    private static NativeTool mInstance = null;
    Context mainActivity = null;
    public static  NativeTool getInstance(){
        if(mInstance == null){
            mInstance = new NativeTool();
        }
        return mInstance;
    }

    public void init(Context context){
        mainActivity = context;
    }

    public void onResume() {
    }


    /**
     * Compares eventType with the GameEventType values by string equality and always returns an
     * empty string. The msg argument is not read, and an unmatched, LENGTH_LONG or GET_IMG name
     * does nothing.
     */
    public static String handleGameEvent(String eventType, String msg) {

        Log.e("test", "收到游戏消息！！！！！！！！！！！！");
        System.out.println("收到游戏消息！！！！！！！！！！！！");
        System.out.println("msg");

        String ret = "";

        if (eventType.equals(GameEventType.GDT_SHOW_BANNER.getValue())) {
            GDTADSDK.getInstance().showBanner();
        } else if (eventType.equals(GameEventType.GDT_HIDE_BANNER.getValue())) {
            GDTADSDK.getInstance().hideBanner();
        }else if (eventType.equals(GameEventType.GDT_SHOW_VIDEO.getValue())) {
            GDTADSDK.getInstance().showExpressVideo();
        }else if (eventType.equals(GameEventType.GDT_SHOW_INSERT_AD.getValue())) {
            GDTADSDK.getInstance().showInterstitialAD();
        } else if (eventType.equals(GameEventType.LENGTH_LONG.getValue())) {
        } else if (eventType.equals(GameEventType.GET_IMG.getValue())) {
        }


        return ret;
    }

    /**
     * Posts to the GL thread and evaluates a call such as eventCenter.emit('GDT_VIDEO_SUC',
     * 'null') when msg is null. Both values are escaped first, so quotes or newlines cannot end
     * the script literal early.
     */
    public void sendMsgToGame(final String eventType, final String msg){
        ((AppActivity)mInstance.mainActivity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String formatStr = String.format("eventCenter.emit('%s', '%s')", escapeJs(eventType), escapeJs(msg));
                Cocos2dxJavascriptJavaBridge.evalString(formatStr);
            }
        });
    }

    // Escapes a value for use inside a single-quoted JS string literal; null stays "null".
    private static String escapeJs(String value) {
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Wraps the pair in a one-element JSON array holding an object with eventType and msg keys.
     */
    public String msgToJSonString(String eventType, String msg) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("eventType", eventType);
        json.put("msg", msg);
        JSONArray array = new JSONArray();
        array.put(json);
        return array.toString();
    }
}
