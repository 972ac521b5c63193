/*
 * Event extending EventBase that carries one string id, set by the constructor.
 */
package com.xj.hlmwn.event;

import com.base.event.EventBase;

public class UploadPicEvent extends EventBase {

    public String id;

    public UploadPicEvent(String id) {
        this.id = id;
    }
}
