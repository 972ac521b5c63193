/*
 * Event with no payload; its tag is this class's simple name, "CloseActivityEvent".
 */
package com.xj.hlmwn.event;

public class CloseActivityEvent {

    public String tag = CloseActivityEvent.class.getSimpleName();

    public CloseActivityEvent() {

    }
}
