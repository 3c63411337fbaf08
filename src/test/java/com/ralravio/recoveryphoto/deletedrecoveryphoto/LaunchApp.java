/*
 * Reports what the app shows on launch; there is nothing to assert. It resolves the manifest's
 * launch intent, builds that activity and idles the main looper for four seconds, the splash delay
 * pinned in LaunchTest. It then opens the screen started during that time, if any, and prints the
 * class name of the screen it ends on and the visible texts from TestSupport.texts.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start under Robolectric (mvn -q test -Dtest=LaunchApp): launches the manifest's
 * launcher activity, lets the splash timer run, follows the screen it opens and prints what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no launcher activity is declared; open would
        // then fail on the null intent.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(intent);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        // If the launcher activity started nothing within the four seconds, that first screen is
        // the one reported.
        if (next != null) {
            screen = open(next);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : TestSupport.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }

    /**
     * The class comes from the intent's component name, and asSubclass throws ClassCastException
     * if it is not an Activity. The intent is passed to the controller so its extras reach the
     * screen, and setup() runs it through to resumed.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Started " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
