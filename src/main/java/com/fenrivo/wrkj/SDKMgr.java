/*
 * Keeps the app context and, when init is called, stores it and initializes every ad SDK it
 * manages, which here is GDTADSDK alone, passing that same context.
 */
package com.fenrivo.wrkj;

import android.content.Context;

public class SDKMgr {

    private static SDKMgr mInstance = null;

    Context mainActivity = null;

    public static SDKMgr getInstance(){
        if(mInstance == null){
            mInstance = new SDKMgr();
        }
        return mInstance;
    }

    public void init(Context context){
        mainActivity = context;

        initAllSDK();
    }

    public Context getContext(){
        return mainActivity;
    }

    //所有sdk初始化
    private void initAllSDK(){

        GDTADSDK.getInstance().initSDK(mainActivity);

    }
}
