/*
 * Groups the photos found under one folder path into a single list.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoModel;

import java.util.ArrayList;

public class AlbumPhoto {
    public String path;
    public ArrayList<PhotoModel> photos;

    public String getPath() {
        return path;
    }
}
