/*
 * Shows the app's main screen: a full-screen layout with a navigation drawer and four cards that
 * open the image, audio or video scan screen or the recover screen. Every card tap first checks
 * read and write storage permission; without both, it asks the system again, and a denial leads to
 * a retry dialog or a dialog that opens app settings. Only when permission was already granted at
 * creation does onCreate start a network request, load an interstitial ad and install the static
 * finishHandler. Back press shows the loaded ad, and its dismissal or its absence opens the exit
 * screen.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

public class photoMainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to true by onClick when the matching card opens the scan screen; nothing in this class
     * sets them back to false, so after several taps more than one can be true.
     */
    public static boolean imageSelected = false;
    public static boolean audioSelected = false;
    public static boolean videoSelected = false;
    /**
     * Static, so other screens can post to it; it is null until setupFinishHandler runs, and that
     * happens only when permissions were granted in onCreate.
     */
    public static Handler finishHandler;
    public static boolean exitRequested;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public CardView imageCard;
    public CardView audioCard;
    public CardView videoCard;
    public CardView recoverCard;

    public RecyclerView recyclerView;

    public InterstitialAd interstitialAd;


    /**
     * Static lists, so their contents outlive any single instance of this activity; this class
     * never fills them.
     */
    public static ArrayList<String> imagePaths = new ArrayList();
    public static ArrayList<String> audioPaths = new ArrayList();
    public static ArrayList<String> videoPaths = new ArrayList();

    /**
     * Lets the rationale dialog's Ok button (RetryClickListener) ask for the storage permissions
     * again.
     */
    public static void requestPermissionsFromDialog(photoMainActivity activity) {
        activity.requestStoragePermissions();
    }

    /**
     * Static wrapper used by the drawer listener; buildPackageIntent appends "?id=" and the
     * package name to baseUrl.
     */
    public static Intent buildStoreIntent(photoMainActivity activity, String baseUrl) {
        return activity.buildPackageIntent(baseUrl);
    }

    /**
     * Sends plain text holding a store link built from this app's package name to whichever app
     * the user picks.
     */
    public static void shareApp(Context context) {
        String packageName = context.getPackageName();
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.putExtra(Intent.EXTRA_TEXT, "Check out the photoApp at: https://play.google.com/store/apps/details?id=" + packageName);
        share_intent.setType("text/plain");
        context.startActivity(share_intent);
    }

    /**
     * Builds a send intent with one recipient; setType clears the mailto data set just before it,
     * so apps are matched by the message/rfc822 type.
     */
    public static void sendFeedbackEmail(Context context, String address, String subject) {
        String[] addresses = new String[1];
        addresses[0] = address;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:"));
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, "Enter your FeedBack");
        try {
            // If no app can handle the chooser, ActivityNotFoundException is caught and a toast is
            // shown.
            context.startActivity(Intent.createChooser(intent, "Send FeedBack..."));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(context, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing but show isNetworkAvailable's toast when offline; otherwise it sends a GET
     * request whose listeners are empty, so the reply and any error are dropped.
     */
    public void requestServerData() {

        if (isNetworkAvailable()) {
            String url = "http://appdata.example/api/data.php";
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });

            if (Build.VERSION.SDK_INT <= 19) {
                HurlStack hurlStack = new HurlStack(null, new TLSSocketFactory());
                Volley.newRequestQueue(getApplicationContext(), hurlStack);
            } else {
                Volley.newRequestQueue(getApplicationContext(), (BaseHttpStack) (null));
            }

            // The request goes to a new queue built with the default HTTP stack.
            Volley.newRequestQueue(photoMainActivity.this, (BaseHttpStack) null).add(stringRequest);
        }
    }

    public void setupFinishHandler() {
        // Handler(Callback) binds to the looper of the calling thread, which is the main thread
        // when onCreate calls this.
        finishHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Only what == 111 is acted on; any other message is ignored.
                if (message.what == 111) {
                    photoMainActivity.this.finish();
                }
                // Returning false lets Handler.handleMessage also run after the callback.
                return false;
            }
        });
    }

    /**
     * With a loaded ad, the exit screen opens only after the ad is dismissed
     * (ExitAdListener). Without one, it opens at once. This activity is not finished in
     * either case.
     */
    @Override
    public void onBackPressed() {
        // interstitialAd is null when permissions were missing at creation, and isAdLoaded is
        // false until loading finishes; either case goes straight to the exit screen.
        if (this.interstitialAd != null && this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.show();
        } else {
            startActivity(new Intent(this, com.ralravio.recoveryphoto.deletedrecoveryphoto.Exit_activity.class));
        }
    }

    @Override
    public void onClick(View v) {

        // The permission check runs on every tap, so no screen opens until both permissions are
        // granted, and each tap without them asks again with request code 1.
        if (!hasStoragePermissions()) {
            requestStoragePermissions();
        } else {

            // All three media cards open the same scan screen; only the static flag that is set
            // tells them apart.
            switch (v.getId()) {


                case R.id.cvImage:
                    startActivity(new Intent(getApplicationContext(), photoScan_file.class));
                    imageSelected = true;
                    return;

                case R.id.cvAudio:
                    startActivity(new Intent(getApplicationContext(), photoScan_file.class));
                    audioSelected = true;
                    return;

                case R.id.cvVideo:
                    startActivity(new Intent(getApplicationContext(), photoScan_file.class));
                    videoSelected = true;
                    return;

                case R.id.cvRecover:
                    startActivity(new Intent(this, photoReocoverAllFile.class));
                    return;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.photoactivity_main);
        // These steps use findViewById, so they must follow setContentView; setClickListeners must
        // follow findCardViews, which fills the card fields it uses.
        setupDrawer();
        findCardViews();
        initExtras();
        setClickListeners();

        // When permission is granted later through the dialog, onRequestPermissionsResult doesn't
        // run these steps, so the network request, the ad and finishHandler wait until the
        // activity is created again.
        if (!hasStoragePermissions()) {
            requestStoragePermissions();
        } else {
            requestServerData();

            this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.ad_inters_fb_id));
            this.interstitialAd.setAdListener(new ExitAdListener(this));
            // Loading is asynchronous; until it completes, back press skips the ad.
            this.interstitialAd.loadAd();
            setupFinishHandler();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only on request code 1 when it was denied; an empty grantResults, from a cancelled
        // request, counts as denied. Only the first result is checked, which is WRITE because
        // requestStoragePermissions lists it first.
        if (requestCode == 1 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            boolean showWriteRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean showReadRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);

            // shouldShowRequestPermissionRationale returns false after the user picked "don't ask
            // again", so then only the settings route can grant the permission.
            if (showWriteRationale || showReadRationale) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Required Permissions");
                builder.setMessage("You need to allow access to Media.");
                builder.setPositiveButton("Ok", new RetryClickListener(this));
                builder.show();
            } else {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle("Required Permissions");
                builder2.setMessage("This app require permission to use awesome feature. Grant them in app settings.");
                builder2.setPositiveButton("Take Me To SETTINGS", new SettingsClickListener(this));
                builder2.setNegativeButton("Cancel", new CancelClickListener(this));
                builder2.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setupDrawer() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(this.toolbar);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's home button to the drawer and animates it as the drawer
        // opens and closes.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.addDrawerListener(toggle);
        // Use the custom drawer icon as home indicator, then sync the toggle with the drawer state.
        Drawable drawerIcon = this.drawerLayout.getResources().getDrawable(R.drawable.drawer_icon);
        toggle.setHomeAsUpIndicator(drawerIcon);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            public boolean onNavigationItemSelected(MenuItem item) {
                item.setChecked(true);
                switch (item.getItemId()) {
                    // The market scheme needs a store app; when none exists,
                    // ActivityNotFoundException falls back to the web details page.
                    case R.id.nav_rate:
                        try {
                            startActivity(buildStoreIntent(photoMainActivity.this, "market://details"));
                            break;
                        } catch (ActivityNotFoundException e) {
                            startActivity(buildStoreIntent(photoMainActivity.this, "https://play.google.com/store/apps/details"));
                            break;
                        }
                    case R.id.nav_send:

                        sendFeedbackEmail(photoMainActivity.this, photoMainActivity.this.getString(R.string.email_feedback), photoMainActivity.this.getString(R.string.Title_email));
                        break;
                    case R.id.nav_share:
                        shareApp(photoMainActivity.this);
                        break;
                }
                // Runs for every item, including ids not handled in the switch, so the drawer
                // always closes and the item stays checked.
                photoMainActivity.this.drawerLayout.closeDrawers();
                return true;
            }
        });
    }


    public void setClickListeners() {
        this.imageCard.setOnClickListener(this);
        this.audioCard.setOnClickListener(this);
        this.videoCard.setOnClickListener(this);
        this.recoverCard.setOnClickListener(this);

    }


    public void initExtras() {
    }

    /**
     * The ids must exist in photoactivity_main, or findViewById returns null and setClickListeners
     * fails.
     */
    public void findCardViews() {
        this.imageCard = (CardView) findViewById(R.id.cvImage);
        this.audioCard = (CardView) findViewById(R.id.cvAudio);
        this.videoCard = (CardView) findViewById(R.id.cvVideo);
        this.recoverCard = (CardView) findViewById(R.id.cvRecover);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return true;
    }

    public boolean isNetworkAvailable() {
        // The string "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        // The network must be both connected and available; otherwise a toast is shown as a side
        // effect and false is returned.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(this, "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * True only when both read and write are granted; either one missing gives false.
     */
    public final boolean hasStoragePermissions() {
        int permissionAlreadyGranted1 = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        int permissionAlreadyGranted2 = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permissionAlreadyGranted1 == PackageManager.PERMISSION_GRANTED && permissionAlreadyGranted2 == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public final void requestStoragePermissions() {
        // Request code 1 is what onRequestPermissionsResult checks; WRITE is listed first, so
        // grantResults[0] is the write result.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
    }

    public final Intent buildPackageIntent(String type) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(String.format("%s?id=%s", new Object[]{type, getPackageName()})));
        // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a new task each time.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }

    /**
     * Gives each grid cell offsets so that, across spanCount columns, every gap between neighbours
     * adds up to spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public boolean includeEdge;
        public int spacing;
        public int spanCount;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Position 4 with spanCount 3 falls in column 1.
            int column = position % this.spanCount;
            if (this.includeEdge) {
                // With spacing 12 and 3 columns, columns 0, 1 and 2 get left/right 12/4, 8/8 and
                // 4/12, so edges are 12 and each inner gap is 4+8 or 8+4. Right of column c plus
                // left of column c+1 equals spacing exactly even when the division truncates.
                outRect.left = this.spacing - ((this.spacing * column) / this.spanCount);
                outRect.right = ((column + 1) * this.spacing) / this.spanCount;
                // With edges, only the first row gets a top offset; every row gets a bottom one.
                if (position < this.spanCount) {
                    outRect.top = this.spacing;
                }
                outRect.bottom = this.spacing;
                return;
            }
            // Without edges, the same spacing 12 and 3 columns give 0/8, 4/4 and 8/0, so the outer
            // edges are 0 and each inner gap is still 12.
            outRect.left = (this.spacing * column) / this.spanCount;
            outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
            // Without edges, every row but the first gets a top offset, so gaps appear only
            // between rows.
            if (position >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }
    }

    /**
     * Opens this app's system settings page, where the user can grant the permission by hand;
     * request code 101 is passed with it.
     */
    public static class SettingsClickListener implements DialogInterface.OnClickListener {
        public final photoMainActivity activity;

        public SettingsClickListener(photoMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
            this.activity.startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", this.activity.getPackageName(), null)), 101);
        }
    }

    /**
     * Takes the activity only to match the other listeners; it just dismisses the dialog.
     */
    public static class CancelClickListener implements DialogInterface.OnClickListener {
        public CancelClickListener(photoMainActivity activity) {
        }

        @Override
        @TargetApi(11)
        public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
        }
    }

    /**
     * Cancels the dialog, then asks the system again; the answer comes back through
     * onRequestPermissionsResult, which can show this dialog once more.
     */
    public static class RetryClickListener implements DialogInterface.OnClickListener {
        public final photoMainActivity activity;

        public RetryClickListener(photoMainActivity activity) {
            this.activity = activity;
        }

        @Override
        @TargetApi(11)
        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
            photoMainActivity.requestPermissionsFromDialog(this.activity);
        }
    }

    /**
     * Of all the callbacks, only dismissal acts: it opens the exit screen.
     */
    public static class ExitAdListener implements InterstitialAdListener {
        public final photoMainActivity activity;

        public ExitAdListener(photoMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // The exit screen opens only after the user closes the ad; this activity is left
            // running.
            Intent intent = new Intent(this.activity, Exit_activity.class);
            this.activity.startActivity(intent);
        }

        @Override
        public void onError(Ad ad, AdError adError) {
        }

        @Override
        public void onAdLoaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }
}
