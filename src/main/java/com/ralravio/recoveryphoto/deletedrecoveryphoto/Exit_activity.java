/*
 * Confirmation screen for leaving the app. Yes raises photoMainActivity.exitRequested, posts
 * message 111 to photoMainActivity.finishHandler when one is set, then closes itself. No only
 * closes itself, so the screen below comes back.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks whether to leave the app. Yes closes the home screen through photoMainActivity.finishHandler
 * (message 111); No returns to it.
 */
public class Exit_activity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoactivity_exit);
        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the handler check, so it is recorded even when no handler
                // exists and no message goes out.
                photoMainActivity.exitRequested = true;
                if (photoMainActivity.finishHandler != null) {
                    photoMainActivity.finishHandler.sendEmptyMessage(111);
                }
                Exit_activity.this.finish();
            }
        });
        findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Exit_activity.this.finish();
            }
        });
    }
}
