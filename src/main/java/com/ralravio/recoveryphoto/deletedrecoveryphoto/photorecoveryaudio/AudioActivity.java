/*
 * Shows the audio files of one recovered album, lets the user select all of them and restores the
 * chosen items with RecoverAudioAsyncTask, then moves to the restore result screen. The album
 * index comes from the value extra and indexes photoScan_file.audioAlbums. Selection lives in the
 * selected flags of the AudioModel objects, reached through photoAudioAdapter's static audioList.
 * Those flags are cleared when the screen is left by back or by the toolbar arrow.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.R;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoRestoreResultActivity;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoScan_file;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.Model.AlbumAudio;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.Model.AudioModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.photoadapter.photoAudioAdapter;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.phototask.RecoverAudioAsyncTask;

import java.util.ArrayList;

public class AudioActivity extends AppCompatActivity {
    public int albumIndex;
    public photoAudioAdapter adapter;
    public ArrayList<AudioModel> audioList = new ArrayList();
    public Button restoreButton;
    /**
     * Kept in a field because the completion callback reads its progress after the task has run.
     */
    public RecoverAudioAsyncTask restoreTask;
    public Button selectButton;
    public RecyclerView recyclerView;
    /**
     * Select-all fills these paths and indices and leaving the screen clears them; restoring reads
     * the selection from the adapter instead.
     */
    public ArrayList<String> selectedPaths = new ArrayList();
    public Toolbar toolbar;
    public ArrayList<Integer> selectedIndices = new ArrayList();

    /**
     * Same spacing rule as the album screen's decoration. With one column and includeEdge, each
     * row gets spacing on its left, right and bottom, and the first row also gets it on top.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public boolean includeEdge;
        public int spacing;
        public int spanCount;

        public GridSpacingItemDecoration(int i, int i2, boolean z) {
            this.spanCount = i;
            this.spacing = i2;
            this.includeEdge = z;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            int e = recyclerView.getChildAdapterPosition(view);
            int i = this.spanCount;
            int i2 = e % i;
            if (this.includeEdge) {
                // Example at spacing 20 with one column: left is 20 - 0 = 20 and right is 1 * 20 /
                // 1 = 20.
                rect.left = this.spacing - ((this.spacing * i2) / i);
                rect.right = ((i2 + 1) * this.spacing) / i;
                if (e < this.spanCount) {
                    rect.top = this.spacing;
                }
                rect.bottom = this.spacing;
                return;
            }
            rect.left = (this.spacing * i2) / i;
            rect.right = this.spacing - (((i2 + 1) * this.spacing) / i);
            if (e >= i) {
                rect.top = this.spacing;
            }
        }
    }

    public class selectAllclick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            AudioActivity.this.selectedPaths.clear();
            AudioActivity.this.selectedIndices.clear();
            // The loop length comes from this activity's list while the flags are set on the
            // adapter's static list, so that list must hold at least as many entries.
            for (int i = 0; i < AudioActivity.this.audioList.size(); i++) {
                ((AudioModel) photoAudioAdapter.audioList.get(i)).selected = true;
                // Both lists were cleared first, so tapping select-all twice leaves one entry per
                // item rather than duplicates.
                AudioActivity.this.selectedPaths.add(((AudioModel) AudioActivity.this.audioList.get(i)).path);
                AudioActivity.this.selectedIndices.add(Integer.valueOf(i));
            }
            AudioActivity.this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // finish only schedules the close, so the deselection below still runs and the shared
        // AudioModel flags are reset before leaving.
        finish();
        this.selectedPaths.clear();
        this.selectedIndices.clear();
        for (int i = 0; i < this.audioList.size(); i++) {
            ((AudioModel) photoAudioAdapter.audioList.get(i)).selected = false;
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.photoactivity_photos);
        initViews();
        setupList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void setupList() {
        this.albumIndex = getIntent().getIntExtra("value", 0);
        // A missing album list or an index past its end leaves audioList empty, giving an empty
        // screen rather than a crash.
        if (!(photoScan_file.audioAlbums == null || photoScan_file.audioAlbums.size() <= this.albumIndex)) {
            // ArrayList.clone is shallow: this activity gets its own list but shares the
            // AudioModel objects, and their selected flags, with the album.
            this.audioList.addAll((ArrayList) ((AlbumAudio) photoScan_file.audioAlbums.get(this.albumIndex)).audioModels.clone());
        }
        this.adapter = new photoAudioAdapter(this, this.audioList);
        this.recyclerView.setAdapter(this.adapter);
        this.restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restoring with nothing selected only shows a toast and starts no task.
                if (AudioActivity.this.adapter.getSelectedItems().size() == 0) {
                    Toast.makeText(AudioActivity.this, "Please at list one Audio Select", Toast.LENGTH_LONG).show();
                    return;
                }
                AudioActivity.this.restoreTask = new RecoverAudioAsyncTask(AudioActivity.this, AudioActivity.this.adapter.getSelectedItems(), new RecoverAudioAsyncTask.OnRestoreListener() {
                    @Override
                    public void onRestoreCompleted() {
                        Intent intent = new Intent(AudioActivity.this.getApplicationContext(), photoRestoreResultActivity.class);
                        // The result screen gets the task's progress value and type 2; the
                        // selection is then cleared before this activity closes.
                        intent.putExtra("value", AudioActivity.this.restoreTask.progress);
                        intent.putExtra("type", 2);
                        AudioActivity.this.startActivity(intent);
                        AudioActivity.this.adapter.clearSelection();
                        AudioActivity.this.finish();
                    }
                });
                // Runs with no arguments, since the items to restore were already handed to the
                // constructor.
                AudioActivity.this.restoreTask.execute(new String[0]);
            }
        });
        this.selectButton.setOnClickListener(new selectAllclick());
    }

    public void initViews() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar.setTitle(getString(R.string.audio_recovery));
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationIcon((int) R.drawable.arrow_left);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioActivity.this.finish();
                AudioActivity.this.selectedPaths.clear();
                AudioActivity.this.selectedIndices.clear();
                for (int i = 0; i < AudioActivity.this.audioList.size(); i++) {
                    ((AudioModel) photoAudioAdapter.audioList.get(i)).selected = false;
                }
                AudioActivity.this.adapter.notifyDataSetChanged();
            }
        });
        this.restoreButton = (Button) findViewById(R.id.btnRestore);
        this.selectButton = (Button) findViewById(R.id.btnselect);
        this.recyclerView = (RecyclerView) findViewById(R.id.gv_folder);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // 10dp of spacing, e.g. 20 px at density 2.0, around the single-column rows.
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics())), true));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
