/*
 * Shows the photos of one album in a two-column grid and lets the user select them all and restore
 * the selected ones. The album is chosen by the "value" extra. onCreate runs initViews first, then
 * setupContent, which copies that album's photos from photoScan_file.albumPhotos, attaches a
 * PhotoAdapter and wires the two buttons. Select-all marks every PhotoModel in the adapter's
 * originalPhotos as selected, records the paths and indices in selectedPaths and
 * selectedPositions, and sets selectionMode. Leaving through the back key or the toolbar arrow
 * undoes this when selectionMode is set. Restore takes the adapter's selected photos and starts
 * RecoverPhotosAsyncTask with a RestoreListener.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto;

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
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoScan_file;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoModel.PhotoModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoadapter.PhotoAdapter;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.phototask.RecoverPhotosAsyncTask;

import java.util.ArrayList;

public class photoPhotosActivity extends AppCompatActivity {
    public PhotoAdapter adapter;
    public Button restoreButton;
    public Button selectAllButton;
    public RecyclerView recyclerView;
    public RecoverPhotosAsyncTask restoreTask;

    /**
     * Index of the album in photoScan_file.albumPhotos, read from the intent with 0 as the
     * default.
     */
    public int position;

    public Toolbar toolbar;
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    public boolean selectionMode = false;
    /**
     * Holds its own list of the album's PhotoModel references; adding to or clearing it leaves the
     * album's list unchanged.
     */
    public ArrayList<PhotoModel> photos = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoactivity_photos);
        initViews();
        setupContent();
    }

    public void setupContent() {
        this.position = getIntent().getIntExtra("value", 0);
        // A null album list or an index out of range leaves photos empty, so the grid is simply
        // empty; for example, index 3 with two albums is skipped because 2 <= 3.
        if (!(photoScan_file.albumPhotos == null || photoScan_file.albumPhotos.size() <= this.position)) {
            this.photos.addAll((ArrayList) photoScan_file.albumPhotos.get(this.position).photos.clone());
        }
        // selectedPositions starts with the album index rather than a photo index; select-all and
        // leaving both clear it.
        this.selectedPositions.add(Integer.valueOf(this.position));
        this.adapter = new PhotoAdapter(this, this.photos);
        this.recyclerView.setAdapter(this.adapter);
        this.restoreButton.setOnClickListener(new RestoreClickListener(this));
        this.selectAllButton.setOnClickListener(new selectAllclick());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void initViews() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar.setTitle(getString(R.string.photo_recovery));
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationIcon(R.drawable.arrow_left);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoPhotosActivity.this.finish();
                // finish only schedules the activity to close, so the reset below still runs in
                // this click.
                if (photoPhotosActivity.this.selectionMode) {
                    photoPhotosActivity.this.selectedPaths.clear();
                    photoPhotosActivity.this.selectedPositions.clear();
                    // Clears the flags in adapter.originalPhotos for indices up to photos.size(),
                    // so that list must be at least as long as photos.
                    for (int i = 0; i < photoPhotosActivity.this.photos.size(); i++) {
                        ((PhotoModel) photoPhotosActivity.this.adapter.originalPhotos.get(i)).selected = false;
                    }
                    photoPhotosActivity.this.adapter.notifyDataSetChanged();
                    photoPhotosActivity.this.selectionMode = false;
                }
            }
        });
        this.restoreButton = (Button) findViewById(R.id.btnRestore);
        this.selectAllButton = (Button) findViewById(R.id.btnselect);
        this.recyclerView = (RecyclerView) findViewById(R.id.gv_folder);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // With spacing at 10 px, column 0 gets left 10 and right 5 and column 1 gets left 5 and
        // right 10, so the gap between columns (5 + 5) matches the outer edges.
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics())), true));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onBackPressed() {
        finish();
        // Same reset as the toolbar arrow: drops the recorded selection and clears every selected
        // flag.
        if (this.selectionMode) {
            this.selectedPaths.clear();
            this.selectedPositions.clear();
            for (int i = 0; i < this.photos.size(); i++) {
                ((PhotoModel) this.adapter.originalPhotos.get(i)).selected = false;
            }
            this.adapter.notifyDataSetChanged();
            this.selectionMode = false;
        }
    }


    public class selectAllclick implements View.OnClickListener {
        public selectAllclick() {
        }

        @Override
        public void onClick(View view) {
            // Clearing first keeps repeated taps from adding the same paths and indices twice.
            photoPhotosActivity.this.selectedPaths.clear();
            photoPhotosActivity.this.selectedPositions.clear();
            for (int i = 0; i < photoPhotosActivity.this.photos.size(); i++) {
                ((PhotoModel) photoPhotosActivity.this.adapter.originalPhotos.get(i)).selected = true;
                // The path is read from photos while the flag is set on originalPhotos at the same
                // index, so the two lists must hold the same order.
                photoPhotosActivity.this.selectedPaths.add(((PhotoModel) photoPhotosActivity.this.photos.get(i)).filePath);
                photoPhotosActivity.this.selectedPositions.add(Integer.valueOf(i));
                // selectionMode is set inside the loop, so an empty album leaves it false and
                // leaving does no reset.
                photoPhotosActivity.this.selectionMode = true;
            }
            photoPhotosActivity.this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same offset logic as the album list's decoration, used here with two columns.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public boolean includeEdge;
        public int spacing;
        public int spanCount;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % this.spanCount;
            if (this.includeEdge) {
                outRect.left = this.spacing - ((this.spacing * column) / this.spanCount);
                outRect.right = ((column + 1) * this.spacing) / this.spanCount;
                if (position < this.spanCount) {
                    outRect.top = this.spacing;
                }
                outRect.bottom = this.spacing;
                return;
            }
            // For spacing 10 and two columns, column 0 gets left 0 and right 5 and column 1 gets
            // left 5 and right 0.
            outRect.left = (this.spacing * column) / this.spanCount;
            outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
            if (position >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }
    }

    /**
     * Restore button of the photo grid: restores the selected photos through RecoverPhotosAsyncTask.
     */
    public static class RestoreClickListener implements View.OnClickListener {
        public final photoPhotosActivity activity;

        public RestoreClickListener(photoPhotosActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The selection comes from the adapter's getSelectedPhotos, not from selectedPaths, so
            // it also reflects photos selected inside the adapter.
            ArrayList<PhotoModel> selected = this.activity.adapter.getSelectedPhotos();
            // With nothing selected, a long toast is shown and no task is started.
            if (selected.size() == 0) {
                Toast.makeText(this.activity, "Please at list one Photo Select", Toast.LENGTH_LONG).show();
                return;
            }
            // A new task is built on every click because an AsyncTask instance can only be
            // executed once; the same selected list goes to both the task and the listener.
            this.activity.restoreTask = new RecoverPhotosAsyncTask(this.activity, selected, new RestoreListener(this, selected));
            this.activity.restoreTask.execute(new String[0]);
        }
    }

    /**
     * Restore listener handed to RecoverPhotosAsyncTask, which reads the activity through
     * clickListener when it finishes.
     */
    public static class RestoreListener implements RecoverPhotosAsyncTask.OnRestoreListener {
        public final RestoreClickListener clickListener;
        public final ArrayList<PhotoModel> photos;

        public RestoreListener(RestoreClickListener clickListener, ArrayList<PhotoModel> photos) {
            this.clickListener = clickListener;
            // Keeps the list of selected photos that was handed to the task.
            this.photos = photos;
        }
    }
}
