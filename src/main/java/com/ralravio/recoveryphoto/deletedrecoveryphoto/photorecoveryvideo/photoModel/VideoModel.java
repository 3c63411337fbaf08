/*
 * Plain data for one found video, with a selection flag that VideoAdapter toggles by checkbox and
 * later collects.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoModel;

import java.io.Serializable;

/**
 * Serializable so it can travel as an Intent extra.
 */
public class VideoModel implements Serializable {
    public boolean selected;

    public String name;
    public String path;
    public long size;
    public long date;
    public String type;

    public VideoModel() {
    }


    public long getDate() {
        return date;
    }

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
