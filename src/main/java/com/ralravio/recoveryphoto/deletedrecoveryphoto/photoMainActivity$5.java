package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.annotation.TargetApi;
import android.content.DialogInterface;

/**
 * Ok button of the rationale dialog: closes it and asks for both storage permissions again.
 */
public class photoMainActivity$5 implements DialogInterface.OnClickListener {
    public final photoMainActivity activity;

    public photoMainActivity$5(photoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(11)
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        photoMainActivity.requestPermissionsFromDialog(this.activity);
    }
}
