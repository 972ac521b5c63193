/*
 * Converts images between Base64 text, Bitmaps and JPEG files, and attaches drawables to
 * TextViews. The encoding overloads all end in encodeImage(Bitmap, int, boolean), which compresses
 * to JPEG, can save a copy through saveBitmap, recycles the bitmap and returns Base64. The
 * file-path and scaling overloads decode or scale first, and they recycle the source once a
 * separate scaled copy exists. Callers must not use a Bitmap after passing it to an encode or save
 * method, because those methods recycle it. saveBitmap writes into LocalStorageUtil.sAppImgDir and
 * names files with TimeUtil.getDateTimeStr.
 */
package com.xj.hlmwn.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class ImageUtil {
    /**
     * Drops any data-URI prefix up to and including "base64," before decoding, so
     * "data:image/png;base64,AAAA" decodes only "AAAA". Input without the marker is decoded whole.
     */
    public static byte[] base64ToByteArray(String iconBase64) {
        int idx = iconBase64.indexOf("base64,");
        return Base64.decode(idx > -1?iconBase64.substring(idx + ("base64,").length()):iconBase64, Base64.DEFAULT);
    }

    /**
     * A positive limit re-encodes the image as JPEG, lowering quality until it fits in limit
     * bytes. A limit of zero or less returns the decoded bytes unchanged.
     */
    public static byte[] base64ToByteArray(String iconBase64,int limit) {
        int idx = iconBase64.indexOf("base64,");
        byte[] decodedBytes = Base64.decode(idx > -1?iconBase64.substring(idx + ("base64,").length()):iconBase64, Base64.DEFAULT);
        if (limit>0) {
            Bitmap icon =null;
            if (decodedBytes != null){
                try {
                    // decodeByteArray returns null for bytes that are not an image; compress then
                    // throws and the catch turns that into a null result.
                    icon = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    int quality = 100;
                    icon.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    // Quality steps 100, 90, …, 10, so there are at most ten compressions, and at
                    // 10 the loop stops even if the result is still over limit. Example: with
                    // limit 50000, quality 100 gives 120000 bytes and 90 gives 70000, but 80 gives
                    // 45000, so the 80 output is returned.
                    while (true){
                        if (baos.toByteArray().length<=limit||quality==10){
                            break;
                        }
                        // Clears the previous attempt so the next length check measures only the
                        // new output.
                        baos.reset();
                        quality = quality - 10;
                        icon.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    }
                    decodedBytes = baos.toByteArray();
                    baos.close();
                } catch (Exception e){
                    return null;
                } finally {
                    // Recycles the decoded bitmap on both success and failure; decodedBytes
                    // already holds the JPEG copy by then.
                    if (icon!=null&&!icon.isRecycled()) {
                        icon.recycle();
                    }
                }
            }else {
                return null;
            }
        }
        return decodedBytes;
    }


    /**
     * An empty path or missing file gives ""; a decode failure gives a null bitmap, which the
     * Bitmap overload also turns into "".
     */
    public static String encodeImage(String filePath, int quality) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return "";
        }
        Bitmap bm = BitmapFactory.decodeFile(filePath);
        return encodeImage(bm, quality);
    }

    public static String encodeImage(Bitmap bm, int quality) {
        if (bm == null) {
            return "";
        }
        return encodeImage(bm, quality, false);
    }


    /**
     * With resize true, both axes scale by rate, so 2000x1000 at 0.5 becomes 1000x500. With resize
     * false the image is encoded at full size.
     */
    public static String encodeImage(String filePath, int quality, boolean resize, float rate) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return "";
        }
        Bitmap bm = BitmapFactory.decodeFile(filePath);
        if (bm == null) {
            return "";
        }
        Bitmap bmNew = null;
        int width = bm.getWidth();
        int height = bm.getHeight();
        if (resize) {
            Matrix matrix = new Matrix();
            matrix.postScale(rate, rate);
            bmNew = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        }
        if (bmNew != null) {
            // createBitmap can hand back the same instance when the scale is identity (rate 1), so
            // the source is recycled only when a distinct copy exists. Without this check the
            // bitmap about to be encoded would be recycled.
            if (bmNew != bm && !bm.isRecycled()) {
                bm.recycle();
            }
            return encodeImage(bmNew, quality,false);
        }
        return encodeImage(bm, quality,false);
    }

    public static String encodeImage(String filePath, int quality, boolean resize, int finalWidth) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return "";
        }
        Bitmap bm = BitmapFactory.decodeFile(filePath);
        return encodeImage(bm, quality, resize, finalWidth);
    }

    /**
     * Scales only when a side exceeds finalWidth, fitting the longer side to it and keeping the
     * aspect ratio. For example, 4000x3000 with finalWidth 1000 gives rate 0.25 and an output of
     * 1000x750; smaller images pass through unscaled.
     */
    public static String encodeImage(Bitmap bm, int quality, boolean resize, int finalWidth) {
        if (bm == null) {
            return "";
        }
        Bitmap bmNew = null;
        int width = bm.getWidth();
        int height = bm.getHeight();
        if (resize&&(width>finalWidth||height>finalWidth)) {
            float rate = 0;
            Matrix matrix = new Matrix();
            if (width>height){
                rate = finalWidth*1.0f/width;
            }else {
                rate = finalWidth*1.0f/height;
            }
            matrix.postScale(rate, rate);
            bmNew = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        }
        if (bmNew != null) {
            if (!bm.isRecycled()) {
                bm.recycle();
            }
            return encodeImage(bmNew, quality,false);
        }
        return encodeImage(bm, quality,false);
    }

    /**
     * Always scales by rate, with no size check, then encodes the result.
     */
    public static String encodeImage(Bitmap bm, int quality, float rate) {
        if (bm == null) {
            return "";
        }
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(rate, rate);
        Bitmap bmNew = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        if (bmNew != null) {
            if (bmNew != bm && !bm.isRecycled()) {
                bm.recycle();
            }
            return encodeImage(bmNew, quality,false);
        }
        return encodeImage(bm, quality,false);
    }

    /**
     * Expects a non-null bitmap, because compress runs before any null test; the public overloads
     * check for null before delegating here.
     */
    public static String encodeImage(Bitmap bm, int quality, boolean save) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] b = baos.toByteArray();
        // The bytes are captured before saving because saveBitmap recycles the bitmap; the
        // isRecycled check below then skips a second recycle.
        if (save) {
            saveBitmap(bm, quality);
        }
        try {
            baos.close();
            if (bm!=null&&!bm.isRecycled()){
                bm.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT wraps the output into lines, so the string holds newline characters.
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Expects bare Base64 without the data-URI prefix that base64ToByteArray strips, and returns
     * null when the bytes are not an image.
     */
    public static Bitmap decodeImage(String strBase64) {
        byte[] decodedBytes = Base64.decode(strBase64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    public static Bitmap decodeImagePath(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }

    /**
     * Crops the window's drawing cache to the given rectangle and encodes it at quality 100. Only
     * right and bottom are clamped to the DeviceUtil screen size, so 0,100,2000,800 on a 1080-wide
     * screen gives width 1080 and height 700. It returns "" when no cache is available.
     */
    public static String getScreenshot(Activity act, int rectLeft, int rectTop, int rectRight, int rectBottom) {
        String base64 = "";
        View decorview = act.getWindow().getDecorView();
        decorview.setDrawingCacheEnabled(true);
        decorview.buildDrawingCache();
        Bitmap bitmap = decorview.getDrawingCache();
        if (bitmap != null) {
            int screenWidth = Math.min(rectRight, DeviceUtil.getScreenWidth());
            int screenHeight = Math.min(rectBottom, DeviceUtil.getScreenHeight());
            bitmap = Bitmap.createBitmap(bitmap, rectLeft, rectTop, screenWidth - rectLeft, screenHeight - rectTop);
            Toast.makeText(act,"截图成功",Toast.LENGTH_SHORT).show();
            base64 = encodeImage(bitmap, 100, false);
        }
        // Runs even when the cache was null, so the drawing-cache flag is always switched back
        // off.
        decorview.setDrawingCacheEnabled(false);
        return base64;
    }

    public static void loadBitmap(TextView tv, int drawableRes, int pos) {
        Drawable drawable = tv.getContext().getResources().getDrawable(drawableRes);
        loadBitmap(tv, drawable, pos);
    }


    public static void loadBitmap(TextView tv, Bitmap bitmap, int pos) {
        loadBitmap(tv, new BitmapDrawable(bitmap), pos);
    }

    /**
     * setCompoundDrawables draws using the drawable's bounds, so they are set to the intrinsic
     * size first, since without bounds nothing shows. Any pos other than LEFT, BOTTOM or RIGHT,
     * TOP included, places the drawable on top, and each call clears the other three slots.
     */
    public static void loadBitmap(TextView tv, Drawable drawable, int pos) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (pos == Gravity.LEFT) {
            tv.setCompoundDrawables(drawable, null, null, null);
        } else if (pos == Gravity.BOTTOM) {
            tv.setCompoundDrawables(null, null, null, drawable);
        } else if (pos == Gravity.RIGHT) {
            tv.setCompoundDrawables(null, null, drawable, null);
        } else {
            tv.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * Writes a JPEG into sAppImgDir, creating the directory if needed, and returns its absolute
     * path, or "" on any failure. The bitmap is recycled in every case.
     */
    public static String saveBitmap(Bitmap bitmap, int quality) {
        FileOutputStream fos = null;
        File file = null;
        try {
            File f = new File(LocalStorageUtil.sAppImgDir);
            if (!f.exists()) {
                f.mkdirs();
            }
            // The yyyyMMddHHmmssSSS name has millisecond resolution; two saves within the same
            // millisecond share a name, and the second overwrites the first.
            file = new File(f, TimeUtil.getDateTimeStr("yyyyMMddHHmmssSSS", new Date()) + ".jpeg");
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bitmap!=null&&!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return "";
    }

    /**
     * Works like saveBitmap but writes under the external Pictures directory. It then broadcasts a
     * media-scan intent so the gallery indexes the file, and returns true only when every step
     * succeeded.
     */
    public static boolean saveBitmapToGallery(Context context,Bitmap bitmap, int quality) {
        FileOutputStream fos = null;
        File file = null;
        try {
            File f = new File(Environment.getExternalStorageDirectory(),"Pictures");
            if (!f.exists()) {
                f.mkdirs();
            }
            file = new File(f, TimeUtil.getDateTimeStr("yyyyMMddHHmmssSSS", new Date()) + ".jpeg");
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bitmap!=null&&!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return false;
    }

    public static File zip(Context context, File src, String saveName) {
        return src;
    }
}
