/*
 * Hooks the game activity's lifecycle into SDKMgr and NativeTool: both get this activity on
 * create, NativeTool hears of each resume, and frameLayout hands out the engine's content layout.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.fenrivo.wrkj.NativeTool;
import com.fenrivo.wrkj.SDKMgr;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. It starts the ad SDKs and the bridge to the game script with itself, and
 * lends its engine frame layout to the ad views.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the engine's layout already exists when either init uses
        // this activity.
        SDKMgr.getInstance().init(this);
        NativeTool.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NativeTool.getInstance().onResume();
    }

    public FrameLayout frameLayout() {
        return mFrameLayout;
    }
}
