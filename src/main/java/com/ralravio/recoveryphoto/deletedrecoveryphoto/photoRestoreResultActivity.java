/*
 * Result screen after a restore: reads the count and kind from the intent and fills a single
 * formatted message.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tells how many files were restored ("value") and into which folder, by "type": 0 photos,
 * 1 videos, 2 audio.
 */
public class photoRestoreResultActivity extends AppCompatActivity {
    /**
     * Ordered to match the type codes, so type 1 picks the video folder string.
     */
    public static final int[] FOLDERS = {R.string.restore_folder_path_photo, R.string.restore_folder_path_video, R.string.restore_folder_path_audio};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoactivity_message);
        int count = getIntent().getIntExtra("value", 0);
        int type = getIntent().getIntExtra("type", 0);
        // type indexes both restore_kinds and FOLDERS, so it must lie in 0 to 2; with no extras
        // the message reads as 0 photos. Example: value 2 with type 2 formats restore_result with
        // 2, the third kind and the audio folder.
        String kind = getResources().getStringArray(R.array.restore_kinds)[type];
        ((TextView) findViewById(R.id.tvMessage)).setText(getString(R.string.restore_result, count, kind, getString(FOLDERS[type])));
    }
}
