/*
 * Routes string events between the Cocos2d-x JavaScript game and native SDK managers. init stores
 * the context and starts the GM ad SDK. dispatchEvent picks a handler by event type and wraps its
 * reply as JSON with eventType and msg keys. sendMsgToGame calls appPlatformMgr.appEventMsg on the
 * GL thread. Both read the static instance, so getInstance and init must run first.
 */
package com.obreza.sdk;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class PlatFormMgr{
    private static PlatFormMgr mInstace = null;
    private Context mainActive = null;
    private List<SDKClass> sdkArr;
    public static PlatFormMgr getInstance()
    {
        if (mInstace == null) {
            mInstace = new PlatFormMgr();
        }
        return mInstace;
    }
    
    public void init(Context context)
    {
        mainActive = context;
        initAllSDK(); 
    }
    public Context getContext()
    {
        return mainActive;
    }
    //初始化所有的SDK
    public void initAllSDK()
    {
        GMAdMgr.getInstance().initSDK(mainActive);      
    }
    //事件分发
    public static String dispatchEvent(String tp, String msg)
    {
        String ret = "";
        // An unmatched type leaves ret empty, so the caller gets "no msg return".
        if(tp.equals(EventType.APP_SDK_233.getValue())) {
            ret = APP233SDK.getInstance().handleEvent(msg);
        }
        else if(tp.equals(EventType.SDK_TYPE_GM.getValue()))
        {
            ret = GMAdMgr.getInstance().handleEvent(msg);

        }
        if(ret.length()==0)
            ret = "no msg return";
        return mInstace.msgToJSonString(tp, ret);
    }

    public void sendMsgToGame(final String tp, final String msg){
        // The stored context must be an AppActivity, or this cast throws ClassCastException.
        AppActivity ac= (AppActivity) mInstace.mainActive;
        ac.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Both values sit inside single quotes, so they are escaped; for example, it's
                // becomes it\'s. A null value prints as the text null.
                String strCall = String.format("appPlatformMgr.appEventMsg('%s', '%s')", escapeJs(tp), escapeJs(msg));
                Cocos2dxJavascriptJavaBridge.evalString(strCall);
                debugLog("java send msg to game ,msg = " + strCall);
            }
        });
    }
    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String s){
        if (s == null)
            return null;
        // Backslashes are doubled first, so the backslashes added by the later replacements are
        // not doubled again.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
    public void debugLog(String msg){
        Log.i(EventType.LOG_TAG.getValue(), msg);
    }
    public String msgToJSonString(String t, String c){
        Map<String, Object> o = new HashMap<>();
        o.put("eventType",t);
        o.put("msg",c);
        return JSON.toJSONString(o);
    }
}
