/*
 * Holds one audio folder's path and the list of audio files found in it.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.Model;

import java.util.ArrayList;

public class AlbumAudio {

    public  String path;
    public ArrayList<AudioModel> audioModels;

    public String getPath() {
        return path;
    }
}
