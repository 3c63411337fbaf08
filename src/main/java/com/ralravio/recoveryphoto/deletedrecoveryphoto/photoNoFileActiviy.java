/*
 * Plain message screen that reuses photoactivity_message to say that nothing was found.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown when a scan finds nothing; back closes it.
 */
public class photoNoFileActiviy extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout serves photoRestoreResultActivity; only the tvMessage text differs.
        setContentView(R.layout.photoactivity_message);
        ((TextView) findViewById(R.id.tvMessage)).setText(R.string.not_found);
    }
}
