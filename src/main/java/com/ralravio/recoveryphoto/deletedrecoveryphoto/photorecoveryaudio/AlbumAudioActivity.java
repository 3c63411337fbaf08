/*
 * Lists the recovered audio albums held in photoScan_file.audioAlbums as a single-column grid with
 * spaced rows, and opens AudioActivity for the album that is tapped. onCreate builds the views
 * before the adapter, because setupAdapter installs the adapter on the RecyclerView found in
 * initViews. The album's position travels as the value extra, which AudioActivity reads as its
 * album index.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio;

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
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.photoadapter.photoAlbumsAudioAdapter;

public class AlbumAudioActivity extends AppCompatActivity implements photoAlbumsAudioAdapter.OnClickItemListener {
    public photoAlbumsAudioAdapter adapter;
    public RecyclerView recyclerView;
    public Toolbar toolbar;

    /**
     * Gives every grid cell offsets so that spacing is split evenly between columns; includeEdge
     * also puts spacing on the outer edges and below each row.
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
            int i = e % this.spanCount;
            if (this.includeEdge) {
                // Example with 3 columns and spacing 9: columns 0, 1 and 2 get left 9, 6, 3 and
                // right 3, 6, 9. Each inner gap is then 3 + 6 = 9, and both outer edges are 9.
                rect.left = this.spacing - ((this.spacing * i) / this.spanCount);
                rect.right = ((i + 1) * this.spacing) / this.spanCount;
                // Only the first row gets top spacing; later rows rely on the bottom spacing of
                // the row above.
                if (e < this.spanCount) {
                    rect.top = this.spacing;
                }
                rect.bottom = this.spacing;
                return;
            }
            // Without edges, the same 3-column, 9-pixel case gives left 0, 3, 6 and right 6, 3, 0,
            // leaving the outer edges flush. Top spacing goes on every row but the first.
            rect.left = (this.spacing * i) / this.spanCount;
            rect.right = this.spacing - (((i + 1) * this.spacing) / this.spanCount);
            if (e >= this.spanCount) {
                rect.top = this.spacing;
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.photoactivity_album);
        initViews();
        setupAdapter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Home is handled by finishing, yet the call still falls through to the superclass result.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onItemClick(int i) {
        Intent intent = new Intent(getApplicationContext(), AudioActivity.class);
        intent.putExtra("value", i);
        startActivity(intent);
    }

    public void setupAdapter() {
        // The adapter receives the shared static album list directly, with this activity as its
        // click listener.
        this.adapter = new photoAlbumsAudioAdapter(this, photoScan_file.audioAlbums, this);
        this.recyclerView.setAdapter(this.adapter);
    }

    public void initViews() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar.setTitle(getString(R.string.audio_recovery));
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationIcon((int) R.drawable.arrow_left);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlbumAudioActivity.this.finish();
            }
        });
        this.recyclerView = (RecyclerView) findViewById(R.id.gv_folder);
        // One span turns the grid into a plain vertical list, so the decoration's column index is
        // always 0.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // 2dp becomes 4 px at density 2.0.
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics())), true));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
