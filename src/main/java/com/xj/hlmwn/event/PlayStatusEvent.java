/*
 * Event that wraps one PlayStatusReq, read by receivers through the public playStatusReq field.
 */
package com.xj.hlmwn.event;

import com.xj.hlmwn.http.req.PlayStatusReq;

public class PlayStatusEvent {

    public PlayStatusReq playStatusReq;
    public PlayStatusEvent(PlayStatusReq playStatusReq) {
        this.playStatusReq = playStatusReq;
    }
}
