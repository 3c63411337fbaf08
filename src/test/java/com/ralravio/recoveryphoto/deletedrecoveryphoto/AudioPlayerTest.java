/*
 * Robolectric test that drives photoaudio_play from start to destruction. It checks the shown file
 * name, that playback starts by itself, that the button pauses and resumes, and that destroying
 * the activity releases the player.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import static com.ralravio.recoveryphoto.deletedrecoveryphoto.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    @Test
    public void playsPausesAndReleasesTheFile() throws Exception {
        String path = makeFile("Music/.hide/s.mp3", 300).getAbsolutePath();
        // ShadowMediaPlayer needs media info registered for this data source, here a 1000 ms
        // duration and no preparation delay, or prepare would not succeed under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), photoaudio_play.class).putExtra("audiopath", path);
        // setup runs create, start and resume, so playback has begun before the first assertion.
        ActivityController<photoaudio_play> controller = Robolectric.buildActivity(photoaudio_play.class, intent).setup();
        photoaudio_play player = controller.get();
        MediaPlayer mediaPlayer = player.mediaPlayer;
        assertEquals("s.mp3", ((TextView) player.findViewById(R.id.tvName)).getText().toString());
        assertTrue(mediaPlayer.isPlaying());

        player.findViewById(R.id.btnPlayPause).performClick();
        assertFalse(mediaPlayer.isPlaying());
        player.findViewById(R.id.btnPlayPause).performClick();
        assertTrue(mediaPlayer.isPlaying());

        // Destroy calls release, which moves the shadow player to END.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
    }
}
