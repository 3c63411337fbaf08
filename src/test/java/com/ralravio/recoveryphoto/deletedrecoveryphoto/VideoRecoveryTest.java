/*
 * Covers video recovery along the same flow as photos. A scan finds files in a hidden folder, the
 * video album screen shows the count, and the grid of videos restores the selection into
 * RestoredVideo. One video can also be restored alone from its info screen. The result screen gets
 * the number copied and type 1.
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

import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoFileInfoActivity;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoRecoveryTest {

    @Test
    public void hiddenVideosAreScannedListedAndRestored() throws Exception {
        // Files in the hidden .cache folder count, the extensionless c included, and g.mp4 is
        // deleted later. Movies/v.mp4 sits outside the hidden folder and is never listed.
        File mp4 = makeFile("Movies/.cache/a.mp4", 300);
        File bare = makeFile("Movies/.cache/c", 300);
        File gone = makeFile("Movies/.cache/g.mp4", 300);
        makeFile("Movies/v.mp4", 300);

        photoVideoActivity videos = openGrid(3);
        RecyclerView grid = laidOut(videos.findViewById(R.id.gv_folder));
        assertEquals(3, grid.getChildCount());

        videos.findViewById(R.id.btnRestore).performClick();
        assertEquals("Please at list one Video Select", ShadowToast.getTextOfLatestToast());

        // Select-all happens while g.mp4 still exists, and the file is deleted only afterwards.
        // The restore therefore attempts three files and reports 2 copied.
        videos.findViewById(R.id.btnselect).performClick();
        assertTrue(gone.delete());
        videos.findViewById(R.id.btnRestore).performClick();
        Intent result = nextStarted(photoRestoreResultActivity.class);
        assertEquals(2, result.getIntExtra("value", -1));
        assertEquals(1, result.getIntExtra("type", -1));
        assertTrue(videos.isFinishing());

        assertArrayEquals(Files.readAllBytes(mp4.toPath()), Files.readAllBytes(external("RestoredVideo/a.mp4").toPath()));
        // The extensionless c comes back as c.mp4 with identical bytes.
        assertArrayEquals(Files.readAllBytes(bare.toPath()), Files.readAllBytes(external("RestoredVideo/c.mp4").toPath()));
        assertFalse(external("RestoredVideo/v.mp4").exists());

        // The result screen's message must mention both the count and the RestoredVideo folder.
        String message = ((TextView) Robolectric.buildActivity(photoRestoreResultActivity.class, result).setup().get()
                .findViewById(R.id.tvMessage)).getText().toString();
        assertTrue(message, message.contains("2") && message.contains("RestoredVideo"));
    }

    @Test
    public void oneVideoIsRestoredFromItsInfoScreen() throws Exception {
        File mp4 = makeFile("Movies/.cache/a.mp4", 300);

        photoVideoActivity videos = openGrid(1);
        // The tap goes to the album_card inside the first grid cell, not to the cell itself, to
        // open that video's info screen.
        laidOut(videos.findViewById(R.id.gv_folder)).getChildAt(0).findViewById(R.id.album_card).performClick();
        photoFileInfoActivity info = follow(photoFileInfoActivity.class);
        assertEquals("a.mp4", ((TextView) info.findViewById(R.id.tvName)).getText().toString());

        info.findViewById(R.id.btnRestore).performClick();
        Intent result = nextStarted(photoRestoreResultActivity.class);
        assertEquals(1, result.getIntExtra("value", -1));
        assertEquals(1, result.getIntExtra("type", -1));
        assertTrue(info.isFinishing());
        assertArrayEquals(Files.readAllBytes(mp4.toPath()), Files.readAllBytes(external("RestoredVideo/a.mp4").toPath()));

        // With the source gone, an info screen rebuilt from the same intent still completes its
        // restore, but it reports 0 copied.
        assertTrue(mp4.delete());
        photoFileInfoActivity again = Robolectric.buildActivity(photoFileInfoActivity.class, info.getIntent()).setup().get();
        again.findViewById(R.id.btnRestore).performClick();
        assertEquals(0, nextStarted(photoRestoreResultActivity.class).getIntExtra("value", -1));
    }

    /**
     * Runs the video scan from home and checks that the album screen received the found count in
     * its "size" extra. It then checks that the screen shows a single album labelled with that
     * count, such as "3 Videos", and opens that album's grid.
     */
    private static photoVideoActivity openGrid(int count) {
        home().findViewById(R.id.cvVideo).performClick();
        photoScan_file scan = follow(photoScan_file.class);
        photoVideoListActivity albums = follow(photoVideoListActivity.class);
        assertTrue(scan.isFinishing());
        assertEquals(count, albums.getIntent().getIntExtra("size", -1));

        RecyclerView albumList = laidOut(albums.findViewById(R.id.gv_folder));
        assertEquals(1, albumList.getChildCount());
        assertEquals(count + " Videos", ((TextView) albumList.getChildAt(0).findViewById(R.id.tv_folder2)).getText().toString());
        albumList.getChildAt(0).performClick();
        return follow(photoVideoActivity.class);
    }
}
