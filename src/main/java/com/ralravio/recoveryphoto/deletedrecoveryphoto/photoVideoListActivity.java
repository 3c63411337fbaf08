/*
 * Turns the folder map that VideoScanner left in VideoScanner.folderFiles into AlbumVideo objects
 * and lists them as cards. Each path becomes a VideoModel with name, size, date and extension read
 * from the file. The list goes into the static albumVideos, which photoVideoActivity later reads
 * by the card index it receives.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.photocomman.VideoScanner;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoModel.AlbumVideo;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoModel.VideoModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoVideoActivity;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoadapter.AlbumsVideoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * One card per folder that VideoScanner found videos in. Tapping a card opens photoVideoActivity
 * with the card's index under "value".
 */
public class photoVideoListActivity extends AppCompatActivity implements AlbumsVideoAdapter.OnClickItemListener {
    public static ArrayList<AlbumVideo> albumVideos = new ArrayList<>();
    public int size;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoactivity_album);
        // "size" is how many videos VideoScanner counted.
        this.size = getIntent().getIntExtra("size", 0);
        // Rebuilt on every onCreate, so the indexes handed to photoVideoActivity refer to this
        // latest build.
        albumVideos = new ArrayList<>();
        // Card order follows the map's iteration order, and onItemClick relies on albumVideos
        // keeping that same order.
        for (Map.Entry<String, ArrayList<String>> folder : VideoScanner.folderFiles.entrySet()) {
            AlbumVideo album = new AlbumVideo();
            album.videos = new ArrayList<>();
            for (String path : folder.getValue()) {
                File file = new File(path);
                VideoModel video = new VideoModel();
                video.name = file.getName();
                video.path = path;
                // File.length and lastModified give 0 for a file that is gone, so a vanished video
                // still shows up in its card.
                video.size = file.length();
                video.date = file.lastModified();
                // Extension after the last dot: "clip.final.mp4" gives "mp4", and a name without a
                // dot gives an empty type.
                video.type = video.name.contains(".") ? video.name.substring(video.name.lastIndexOf(".") + 1) : "";
                album.videos.add(video);
            }
            albumVideos.add(album);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(this.size + " " + getString(R.string.video));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoVideoListActivity.this.finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.gv_folder);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AlbumsVideoAdapter(this, albumVideos, this));
    }

    @Override
    public void onItemClick(int position) {
        // The position is the index into albumVideos that photoVideoActivity checks against its
        // size.
        startActivity(new Intent(getApplicationContext(), photoVideoActivity.class).putExtra("value", position));
    }
}
