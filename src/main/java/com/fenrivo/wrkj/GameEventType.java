/*
 * Names the string events passed between the game and the native side. NativeTool matches incoming
 * event names against these values and sends some of them back to the game's event center.
 */
package com.fenrivo.wrkj;

public enum GameEventType {

    APP_MSG_RECV("APP_MSG_RECV"),
    APP_SDK_BUGLY("APP_SDK_BUGLY"),

    GDT_SHOW_BANNER("GDT_SHOW_BANNER"),
    GDT_HIDE_BANNER("GDT_HIDE_BANNER"),

    GDT_SHOW_VIDEO("GDT_SHOW_VIDEO"),
    GDT_VIDEO_SUC("GDT_VIDEO_SUC"),
    GDT_VIDEO_FAIL("GDT_VIDEO_FAIL"),
    GDT_VIDEO_ERROR("GDT_VIDEO_ERROR"),
    GDT_VIDEO_ONLOAD("GDT_VIDEO_ONLOAD"),

    GDT_SHOW_INSERT_AD("GDT_SHOW_INSERT_AD"),

    GET_IMG("GET_IMG"),

        LENGTH_LONG(" LENGTH_LONG()"),

    LOG_TAG("PlatFormMgr_Tag");

    private GameEventType(String value){
        this.value = value;
    }
    public String getValue(){
        return value;
    }

    public String value;
}
