/** Stand-in for the maker's common library: file helpers. */
package com.hb.common.android.file;

import java.io.File;

public class FileUtils {

    /**
     * Creates the directory (and parents) if missing.
     *
     * @return true when the directory exists afterwards
     */
    public static boolean createDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.isDirectory();
    }
}
