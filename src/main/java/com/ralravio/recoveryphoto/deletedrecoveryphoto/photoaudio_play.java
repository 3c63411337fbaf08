/*
 * Audio player screen: builds one MediaPlayer in onCreate, loads and starts the path from the
 * intent synchronously, and lets one button toggle between pause and resume. onDestroy releases
 * the player, so it cannot be used afterwards.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts.photoUtils;

import java.io.IOException;

/**
 * Plays the file given in "audiopath", with one play/pause button. The player is released when
 * the screen closes.
 */
public class photoaudio_play extends AppCompatActivity {
    public MediaPlayer mediaPlayer;
    public Button playButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoactivity_audio_play);
        String path = getIntent().getStringExtra("audiopath");
        ((TextView) findViewById(R.id.tvName)).setText(photoUtils.getFileName(path));
        this.playButton = (Button) findViewById(R.id.btnPlayPause);
        this.mediaPlayer = new MediaPlayer();
        try {
            this.mediaPlayer.setDataSource(path);
            // prepare blocks until the file is ready, and start must come after it.
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
        } catch (IOException e) {
            // On a load failure the error is only logged, and the screen stays open with an
            // unprepared player.
            e.printStackTrace();
        }
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is chosen from the player's state, so it always names the action the
                // next tap performs.
                if (photoaudio_play.this.mediaPlayer.isPlaying()) {
                    photoaudio_play.this.mediaPlayer.pause();
                    photoaudio_play.this.playButton.setText(R.string.play);
                } else {
                    photoaudio_play.this.mediaPlayer.start();
                    photoaudio_play.this.playButton.setText(R.string.pause);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        this.mediaPlayer.release();
        super.onDestroy();
    }
}
