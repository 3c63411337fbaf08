/*
 * Drives the home screen, photoMainActivity, under Robolectric. It checks the storage permission
 * request made at start and the two dialogs shown on denial, the drawer's rate, feedback and share
 * actions, the exit screen and the no-network toast. The helpers chain together: lastRequest reads
 * the newest permission request, deny feeds a refusal into the activity and returns the dialog it
 * opens, and click presses a dialog button and then runs the work that press posted. The static
 * photoMainActivity.exitRequested is shared across tests, so it is cleared after each one.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import static com.ralravio.recoveryphoto.deletedrecoveryphoto.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * WRITE comes first here, so the refusal results in deny() line up with this order: both
     * entries are refused.
     */
    private static final String[] PERMS = {WRITE, READ};
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * exitRequested is static, so a true value left by exitYesClosesHome would otherwise carry
     * into the next test; clearing it lets every test start from false.
     */
    @After
    public void resetExitFlag() {
        photoMainActivity.exitRequested = false;
    }

    /**
     * Compares as sets, so the activity may ask for the two permissions in either order. Set.of
     * throws if the request names one permission twice, which also fails the test.
     */
    private ShadowActivity.PermissionsRequest lastRequest(photoMainActivity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Set.of(READ, WRITE), Set.of(request.requestedPermissions));
        return request;
    }

    /**
     * -1 is the platform's PERMISSION_DENIED for both permissions. Whichever dialog results, its
     * title must be "Required Permissions".
     */
    private AlertDialog deny(photoMainActivity activity) {
        activity.onRequestPermissionsResult(1, PERMS, new int[]{-1, -1});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Required Permissions", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    /**
     * Idling the main looper runs whatever the button's handler posted before the caller checks
     * the outcome.
     */
    private void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A card tapped without permission must only ask again and start nothing. Once the platform
     * reports that a rationale should be shown, the dialog offers "Ok", and pressing it asks
     * again. assertNotSame proves a new request object was recorded, not the one from start-up.
     */
    @Test
    public void withoutStoragePermissionCardsOnlyAskAgainAndRationaleDialogRetries() {
        photoMainActivity activity = Robolectric.buildActivity(photoMainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest first = lastRequest(activity);

        shadowOf(app).clearNextStartedActivities();
        activity.findViewById(R.id.cvImage).performClick();
        ShadowLooper.idleMainLooper();
        assertNotSame(first, lastRequest(activity));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Only WRITE is flagged for a rationale. That alone is enough for the activity to choose
        // the retry dialog over the settings dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        AlertDialog dialog = deny(activity);
        assertEquals("Ok", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ShadowActivity.PermissionsRequest before = lastRequest(activity);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertNotSame(before, lastRequest(activity));
    }

    /**
     * With no rationale flag, which Robolectric leaves false by default, the denial counts as
     * permanent. The positive button then opens this app's details page in system settings for a
     * result. The negative button only closes the dialog: no activity starts and no new permission
     * request is made.
     */
    @Test
    public void permanentDenialOffersAppSettingsOrCancel() {
        photoMainActivity activity = Robolectric.buildActivity(photoMainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = lastRequest(activity);

        AlertDialog dialog = deny(activity);
        assertEquals("Take Me To SETTINGS", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.intent.getData());

        // Each refusal builds a fresh dialog, so the negative button is tested on a second one.
        dialog = deny(activity);
        shadowOf(app).clearNextStartedActivities();
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The same request object as at start-up means the cancel path never asked again.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    /**
     * Each drawer item is triggered through the menu, the same as a tap. The intents it starts are
     * then checked.
     */
    @Test
    public void drawerRatesSendsFeedbackAndShares() {
        photoMainActivity activity = home();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        String pkg = app.getPackageName();
        String web = "https://play.google.com/store/apps/details?id=" + pkg;

        // With activity checking on, a start whose intent nothing resolves throws instead of being
        // recorded. Only the store web page is given a resolver, so exactly one recorded start
        // carries that URL.
        shadowOf(app).checkActivities(true);
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.browser";
        store.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), store);
        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        assertEquals(Uri.parse(web), shadowOf(app).getNextStartedActivity().getData());
        assertNull(shadowOf(app).getNextStartedActivity());

        // No email handler resolves while checking is on, so the feedback item must fall back to a
        // toast and start nothing.
        nav.getMenu().performIdentifierAction(R.id.nav_send, 0);
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // With checking off, every intent resolves. Feedback then starts a chooser that wraps the
        // email intent, with the feedback address as a one-element EXTRA_EMAIL array and the title
        // string as its subject.
        shadowOf(app).checkActivities(false);
        nav.getMenu().performIdentifierAction(R.id.nav_send, 0);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{activity.getString(R.string.email_feedback)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.Title_email), email.getStringExtra(Intent.EXTRA_SUBJECT));

        // Share sends plain text that ends with this package's store page query.
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));
    }

    /**
     * Back opens Exit_activity. Its Yes button must finish the home screen and raise the static
     * exitRequested flag.
     */
    @Test
    public void exitYesClosesHome() {
        photoMainActivity activity = home();
        activity.onBackPressed();
        follow(Exit_activity.class).findViewById(R.id.btnYes).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertTrue(photoMainActivity.exitRequested);
    }

    /**
     * No closes only the exit screen: home keeps running and the flag stays false. A dismissed
     * interstitial, given a null ad, also routes to the exit screen.
     */
    @Test
    public void exitNoReturnsHomeAndDismissedAdOpensExit() {
        photoMainActivity activity = home();
        activity.onBackPressed();
        Exit_activity exit = follow(Exit_activity.class);
        exit.findViewById(R.id.btnNo).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(exit.isFinishing());
        assertFalse(activity.isFinishing());
        assertFalse(photoMainActivity.exitRequested);

        new photoMainActivity.ExitAdListener(activity).onInterstitialDismissed(null);
        nextStarted(Exit_activity.class);
    }

    /**
     * Robolectric starts with an active network, so the first home screen shows no toast. Once the
     * active network info is null, a second home screen's start must show the no-connection toast.
     */
    @Test
    public void serverRequestNeedsANetwork() {
        home();
        assertFalse(ShadowToast.showedToast("No Internet connection!"));

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        home();
        assertTrue(ShadowToast.showedToast("No Internet connection!"));
    }
}
