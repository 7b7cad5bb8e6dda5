// Stand-in for the Realtek core SDK class FileUtils (not served by any registry): the save folder
// under external storage and file-name suffixes.
package com.realsil.sdk.core.utility;

import android.os.Environment;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** The folder {@code path} under external storage (an absolute path is kept), created if absent. */
    public static File getSaveFolder(String path) {
        File folder;
        if (path == null) {
            folder = Environment.getExternalStorageDirectory();
        } else if (path.startsWith(File.separator)) {
            folder = new File(path);
        } else {
            folder = new File(Environment.getExternalStorageDirectory(), path);
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /** The text after the last '.', or null when the name has none. */
    public static String getSuffix(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        return name.substring(dot + 1);
    }

    public static String getSuffix(File file) {
        return file == null ? null : getSuffix(file.getName());
    }
}
