package com.pridalia.smart.utils;

import java.io.File;

/**
 * App storage folders: filePath is set by MyApplication, and getSdCardPath(n) gives the folder
 * "filePath/n/" (1 user icon, 4 recordings, 5 health audio cache), creating it when absent.
 */
public class SdCardUtil {
    public static String filePath;

    public static String getSdCardPath(int type) {
        String path = filePath + File.separator + type + File.separator;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }
}
