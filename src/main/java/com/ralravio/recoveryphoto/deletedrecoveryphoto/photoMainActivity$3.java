package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Settings button of the permission dialog: closes it and opens this app's system details page,
 * where permissions can still be granted.
 */
public class photoMainActivity$3 implements DialogInterface.OnClickListener {
    public final photoMainActivity activity;

    public photoMainActivity$3(photoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        this.activity.startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", this.activity.getPackageName(), null)), 101);
    }
}
