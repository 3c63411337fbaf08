/*
 * Holds one found image file's path, modification time and byte size, plus a selection flag that
 * starts false and is flipped when its card is tapped.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoModel;

public class PhotoModel {
    public String filePath;
    public long dateModified;
    public long size;
    public boolean selected = false;

    public PhotoModel(String filePath, long dateModified, long size) {
        this.filePath = filePath;
        this.dateModified = dateModified;
        this.size = size;
    }
}
