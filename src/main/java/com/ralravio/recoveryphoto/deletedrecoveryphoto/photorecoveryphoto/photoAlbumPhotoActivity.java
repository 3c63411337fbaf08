/*
 * Lists the photo albums held in photoScan_file.albumPhotos in a single-column list and, when one
 * is tapped, opens photoPhotosActivity with the album's index in the "value" extra. onCreate runs
 * initViews, which sets up the toolbar and the RecyclerView, before initAdapter, which needs
 * recyclerView to exist. The adapter reports taps back through onItemClick because the activity is
 * passed to it as its listener. The back key and the toolbar arrow both finish the activity.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.R;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoScan_file;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoadapter.AlbumsPhotoAdapter;

public class photoAlbumPhotoActivity extends AppCompatActivity implements AlbumsPhotoAdapter.OnClickItemListener {
    public AlbumsPhotoAdapter adapter;
    public static String packageName;
    public RecyclerView recyclerView;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoactivity_album);
        initViews();
        initAdapter();
    }

    @Override
    public void onItemClick(int position) {
        // "value" is the key photoPhotosActivity reads with getIntExtra, falling back to index 0
        // when the extra is missing.
        Intent intent = new Intent(getApplicationContext(), photoPhotosActivity.class);
        intent.putExtra("value", position);
        startActivity(intent);
    }

    public void initAdapter() {
        // The adapter receives photoScan_file.albumPhotos, the same static list
        // photoPhotosActivity indexes with the clicked position, so the positions line up.
        this.adapter = new AlbumsPhotoAdapter(this, photoScan_file.albumPhotos, this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item goes through onBackPressed, which finishes the activity; the super call
        // still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void initViews() {
        // Stored in a static field on every onCreate.
        packageName = getPackageName();
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar.setTitle(getString(R.string.photo_recovery));
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationIcon(R.drawable.arrow_left);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoAlbumPhotoActivity.this.finish();
            }
        });
        this.recyclerView = (RecyclerView) findViewById(R.id.gv_folder);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // 2 dp is converted to pixels and rounded, giving 6 px at density 3.0.
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics())), true));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Splits the spacing between items so that each gap is the same width. With includeEdge and
     * one column, column is always 0, so left and right both equal spacing. The top is set only
     * for position 0, and every item gets a bottom, so at 6 px there are 6 px above the first row
     * and between all rows.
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
            // Without includeEdge the outer edges get no space and only rows after the first get a
            // top gap.
            outRect.left = (this.spacing * column) / this.spanCount;
            outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
            if (position >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }
    }
}
