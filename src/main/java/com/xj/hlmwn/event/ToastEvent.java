/*
 * Event carrying a single int, resId, set by the constructor.
 */
package com.xj.hlmwn.event;

public class ToastEvent {

    public int resId;

    public ToastEvent(int resId) {
        this.resId = resId;
    }
}
