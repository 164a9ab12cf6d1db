/*
 * Stand-in for the GDT ad SDK's reward video validity (the SDK is not served by any registry).
 */
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID("the video ad is valid"),
    SHOWED("the video ad has been shown"),
    NONE_CACHE("the video ad is not loaded");

    private final String message;

    VideoAdValidity(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
