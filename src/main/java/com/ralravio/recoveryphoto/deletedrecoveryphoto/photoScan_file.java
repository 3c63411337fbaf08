/*
 * Runs the media scan in the background and then opens the matching album screen. onCreate reads
 * and resets the kind flags left by the home screen, then starts either VideoScanner or ScanTask.
 * ScanTask walks the folders and fills the static albumPhotos or audioAlbums lists that the album
 * screens read afterwards. In onPostExecute it opens either those screens or photoNoFileActiviy,
 * then finishes itself.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.photocomman.VideoScanner;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.AlbumAudioActivity;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.Model.AlbumAudio;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.Model.AudioModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoAlbumPhotoActivity;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoModel.AlbumPhoto;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoModel.PhotoModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts.photoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

/**
 * Scan screen opened by the Image, Audio and Video cards. The card's flag on photoMainActivity
 * tells which kind to look for; videos go through VideoScanner, photos and audio through ScanTask.
 */
public class photoScan_file extends AppCompatActivity {
    /**
     * Static handle to the running scan screen, replaced on each onCreate.
     */
    public static photoScan_file scanActivity;
    /**
     * Replaced wholesale at the end of each ScanTask run and never appended to, so an album screen
     * sees only the latest scan.
     */
    public static ArrayList<AlbumPhoto> albumPhotos = new ArrayList<>();
    public static ArrayList<AlbumAudio> audioAlbums = new ArrayList<>();
    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoactivity_scan);
        scanActivity = this;
        this.statusText = (TextView) findViewById(R.id.tvStatus);
        // Only the video and image flags are read; audio is the remaining case, so ScanTask gets
        // photos false when neither flag is set.
        boolean video = photoMainActivity.videoSelected;
        boolean photos = photoMainActivity.imageSelected;
        // Clearing all three flags stops a stale choice from steering the next scan.
        photoMainActivity.imageSelected = false;
        photoMainActivity.audioSelected = false;
        photoMainActivity.videoSelected = false;
        if (video) {
            // VideoScanner only adds to its folder map, so each new scan starts it empty.
            VideoScanner.folderFiles.clear();
            new VideoScanner(this, this.statusText, (LinearLayout) findViewById(R.id.llScan)).execute();
        } else {
            new ScanTask(photos).execute();
        }
    }

    /**
     * Matches extensions anywhere in the name, so "a.jpg.bak" counts. A name with no dot counts
     * only when the file is longer than 100 bytes, so "thumb" at 101 bytes is a photo and at 100
     * bytes is not.
     */
    public static boolean isPhoto(File file) {
        String name = file.getName().toLowerCase();
        return name.contains(".jpg") || name.contains(".jpeg") || name.contains(".png") || name.contains(".gif")
                || (!name.contains(".") && file.length() > 100);
    }

    /**
     * Unlike isPhoto, this needs the extension at the end, so "s.mp3" passes while "s.mp3.old" and
     * "n.txt" do not.
     */
    public static boolean isAudio(File file) {
        String name = file.getName().toLowerCase();
        return name.endsWith(".mp3") || name.endsWith(".m4a") || name.endsWith(".wav") || name.endsWith(".aac");
    }

    /**
     * Walks every folder below the external volumes depth first, like VideoScanner, and keeps one
     * album per hidden folder (a path containing "/.") that holds photos, or audio files.
     */
    public class ScanTask extends AsyncTask<Void, Void, Integer> {
        public final boolean photos;

        public ScanTask(boolean photos) {
            this.photos = photos;
        }

        @Override
        public Integer doInBackground(Void... voids) {
            int count = 0;
            ArrayList<AlbumPhoto> photoAlbums = new ArrayList<>();
            ArrayList<AlbumAudio> audioList = new ArrayList<>();
            // An explicit stack instead of recursion, so deep trees cannot overflow the call
            // stack; folders come off in last-in order.
            Stack<File> stack = new Stack<>();
            for (String volume : photoUtils.findExternalVolumes()) {
                stack.push(new File(volume));
            }
            while (!stack.isEmpty()) {
                File folder = stack.pop();
                // listFiles gives null for unreadable folders, which are skipped together with
                // everything below them.
                File[] files = folder.listFiles();
                if (files == null) {
                    continue;
                }
                // Tested on the full path, so every subfolder of a hidden folder also counts:
                // /sdcard/Music/.hide/x qualifies, /sdcard/Music does not.
                boolean hidden = folder.getAbsolutePath().contains("/.");
                ArrayList<PhotoModel> photoModels = new ArrayList<>();
                ArrayList<AudioModel> audioModels = new ArrayList<>();
                for (File file : files) {
                    // Subfolders are always pushed, hidden or not, because a hidden folder may sit
                    // anywhere deeper.
                    if (file.isDirectory()) {
                        stack.push(file);
                    } else if (hidden && this.photos && isPhoto(file)) {
                        photoModels.add(new PhotoModel(file.getAbsolutePath(), file.lastModified(), file.length()));
                    } else if (hidden && !this.photos && isAudio(file)) {
                        audioModels.add(new AudioModel(file.getAbsolutePath(), file.lastModified(), file.length()));
                    }
                }
                // An album is made only for a folder that directly holds matches; its subfolders
                // become albums of their own.
                if (photoModels.size() > 0) {
                    AlbumPhoto album = new AlbumPhoto();
                    album.path = folder.getAbsolutePath();
                    album.photos = photoModels;
                    photoAlbums.add(album);
                }
                if (audioModels.size() > 0) {
                    AlbumAudio album = new AlbumAudio();
                    album.path = folder.getAbsolutePath();
                    album.audioModels = audioModels;
                    audioList.add(album);
                }
                // At most one of the two lists is non-empty, because photos picks which branch
                // collects.
                count += photoModels.size() + audioModels.size();
            }
            // Assigned on the worker thread just before returning; onPostExecute runs after
            // doInBackground returns, so the next screen reads finished lists.
            albumPhotos = photoAlbums;
            audioAlbums = audioList;
            return count;
        }

        @Override
        public void onPostExecute(Integer count) {
            // Zero means no match in any hidden folder.
            if (count == 0) {
                startActivity(new Intent(getApplicationContext(), photoNoFileActiviy.class));
            } else {
                startActivity(new Intent(getApplicationContext(), this.photos ? photoAlbumPhotoActivity.class : AlbumAudioActivity.class));
            }
            // Finishing here keeps Back from returning to the scan screen.
            finish();
        }
    }
}
