/*
 * Shows that scans finding nothing lead to the no-file screen. Both files are set up to be
 * ignored: a 50-byte file in a hidden folder, and a 300-byte mp3 outside any hidden folder. Each
 * of the image, audio and video cards then runs a scan, the scan finishes, and the screen it opens
 * shows the not_found message.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import static com.ralravio.recoveryphoto.deletedrecoveryphoto.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NothingFoundTest {

    @Test
    public void scansWithoutMatchesOpenTheNoFileScreen() throws Exception {
        makeFile("DCIM/.thumbnails/tiny", 50);
        makeFile("Music/song.mp3", 300);
        photoMainActivity home = home();
        for (int card : new int[]{R.id.cvImage, R.id.cvAudio, R.id.cvVideo}) {
            home.findViewById(card).performClick();
            // follow consumes the started intents in order: first the scan screen, then the screen
            // the scan opened when it was built.
            photoScan_file scan = follow(photoScan_file.class);
            photoNoFileActiviy none = follow(photoNoFileActiviy.class);
            assertTrue(scan.isFinishing());
            assertEquals(none.getString(R.string.not_found), ((TextView) none.findViewById(R.id.tvMessage)).getText().toString());
        }
    }
}
