/*
 * Shows a modal loading dialog with no title that the user cannot dismiss with the back button or
 * an outside touch. It tints the status bar where the API level allows.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Window;

public class photoLoadingDialog extends Dialog {
    public Context context;

    public photoLoadingDialog(Context context2) {
        super(context2, R.style.LoadingDialogTheme);
        this.context = context2;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // API 23 adds the theme-aware getColor overload. API 21 is the first level with
        // setStatusBarColor, so older devices skip the tint.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(this.context.getResources().getColor(R.color.colorPrimaryDark, this.context.getTheme()));
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(this.context.getResources().getColor(R.color.colorPrimaryDark));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView((int) R.layout.photolayout_loading_dialog);
    }
}
