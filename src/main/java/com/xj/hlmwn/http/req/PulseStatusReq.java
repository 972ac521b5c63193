/*
 * Groups the six numbered pulse status requests, req1 to req6, each null until assigned; the group
 * as a whole is Serializable.
 */
package com.xj.hlmwn.http.req;

import java.io.Serializable;

public class PulseStatusReq implements Serializable {
    public PulseStatusReq1 req1;
    public PulseStatusReq2 req2;
    public PulseStatusReq3 req3;
    public PulseStatusReq4 req4;
    public PulseStatusReq5 req5;
    public PulseStatusReq6 req6;
}
