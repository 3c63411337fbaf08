/*
 * Holds the shared steps for these tests. home() grants both storage permissions and builds the
 * main screen. A tap then starts the next screen, which nextStarted waits for and follow builds,
 * in the order the app started them. makeFile plants fixed-pattern files under external storage,
 * and laidOut sizes a list so its rows exist. waitUntil underlies every wait, because the app's
 * background tasks run on real threads and post their results back to the main looper.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps for driving the app's screens under Robolectric. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until the condition holds; the app's AsyncTasks run on real threads. */
    public static void waitUntil(BooleanSupplier condition) {
        // The condition is tested before each pass, so one already true returns at once. Each pass
        // idles the main looper so results posted by background threads get delivered, then sleeps
        // 20 ms so those threads can move on. After 30 s it fails the test.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Writes a file of the given size under external storage and returns it. */
    public static File makeFile(String relativePath, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        // The mkdirs result is not checked. If the folders cannot be made, the FileOutputStream
        // constructor throws instead.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Byte i is (i × 31 + path length) cut to 8 bits, and the pattern changes with the
            // path, so a restored copy's bytes show which source it came from. For
            // "DCIM/.thumbnails/a.jpg", 22 characters long, the bytes run 22, 53, 84, and so on. A
            // size of 0 writes an empty file.
            byte[] data = new byte[bytes];
            for (int i = 0; i < bytes; i++) {
                data[i] = (byte) (i * 31 + relativePath.length());
            }
            out.write(data);
        }
        return file;
    }

    /**
     * Only builds the path, with nothing created or checked, so callers can test whether a
     * restored file exists.
     */
    public static File external(String relativePath) {
        return new File(Environment.getExternalStorageDirectory(), relativePath);
    }

    /** Waits for the next started activity, checks it is the expected screen and returns its intent. */
    public static Intent nextStarted(Class<? extends Activity> expected) {
        // Peeking waits without using up the intent. Getting it then removes it, so the next call
        // sees the start after this one. A wrong class fails the test by class name.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the app started last, as the system would. */
    public static <T extends Activity> T follow(Class<T> expected) {
        // The started intent is passed in, so extras reach the new screen just as they would from
        // the system.
        return Robolectric.buildActivity(expected, nextStarted(expected)).setup().get();
    }

    /** The home screen with both storage permissions already granted. */
    public static photoMainActivity home() {
        // Permissions are granted before the build, so the activity finds them already held when
        // it checks during creation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(photoMainActivity.class).setup().get();
    }

    /** Lays a list out on a phone-sized screen so that its rows exist. */
    public static RecyclerView laidOut(RecyclerView list) {
        // 1080 × 1920 px is measured exactly. RecyclerView creates only the rows that fit, so
        // child counts taken after this cover just the first screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Every text shown in a view tree, depth first. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree. Empty
        // TextViews add nothing, and each parent's text comes before its children's.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
