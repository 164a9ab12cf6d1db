/*
 * Subclasses call init to store the context, which stays null until then.
 */
package org.cocos2dx.javascript.service;

import android.content.Context;

/**
 * Base of the SDK wrappers: init keeps the context the SDK was started with.
 */
public abstract class SDKClass {

    protected Context mContext = null;

    public void init(Context context) {
        mContext = context;
    }
}
