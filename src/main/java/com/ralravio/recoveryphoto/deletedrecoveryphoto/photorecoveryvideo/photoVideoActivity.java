/*
 * Grid screen for one video album. onCreate copies the chosen album's VideoModel references from
 * photoVideoListActivity.albumVideos into videos, which VideoAdapter shows in two columns. Select
 * all marks every model and redraws. RestoreClickListener asks the adapter for the checked models
 * and starts RecoverVideoAsyncTask, keeping the task in restoreTask.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.R;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoVideoListActivity;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoModel.VideoModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoadapter.VideoAdapter;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.phototask.RecoverVideoAsyncTask;

import java.util.ArrayList;

/**
 * Shows the videos of one album ("value" indexes photoVideoListActivity.albumVideos) in a
 * two-column grid, with Select all and Restore.
 */
public class photoVideoActivity extends AppCompatActivity {
    public VideoAdapter videoAdapter;
    public RecoverVideoAsyncTask restoreTask;
    /**
     * Holds the same model objects as the album, so selection flags set here also show in
     * albumVideos.
     */
    public ArrayList<VideoModel> videos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoactivity_photos);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.video));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoVideoActivity.this.finish();
            }
        });
        int position = getIntent().getIntExtra("value", 0);
        // An index at or past the end leaves the grid empty instead of throwing; the default 0
        // picks the first album.
        if (position < photoVideoListActivity.albumVideos.size()) {
            this.videos.addAll(photoVideoListActivity.albumVideos.get(position).videos);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.gv_folder);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.videoAdapter = new VideoAdapter(this, this.videos);
        recyclerView.setAdapter(this.videoAdapter);
        ((Button) findViewById(R.id.btnRestore)).setOnClickListener(new RestoreClickListener(this));
        ((Button) findViewById(R.id.btnselect)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (VideoModel video : photoVideoActivity.this.videos) {
                    // Sets the flag on every model whatever its current state.
                    video.selected = true;
                }
                // A full refresh, since every item may have changed.
                photoVideoActivity.this.videoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Restore button of the video grid: restores the checked videos through RecoverVideoAsyncTask.
     */
    public static class RestoreClickListener implements View.OnClickListener {
        /**
         * Kept by reference, so the listener reads the adapter and stores the task on the live
         * activity.
         */
        public final photoVideoActivity activity;

        public RestoreClickListener(photoVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Read at click time, so it reflects the checks the user has just made.
            ArrayList<VideoModel> selected = this.activity.videoAdapter.getSelectedVideos();
            // With nothing selected, a toast shows and no task starts.
            if (selected.size() == 0) {
                Toast.makeText(this.activity, "Please at list one Video Select", Toast.LENGTH_LONG).show();
                return;
            }
            // The task and the listener get the same selected list, so both see identical models.
            this.activity.restoreTask = new RecoverVideoAsyncTask(this.activity, selected, new RestoreListener(this, selected));
            this.activity.restoreTask.execute();
        }
    }

    /**
     * Restore listener handed to RecoverVideoAsyncTask, which reads the activity through
     * clickListener when it finishes.
     */
    public static class RestoreListener implements RecoverVideoAsyncTask.OnRestoreListener {
        /**
         * The way back to the activity, through clickListener.activity.
         */
        public final RestoreClickListener clickListener;
        public final ArrayList<VideoModel> videos;

        public RestoreListener(RestoreClickListener clickListener, ArrayList<VideoModel> videos) {
            this.clickListener = clickListener;
            this.videos = videos;
        }
    }
}
