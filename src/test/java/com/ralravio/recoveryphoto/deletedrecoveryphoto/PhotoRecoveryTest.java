/*
 * Covers photo recovery from end to end: a scan finds files in hidden folders, they are grouped
 * into albums, a photo grid is selected from, and byte-identical copies are written under
 * RestoredPhotos. The second test deletes a source file between listing and restoring, and the
 * restore must skip it and copy the rest.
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

import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoAlbumPhotoActivity;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoPhotosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PhotoRecoveryTest {

    @Test
    public void hiddenPhotosAreScannedListedAndRestored() throws Exception {
        // Only a.jpg and the extensionless b count, which is why the album shows "2". The 50-byte
        // file, the .txt file and the jpg outside a hidden folder are all left out.
        File jpg = makeFile("DCIM/.thumbnails/a.jpg", 300);
        File bare = makeFile("DCIM/.thumbnails/b", 300);
        makeFile("DCIM/.thumbnails/tiny", 50);
        makeFile("DCIM/.thumbnails/notes.txt", 300);
        makeFile("Pictures/visible.jpg", 300);

        home().findViewById(R.id.cvImage).performClick();
        photoScan_file scan = follow(photoScan_file.class);
        photoAlbumPhotoActivity albums = follow(photoAlbumPhotoActivity.class);
        assertTrue(scan.isFinishing());

        RecyclerView albumList = laidOut(albums.recyclerView);
        assertEquals(1, albumList.getChildCount());
        assertEquals(".thumbnails", ((TextView) albumList.getChildAt(0).findViewById(R.id.tv_foldername)).getText().toString());
        assertEquals("2", ((TextView) albumList.getChildAt(0).findViewById(R.id.tv_folder2)).getText().toString());
        RecyclerView previews = laidOut(albumList.getChildAt(0).findViewById(R.id.recycler_view_list));
        assertEquals(2, previews.getChildCount());
        // Preview thumbnails are 80dp tall. That is converted to pixels with the screen density
        // and rounded; at density 1.0 it is 80 px.
        int previewSize = Math.round(80 * albums.getResources().getDisplayMetrics().density);
        assertEquals(previewSize, previews.getChildAt(0).findViewById(R.id.ivImage).getHeight());

        albumList.getChildAt(0).performClick();
        photoPhotosActivity photos = follow(photoPhotosActivity.class);
        RecyclerView grid = laidOut(photos.recyclerView);
        assertEquals(2, grid.getChildCount());

        // Restoring with nothing selected only shows a toast and starts nothing.
        photos.restoreButton.performClick();
        assertEquals("Please at list one Photo Select", ShadowToast.getTextOfLatestToast());

        // One photo is tapped, then select-all is pressed, and the restore still counts 2. Type 0
        // marks photos on the result screen, and the grid finishes.
        grid.getChildAt(0).performClick();
        photos.selectAllButton.performClick();
        photos.restoreButton.performClick();
        Intent result = nextStarted(photoRestoreResultActivity.class);
        assertEquals(2, result.getIntExtra("value", -1));
        assertEquals(0, result.getIntExtra("type", -1));
        assertTrue(photos.isFinishing());

        assertArrayEquals(Files.readAllBytes(jpg.toPath()), Files.readAllBytes(external("RestoredPhotos/a.jpg").toPath()));
        // The extensionless b is restored as b.jpg. Its bytes must match the source.
        assertArrayEquals(Files.readAllBytes(bare.toPath()), Files.readAllBytes(external("RestoredPhotos/b.jpg").toPath()));
        assertFalse(external("RestoredPhotos/visible.jpg").exists());
    }

    @Test
    public void aPhotoThatVanishedIsSkippedAndTheRestIsRestored() throws Exception {
        File kept = makeFile("DCIM/.thumbnails/kept.jpg", 300);
        File gone = makeFile("DCIM/.thumbnails/gone.jpg", 300);
        home().findViewById(R.id.cvImage).performClick();
        follow(photoScan_file.class);
        nextStarted(photoAlbumPhotoActivity.class);
        // Built without an intent, so the list it shows comes from the scan run just before. The
        // album screen is only consumed, never opened.
        photoPhotosActivity photos = Robolectric.buildActivity(photoPhotosActivity.class).setup().get();

        // gone.jpg is removed after listing and before the restore. The restore counts only the
        // one file it could copy, and writes no output for the missing one.
        assertTrue(gone.delete());
        photos.selectAllButton.performClick();
        photos.restoreButton.performClick();
        assertEquals(1, nextStarted(photoRestoreResultActivity.class).getIntExtra("value", -1));
        assertArrayEquals(Files.readAllBytes(kept.toPath()), Files.readAllBytes(external("RestoredPhotos/kept.jpg").toPath()));
        assertFalse(external("RestoredPhotos/gone.jpg").exists());
    }
}
