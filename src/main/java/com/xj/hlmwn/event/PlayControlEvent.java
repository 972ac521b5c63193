/*
 * Event that wraps one PlayControlReq in its public req field.
 */
package com.xj.hlmwn.event;

import com.xj.hlmwn.http.req.PlayControlReq;

public class PlayControlEvent {

    public PlayControlReq req;
    public PlayControlEvent(PlayControlReq req) {
        this.req = req;
    }
}
