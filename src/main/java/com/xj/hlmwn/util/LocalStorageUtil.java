/*
 * Works out the app's storage root once and exposes it, with doc, glide, img and log subpaths, as
 * static strings read elsewhere, such as by ImageUtil.saveBitmap. The fields stay "" until init
 * runs.
 */
package com.xj.hlmwn.util;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class LocalStorageUtil {
    public static String sAppDir="";
    public static String sAppDocDir = "";
    public static String sAppImgDir = "";
    public static String sAppGlide = "";
    public static String sAppLogDir = "";

    public static void init(Application application){
        File dir = null;
        // Prefers the app-specific external directory when external storage is mounted.
        // getExternalFilesDir can still return null, hence the fallback to the internal files
        // directory.
        if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            dir = application.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = application.getFilesDir();
        }
        // These are only path strings; no directories are created here, so writers such as
        // saveBitmap call mkdirs themselves.
        sAppDir = dir.getAbsolutePath();
        sAppDocDir = sAppDir + "/doc";
        sAppGlide = sAppDir + "/glide";
        sAppImgDir = sAppDir + "/img";
        sAppLogDir = sAppDir + "/log";
    }
}
