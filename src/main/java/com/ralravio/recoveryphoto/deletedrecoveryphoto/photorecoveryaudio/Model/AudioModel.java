/*
 * Holds one audio file's path, date and size, plus whether the user has ticked it.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.Model;

public class AudioModel {
    public String path;
    public boolean selected;
    public long size;
    public long date;

    public AudioModel(String path, long date, long size) {
        // A new entry always starts unticked.
        this.selected = false;
        this.path = path;
        this.date = date;
        this.size = size;
    }
}
