// Stand-in for AndroidUtilCode (com.blankj.utilcode), which no registry here serves in a form this code can use:
// files by path.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** The file at the path, or null for a null or blank path. */
    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    public static boolean isFileExists(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.exists();
    }
}
