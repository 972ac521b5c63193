/*
 * Event carrying one flag, isAvailable, given to the constructor.
 */
package com.xj.hlmwn.event;

/**
 * wifi状态改变
 */
public class WifiStateEvent {

    /**
     * The tag is the fixed string "NetworkChangedEvent", not this class's simple name.
     */
    public String tag = "NetworkChangedEvent";
    public boolean isAvailable;

    public WifiStateEvent(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }
}
