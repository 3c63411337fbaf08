/*
 * Holds one album's list of videos; AlbumsVideoAdapter shows its count.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoModel;

import java.util.ArrayList;

public class AlbumVideo {

    public ArrayList<VideoModel> videos;
}
