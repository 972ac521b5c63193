/*
 * Request codes running consecutively from 1000 to 1019, used to tell apart results returned to
 * Activities and Fragments.
 */
package com.xj.hlmwn.constants;

/**
 * 请求Activity/ActivityForResult/Fragment/FragmentForResult等返回结果的启动码
 */

public class ReqCode {
    /**
     * Results are matched back only by this number, so each code must stay unique; a new code
     * would take 1020, the next free value after 1019.
     */
    public static final int REQCODE_APPLY_PERM = 1000;
    public static final int REQCODE_CHECK_PERM = 1001;
    public static final int REQCODE_GET_RESULT = 1002;
    public static final int REQCODE_ALBUM = 1003;
    public static final int REQCODE_CAMERA = 1004;
    public static final int REQCODE_TAKE_PHOTO_THUMBNAIL = 1005;
    public static final int REQCODE_OCR_SCAN = 1006;
    public static final int REQCODE_CHECK_LOADING = 1007;
    public static final int REQCODE_TAKE_PHOTO_AND_CROP = 1008;
    public static final int REQCODE_TAKE_ALBUM_AND_CROP = 1009;
    public static final int REQCODE_CROP = 1010;
    public static final int REQCODE_CODE_APP_INSTALL = 1011;
    public static final int REQCODE_GO_NEXT = 1012;
    public static final int REQCODE_ALBUM_BACK = 1013;
    public static final int REQCODE_CAMERA_BACK = 1014;
    public static final int REQCODE_ALBUM_MULTI = 1015;
    public static final int REQCODE_ALBUM_MULTI_2 = 1016;
    public static final int REQCODE_CAMERA_2 = 1017;
    public static final int REQCODE_ADDRESS = 1018;
    /**
     * 上传文件
     */
    public static final int REQCODE_UPLOAD_FILE = 1019;
}
