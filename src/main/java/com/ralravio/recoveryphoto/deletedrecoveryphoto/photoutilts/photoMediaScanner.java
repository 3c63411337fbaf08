/*
 * Constructing an instance is the whole job: the constructor passes the file's absolute path to
 * MediaScannerConnection.scanFile and returns.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Asks the media scanner to index one restored file so that galleries and players see it.
 */
public class photoMediaScanner {
    public photoMediaScanner(Context context, File file) {
        // Null MIME types let the scanner infer them, and with a null callback nothing reports
        // when indexing finishes.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
