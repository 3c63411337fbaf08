package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.annotation.TargetApi;
import android.content.DialogInterface;

/**
 * Cancel button of the settings dialog; it only closes the dialog, so permissions stay ungranted.
 */
public class photoMainActivity$4 implements DialogInterface.OnClickListener {
    public photoMainActivity$4(photoMainActivity activity) {
    }

    @Override
    @TargetApi(11)
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
