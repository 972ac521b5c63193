/*
 * Event with no payload; its tag is this class's simple name, "WifiApStateChangeEvent".
 */
package com.xj.hlmwn.event;

public class WifiApStateChangeEvent {

    public String tag = WifiApStateChangeEvent.class.getSimpleName();

    public WifiApStateChangeEvent() {

    }
}
