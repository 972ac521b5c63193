/*
 * Message codes in the 2000 range, separate from the 1000-range request codes in ReqCode.
 */
package com.xj.hlmwn.constants;

public class MsgCode {
    public static final int MSG_DOWNLOAD_PROGRESS = 2000;
    public static final int MSG_DOWNLOAD_ERROR = 2001;
    public static final int MSG_BROADCAST = 2002;
    public static final int MSG_COUNT_DOWN = 2003;
    public static final int MSG_HEART_BEAT = 2004;


}
