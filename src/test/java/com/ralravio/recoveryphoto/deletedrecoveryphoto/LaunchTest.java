/*
 * Pins the splash screen's four-second hand-off to the home screen, and shows that a splash left
 * early never hands off. It also checks the restore progress dialog of RecoverPhotosAsyncTask: its
 * style resource and the running count it shows.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import static com.ralravio.recoveryphoto.deletedrecoveryphoto.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.phototask.RecoverPhotosAsyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensHomeAfterFourSecondsWhenNoAdLoads() {
        photoSplashActivity splash = Robolectric.buildActivity(photoSplashActivity.class).setup().get();
        // 3900 ms is just short of the delay, so nothing has started yet. The next 100 ms reaches
        // 4000 ms, and home starts while the splash finishes.
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        nextStarted(photoMainActivity.class);
        assertTrue(splash.isFinishing());

        // A second splash is backed out of and destroyed before its timer fires. Even after a full
        // 4000 ms it must start nothing.
        ActivityController<photoSplashActivity> left = Robolectric.buildActivity(photoSplashActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void loadingDialogUsesTheAppStyleAndShowsTheRunningCount() {
        photoMainActivity home = TestSupport.home();
        // The literal must resolve to the LoadingDialogTheme entry and equal the generated
        // constant. If resources are renumbered, this fails here.
        assertEquals("LoadingDialogTheme", home.getResources().getResourceEntryName(2131886413));
        assertEquals(2131886413, R.style.LoadingDialogTheme);

        // An empty list and a null third argument are enough, because only onPreExecute and
        // onProgressUpdate are called, directly on the test thread. doInBackground never runs.
        RecoverPhotosAsyncTask task = new RecoverPhotosAsyncTask(home, new ArrayList<>(), null);
        task.onPreExecute();
        assertTrue(task.progressDialog.isShowing());
        // A progress value of 3 must be shown through the restoring_number_format string with 3
        // filled in.
        task.onProgressUpdate(new Integer[]{3});
        TextView number = task.progressDialog.findViewById(R.id.tvNumber);
        assertEquals(home.getString(R.string.restoring_number_format, 3), number.getText().toString());
    }
}
