/*
 * Static file helpers that log and swallow their exceptions, so callers get no error: the copy and
 * bitmap writers just return, and the MD5 helper returns null.
 */
package com.pridalia.smart.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.pridalia.smart.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Locale;

public class FileUtils {

    /**
     * Copies the content behind uri to destPath, replacing any file there.
     */
    public static void copyAndRenameUriFile(Context context, Uri uri, String destPath) {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // A read that fails midway leaves the bytes already written at destPath.
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            LogUtils.e("copyAndRenameUriFile " + uri + " -> " + destPath + " : " + e);
        }
    }

    /**
     * Writes bitmap to path as PNG, replacing any file there.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            LogUtils.e("saveBitmap " + path + " : " + e);
        }
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        // Directories and missing paths are left alone.
        if (file.isFile()) {
            file.delete();
        }
    }

    public static boolean isFile(File file) {
        return file != null && file.isFile();
    }

    /**
     * Lower-case hex MD5 of the file (32 characters), or null when it can't be read.
     */
    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte gives two hex digits with a leading zero, so 16 bytes make 32
                // characters, and a negative byte prints unsigned, for example -1 as ff.
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtils.e("getFileMD5 " + file + " : " + e);
            return null;
        }
    }

    /**
     * Milliseconds as "mm:ss", e.g. 185000 gives "03:05"; negative values give "00:00".
     */
    public static String getMusicTime(int millis) {
        // Partial seconds are dropped and minutes are not capped: 185999 ms gives 03:05, and
        // 3600000 ms gives 60:00.
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
