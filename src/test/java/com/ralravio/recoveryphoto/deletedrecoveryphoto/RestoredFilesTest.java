/*
 * Covers the screen that lists already-restored files. It has three tabs, Image, Video and Audio,
 * each a fragment that lists files from its restore folder with a name and a readable size.
 * Tapping a row opens the file: images in photoImageDisplay, which can share a provider URI; audio
 * in photoaudio_play by absolute path; and video through an ACTION_VIEW intent carrying a provider
 * URI.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import static com.ralravio.recoveryphoto.deletedrecoveryphoto.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class RestoredFilesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The fragments fill their lists on background threads, so this polls until the list exists
     * and has an adapter. The supplier re-reads the fragment field on each poll, because the field
     * is null until the fragment's view is created. The list must hold exactly one item, whose
     * visible texts are the name and size in that order.
     */
    private static View onlyRow(Supplier<RecyclerView> list, String name, String size) {
        waitUntil(() -> list.get() != null && list.get().getAdapter() != null);
        RecyclerView rows = laidOut(list.get());
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals(List.of(name, size), texts(row));
        return row;
    }

    /**
     * The content prefix the app's FileProvider uses: package name plus ".provider".
     */
    private String providerPrefix() {
        return "content://" + app.getPackageName() + ".provider/";
    }

    @Test
    public void tabsListRestoredFilesAndOpenThem() throws Exception {
        // 3145728 bytes is 3 × 1024 × 1024, shown as "3 MB". 1536 bytes is shown as "1.5 KB" and
        // 500 bytes as "500 B". skip.txt must be left out of the image tab.
        makeFile("RestoredPhotos/p.jpg", 3145728);
        makeFile("RestoredPhotos/skip.txt", 100);
        File video = makeFile("RestoredVideo/v.mp4", 1536);
        File audio = makeFile("RestoredAudios/a.mp3", 500);
        // A 1000 ms duration is registered under the same path string for the audio file, so
        // metadata reads on it succeed.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(String.valueOf(audio))),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");

        home().findViewById(R.id.cvRecover).performClick();
        photoReocoverAllFile screen = follow(photoReocoverAllFile.class);
        photoReocoverAllFile.ViewPagerAdapter pages = (photoReocoverAllFile.ViewPagerAdapter) screen.viewPager.getAdapter();
        assertEquals(3, screen.tabLayout.getTabCount());
        assertEquals(List.of("Image", "Video", "Audio"), List.of(screen.tabLayout.getTabAt(0).getText().toString(),
                screen.tabLayout.getTabAt(1).getText().toString(), screen.tabLayout.getTabAt(2).getText().toString()));

        photoRecoverImageFragment images = (photoRecoverImageFragment) pages.getItem(0);
        photoRecoverVideoFragment videos = (photoRecoverVideoFragment) pages.getItem(1);
        photoRecoverAudioFragment audios = (photoRecoverAudioFragment) pages.getItem(2);
        View imageRow = onlyRow(() -> images.recyclerView, "p.jpg", "3 MB");
        View videoRow = onlyRow(() -> videos.recyclerView, "v.mp4", "1.5 KB");
        // ViewPager creates only the current page and its neighbour by default, so the audio
        // fragment's list exists only after page 2 is selected.
        screen.viewPager.setCurrentItem(2);
        View audioRow = onlyRow(() -> audios.recyclerView, "a.mp3", "500 B");
        // Two more files are added: one whose metadata read throws and one with no metadata at
        // all. Running the task body directly returns 3 entries, so neither kind of file is
        // dropped from the list.
        File damaged = makeFile("RestoredAudios/damaged.wav", 10);
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(app, Uri.parse(String.valueOf(damaged))), new IllegalArgumentException());
        makeFile("RestoredAudios/silent.aac", 10);
        assertEquals(3, audios.new ListRestoredFilesTask().doInBackground().size());

        imageRow.findViewById(R.id.selectedsong).performClick();
        photoImageDisplay display = follow(photoImageDisplay.class);
        assertEquals(0, display.getIntent().getIntExtra("position", -1));
        shadowOf(display).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString(), stream.toString().startsWith(providerPrefix()));
        assertEquals("p.jpg", stream.getLastPathSegment());

        // Audio is handed over as an absolute file path in the "audiopath" extra, not as a URI.
        audioRow.findViewById(R.id.selectedsong).performClick();
        assertEquals(audio.getAbsolutePath(), nextStarted(photoaudio_play.class).getStringExtra("audiopath"));

        // Video opens through ACTION_VIEW with a provider URI whose last segment is the file name.
        videoRow.findViewById(R.id.selectedsong).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString(), view.getData().toString().startsWith(providerPrefix()));
        assertEquals(video.getName(), view.getData().getLastPathSegment());
    }
}
