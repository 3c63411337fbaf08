/*
 * Copies each audio file in the AudioModel list into a restore folder on a background thread,
 * behind a loading dialog the user cannot cancel whose counter rises after each copy that
 * succeeds. onPreExecute creates the dialog on the UI thread. doInBackground then copies the files
 * and publishes the running count, and onProgressUpdate writes it into the dialog's tvNumber view.
 * onPostExecute dismisses the dialog and calls the listener. The loadingDialog field is shared by
 * these callbacks, so the progress updates depend on onPreExecute having created it first.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.phototask;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.TextView;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.R;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoLoadingDialog;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.Model.AudioModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts.photoMediaScanner;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts.photoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class RecoverAudioAsyncTask extends AsyncTask<String, Integer, String> {
    public Context context;
    public ArrayList<AudioModel> audioModels;
    public photoLoadingDialog loadingDialog;
    /**
     * Holds the number of files copied so far; an AsyncTask instance can execute only once, so
     * each run starts this at zero.
     */
    public int progress = 0;
    public TextView numberView;
    public OnRestoreListener listener;

    public interface OnRestoreListener {
        // Opens the restore result screen and closes the calling activity.
        void onRestoreCompleted();
    }

    public RecoverAudioAsyncTask(Context context, ArrayList<AudioModel> audioModels, OnRestoreListener listener) {
        this.context = context;
        this.audioModels = audioModels;
        this.listener = listener;
    }

    @Override
    public String doInBackground(String... strings) {
        // A file that fails to copy is logged and skipped, and is not counted.
        for (int i = 0; i < this.audioModels.size(); i++) {
            File source = new File(this.audioModels.get(i).path);
            File dir = new File(photoUtils.buildStoragePath(this.context.getString(R.string.restore_folder_path_audio)));
            // The file name is the part of the source path after its last "/", so
            // "/sdcard/x/song.mp3" becomes "<restore folder>/song.mp3"; a path with no "/" gives
            // lastIndexOf -1, and the whole path is used as the name.
            String destination = photoUtils.buildStoragePath(this.context.getString(R.string.restore_folder_path_audio)) + File.separator + this.audioModels.get(i).path.substring(this.audioModels.get(i).path.lastIndexOf("/") + 1);
            File rootPath = new File(destination);
            try {
                // The folder is created only when the target file is missing; when the file is
                // present, FileOutputStream overwrites it.
                if (!rootPath.exists()) {
                    dir.mkdirs();
                }
                FileChannel src = new FileInputStream(source).getChannel();
                FileChannel dst = new FileOutputStream(rootPath).getChannel();
                src.transferTo(0, src.size(), dst);
                src.close();
                if (dst != null) {
                    dst.close();
                }
                // The scan broadcast is sent only on API 19 and above; photoMediaScanner is
                // constructed for the same copied file on every API level.
                if (Build.VERSION.SDK_INT >= 19) {
                    Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    mediaScanIntent.setData(Uri.fromFile(rootPath));
                    this.context.sendBroadcast(mediaScanIntent);
                }
                new photoMediaScanner(this.context, rootPath);
                // The count is the number of files copied so far.
                this.progress++;
                // publishProgress hands the count to onProgressUpdate, which runs on the UI
                // thread.
                publishProgress(Integer.valueOf(this.progress));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The two second pause runs after the loop and before onPostExecute; the result is null in
        // both branches.
        try {
            Thread.sleep(2000);
            return null;
        } catch (InterruptedException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
        // Any exception while dismissing is swallowed, so the listener below is still called.
        try {
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }
        } catch (Exception e) {
        }
        if (this.listener != null) {
            this.listener.onRestoreCompleted();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.loadingDialog = new photoLoadingDialog(this.context);
        // setCancelable(false) keeps the back key from closing the dialog while files are copied.
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.show();
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // The counter view is looked up again on every update and is filled with the format
        // string, e.g. 3 after the third copy.
        this.numberView = (TextView) this.loadingDialog.findViewById(R.id.tvNumber);
        this.numberView.setText(String.format(this.context.getString(R.string.restoring_number_format_audio), values[0]));
    }
}
