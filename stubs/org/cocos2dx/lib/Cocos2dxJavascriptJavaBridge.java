/*
 * Stand-in for the Cocos2d-x script engine's bridge, which is not served by any registry. There is
 * no script engine here: each script the Java side evaluates is logged under the tag
 * "Cocos2dxJavascriptJavaBridge", which is how a run sees what the game received.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
