/*
 * End-to-end Robolectric test of audio recovery. Files are placed in a hidden Music folder, the
 * Audio card on the home screen starts a scan, and the test follows the album list, the audio list
 * and the restore result. It also checks that tapping an entry opens photoaudio_play with the
 * file's path.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import static com.ralravio.recoveryphoto.deletedrecoveryphoto.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.AlbumAudioActivity;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.AudioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AudioRecoveryTest {

    @Test
    public void hiddenAudioIsScannedListedAndRestored() throws Exception {
        File mp3 = makeFile("Music/.hide/s.mp3", 300);
        File wav = makeFile("Music/.hide/t.wav", 300);
        File gone = makeFile("Music/.hide/u.aac", 300);
        // The .txt file sits in the same hidden folder but fails isAudio, so the album should hold
        // only the three audio files.
        makeFile("Music/.hide/n.txt", 300);

        RecyclerView albumList = scanAudio();
        assertEquals(".hide", ((TextView) albumList.getChildAt(0).findViewById(R.id.tv_foldername)).getText().toString());
        // The album count shows 3 because n.txt is left out.
        assertEquals("3", ((TextView) albumList.getChildAt(0).findViewById(R.id.tvDate)).getText().toString());
        assertEquals(3, laidOut(albumList.getChildAt(0).findViewById(R.id.recycler_view_list)).getChildCount());
        // Rebinding the outer list and laying it out again checks that the inner list still
        // carries exactly one item decoration, not one per bind.
        albumList.getAdapter().notifyDataSetChanged();
        laidOut(albumList);
        assertEquals(1, ((RecyclerView) albumList.getChildAt(0).findViewById(R.id.recycler_view_list)).getItemDecorationCount());

        albumList.getChildAt(0).performClick();
        AudioActivity audio = follow(AudioActivity.class);
        assertEquals(3, laidOut(audio.recyclerView).getChildCount());

        audio.restoreButton.performClick();
        // Restore with nothing checked must only show this exact toast text.
        assertEquals("Please at list one Audio Select", ShadowToast.getTextOfLatestToast());

        audio.selectButton.performClick();
        // Deleted after selection but before restore, so the task meets a missing file.
        assertTrue(gone.delete());
        audio.restoreButton.performClick();
        Intent result = nextStarted(photoRestoreResultActivity.class);
        // Two of the three selected files still exist, so value is 2; type 2 is the audio kind.
        assertEquals(2, result.getIntExtra("value", -1));
        assertEquals(2, result.getIntExtra("type", -1));
        assertTrue(audio.isFinishing());

        assertArrayEquals(Files.readAllBytes(mp3.toPath()), Files.readAllBytes(external("RestoredAudios/s.mp3").toPath()));
        assertArrayEquals(Files.readAllBytes(wav.toPath()), Files.readAllBytes(external("RestoredAudios/t.wav").toPath()));
        // Restored copies must be byte-identical, and the non-audio file never reaches
        // RestoredAudios.
        assertFalse(external("RestoredAudios/n.txt").exists());
    }

    @Test
    public void tappingAnEntryOpensThePlayer() throws Exception {
        File mp3 = makeFile("Music/.hide/s.mp3", 300);

        scanAudio().getChildAt(0).performClick();
        AudioActivity audio = follow(AudioActivity.class);
        laidOut(audio.recyclerView).getChildAt(0).findViewById(R.id.album_card).performClick();
        assertEquals(mp3.getAbsolutePath(), nextStarted(photoaudio_play.class).getStringExtra("audiopath"));
    }

    /**
     * Shared scan path: taps the Audio card, follows the scan screen to AlbumAudioActivity, then
     * checks that the scan screen finished and that exactly one album came out.
     */
    private static RecyclerView scanAudio() {
        home().findViewById(R.id.cvAudio).performClick();
        photoScan_file scan = follow(photoScan_file.class);
        AlbumAudioActivity albums = follow(AlbumAudioActivity.class);
        assertTrue(scan.isFinishing());
        RecyclerView albumList = laidOut(albums.recyclerView);
        assertEquals(1, albumList.getChildCount());
        return albumList;
    }
}
