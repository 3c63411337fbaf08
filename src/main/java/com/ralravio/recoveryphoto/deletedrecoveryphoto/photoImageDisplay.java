/*
 * Shows the images in photoRecoverImageFragment.imageFiles in a swipeable pager, opening at the
 * index given by the "position" extra, and lets the user share the image on screen. A page-change
 * listener keeps currentPosition in step with the visible page, and the share action uses that
 * index to build a FileProvider URI for an ACTION_SEND chooser. The back button, the toolbar arrow
 * and the home item all finish the activity.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import java.io.File;

public class photoImageDisplay extends AppCompatActivity {
    /**
     * Index of the page on screen; the share action reads it.
     */
    public int currentPosition = 0;
    public int position;
    public ViewPager pager;
    public Toolbar toolbar;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.photoactivity_image_display);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar.setNavigationIcon((int) R.drawable.arrow_left);
        this.toolbar.setTitle("Image");
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoImageDisplay.this.finish();
            }
        });
        // Defaults to 0 when the extra is missing.
        this.position = getIntent().getIntExtra("position", 0);
        this.pager = (ViewPager) findViewById(R.id.pager);
        // The adapter stores the same static list it is given back into that field, then serves
        // pages from it.
        this.pager.setAdapter(new photoImageAdapter(this, photoRecoverImageFragment.imageFiles, this.position));
        // Must come after setAdapter, because the pager can only move to a page its adapter
        // reports.
        this.pager.setCurrentItem(this.position);
        // Sets the share index now, because the listener below is attached only after the first
        // page is chosen.
        this.currentPosition = this.position;
        this.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                photoImageDisplay.this.currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shareaudio, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity but still falls through to the super call at the end.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == R.id.action_share) {
            // The authority must match a FileProvider the app declares under its package name plus
            // ".provider", or getUriForFile fails.
            Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(photoRecoverImageFragment.imageFiles.get(this.currentPosition).path));
            Intent sharingIntent = new Intent("android.intent.action.SEND");
            sharingIntent.setType("image/*");
            sharingIntent.putExtra("android.intent.extra.STREAM", fileUri);
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(sharingIntent, "Share audio file"));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
