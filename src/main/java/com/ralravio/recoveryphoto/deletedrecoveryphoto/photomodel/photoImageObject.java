/*
 * Holds one image's file path together with a flag telling whether it is currently selected.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photomodel;

public class photoImageObject {
    public String path;
    public boolean selected;

    public photoImageObject(String str, boolean z) {
        this.path = str;
        this.selected = z;
    }

    public String getPath() {
        return this.path;
    }

    public boolean isSelected() {
        return this.selected;
    }
}
