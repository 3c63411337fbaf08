/*
 * Static helpers with no shared state: the scan roots, a size formatter, a file-name cutter and a
 * path builder under external storage.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts;

import android.os.Environment;

import java.text.DecimalFormat;
import java.util.HashSet;

/**
 * Storage paths and display helpers shared by the scanners, adapters and restore tasks.
 */
public class photoUtils {

    /**
     * The storage roots to scan: the primary external storage.
     */
    public static HashSet<String> findExternalVolumes() {
        HashSet<String> volumes = new HashSet<>();
        // A set, so a root added twice would appear once; here it holds exactly one entry.
        volumes.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        return volumes;
    }

    /**
     * Same 1024-based units as the restored-files adapters: 500 gives "500 B", 1536 gives
     * "1.5 KB" and 3145728 gives "3 MB"; zero or less gives "0".
     */
    public static String formatFileSize(long bytes) {
        if (bytes <= 0) {
            return "0";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // Floor of log base 1024: 1023 gives 0, so it prints as "1,023 B" with the default
        // locale's separators.
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024.0d, digitGroups)) + " " + units[digitGroups];
    }

    public static String getFileName(String path) {
        // Everything after the last slash. With no slash, lastIndexOf gives -1 and the whole
        // string returns; a trailing slash gives an empty name.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * The folder under the external storage root, where the restored-files tabs look.
     */
    public static String buildStoragePath(String folder) {
        // For example, "RestoredAudios" becomes the external storage root followed by
        // "/RestoredAudios".
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + folder;
    }
}
