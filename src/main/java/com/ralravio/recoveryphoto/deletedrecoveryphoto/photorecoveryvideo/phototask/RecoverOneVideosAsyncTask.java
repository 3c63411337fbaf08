/*
 * Copies one video into the restore folder on a background thread while a non-cancelable loading
 * dialog is shown. onPreExecute opens the dialog on the UI thread, doInBackground copies the file,
 * triggers media scanning and sets restoredCount to 1 on success, and onPostExecute closes the
 * dialog and calls the listener. AsyncTask requires the task to be started from the UI thread with
 * execute so these steps run in this order; loadingDialog is shared between them.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.phototask;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.TextView;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.R;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoLoadingDialog;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoModel.VideoModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts.photoMediaScanner;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts.photoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class RecoverOneVideosAsyncTask extends AsyncTask {
    public TextView progressText;
    public int restoredCount = 0;
    public VideoModel video;
    public Context context;
    public photoLoadingDialog loadingDialog;

    public interface OnRestoreListener {
        public void onRestoreFinished();
    }

    public OnRestoreListener listener;

    /**
     * The video must have a non-null path; the Context is used to read resources, send the
     * broadcast and build the dialog.
     */
    public RecoverOneVideosAsyncTask(Context context, VideoModel video, OnRestoreListener listener) {
        this.context = context;
        this.video = video;
        this.listener = listener;
    }

    @Override
    public Object doInBackground(Object[] objs) {
        try {
            // Pauses one second before copying and two seconds after, so the dialog stays up at
            // least three seconds; an interrupt is only logged.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        File src = new File(video.path);
        File dir = new File(photoUtils.buildStoragePath(context.getString(R.string.restore_folder_path_video)));
        // The name is the text after the last slash, so "/sd/.trash/clip" gives "clip", which then
        // gets ".mp4"; the check is case-sensitive, so "a.MP4" also gets ".mp4" appended.
        String videoName = video.path.substring(video.path.lastIndexOf("/") + 1);
        if (!videoName.endsWith(".3gp") && !videoName.endsWith(".mp4") && !videoName.endsWith(".mkv") && !videoName.endsWith(".flv")) {
            videoName += ".mp4";
        }


        // An existing file with this name is overwritten, since FileOutputStream truncates it.
        File dst = new File(photoUtils.buildStoragePath(context.getString(R.string.restore_folder_path_video)) + File.separator + videoName);
        FileChannel inChannel = null;
        try {
            // If dst exists its folder does too, so mkdirs is only needed otherwise.
            if (!dst.exists())
                dir.mkdirs();
            inChannel = new FileInputStream(src).getChannel();
                        FileChannel outChannel = new FileOutputStream(dst).getChannel();
            // One transfer may move less than the whole file, so it repeats until all is copied.
            long copied = 0;
            while (copied < inChannel.size())
                copied += inChannel.transferTo(copied, inChannel.size() - copied, outChannel);
            inChannel.close();
            if (outChannel != null)
                outChannel.close();

            // The scan-file broadcast is sent on KitKat and later, and photoMediaScanner is then
            // created for dst on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(dst);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
            }
            new photoMediaScanner(context, dst);
            // Reached only after the copy and both closes succeed.
            restoredCount = 1;
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        return null;
    }


    /**
     * Runs on the UI thread. The dialog is dismissed first, and the listener is called whether or
     * not the copy succeeded; restoredCount tells which.
     */
    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute(o);
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
        }
        if (listener != null) {
            listener.onRestoreFinished();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        loadingDialog = new photoLoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
        progressText = (TextView) loadingDialog.findViewById(R.id.tvNumber);
        progressText.setText(context.getString(R.string.restoring_video));
    }
}
