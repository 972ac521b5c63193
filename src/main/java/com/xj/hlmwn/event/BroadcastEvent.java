/*
 * Event extending EventBase that carries one BroadcastReq, whose ip and port a receiver reads
 * through the public entity field.
 */
package com.xj.hlmwn.event;

import com.base.event.EventBase;
import com.xj.hlmwn.http.req.BroadcastReq;

public class BroadcastEvent extends EventBase {

    public BroadcastReq entity;

    public BroadcastEvent(BroadcastReq entity) {
        this.entity = entity;
    }
}
