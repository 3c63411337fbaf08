/*
 * Copies a list of videos into the restore folder one after another on a background thread,
 * showing a running count in a loading dialog, then hands off to a result screen. onPreExecute
 * shows the dialog, doInBackground copies each file and publishes the count, onProgressUpdate
 * writes that count into the dialog, and onPostExecute closes it. Through the listener it then
 * reaches the calling photoVideoActivity to start photoRestoreResultActivity, clear the selected
 * flags in its videoAdapter and finish it. A failed copy is logged and skipped, and the loop goes
 * on with the next video.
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
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoRestoreResultActivity;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoModel.VideoModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoVideoActivity;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoadapter.VideoAdapter;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts.photoMediaScanner;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts.photoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class RecoverVideoAsyncTask extends AsyncTask {
    public int restoredCount = 0;
    public TextView progressText;
    public ArrayList<VideoModel> videos;
    public Context context;
    public photoLoadingDialog loadingDialog;

    public interface OnRestoreListener {
    }

    public OnRestoreListener listener;

    /**
     * The list is read in doInBackground off the UI thread, so it should not be changed while the
     * task runs.
     */
    public RecoverVideoAsyncTask(Context context, ArrayList<VideoModel> videos, OnRestoreListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public Object doInBackground(Object[] objs) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Each video adds at least two seconds of sleep after its copy, on top of one second at
        // the start; 5 videos take at least 11 seconds.
        for (int i = 0; i < videos.size(); i++) {

            File src = new File(videos.get(i).path);
            File dir = new File(photoUtils.buildStoragePath(context.getString(R.string.restore_folder_path_video)));
            // A name without one of the four listed endings gets ".mp4"; two sources with the same
            // file name map to the same dst, so the later copy overwrites the earlier one.
            String videoName = videos.get(i).path.substring(videos.get(i).path.lastIndexOf("/") + 1);
            if (!videoName.endsWith(".3gp") && !videoName.endsWith(".mp4") && !videoName.endsWith(".mkv") && !videoName.endsWith(".flv")) {
                videoName += ".mp4";
            }


            File dst = new File(photoUtils.buildStoragePath(context.getString(R.string.restore_folder_path_video)) + File.separator + videoName);
            FileChannel inChannel = null;
            try {
                // The folder is created only when dst is missing; an existing dst is overwritten
                // because FileOutputStream truncates it.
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

                // The scan-file broadcast is sent on KitKat and later, and photoMediaScanner is
                // created for dst on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(dst);
                    mediaScanIntent.setData(contentUri);
                    context.sendBroadcast(mediaScanIntent);
                }
                new photoMediaScanner(context, dst);
                // restoredCount is the number of videos copied so far. publishProgress delivers it
                // to onProgressUpdate as values[0].
                restoredCount++;
                publishProgress(restoredCount);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Any exception from dismissing is swallowed so the hand-off below still runs.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
        }
        // The listener is cast to photoVideoActivity.RestoreListener. Any other OnRestoreListener
        // implementation throws ClassCastException here.
        if (listener != null) {
            // Open the result screen, clear the selection in the calling activity and close it
            photoVideoActivity.RestoreListener restoreListener = (photoVideoActivity.RestoreListener) listener;
            Intent intent = new Intent(restoreListener.clickListener.activity.getApplicationContext(), photoRestoreResultActivity.class);
            // The value passed is restoredCount, so videos that failed to copy are not counted.
            intent.putExtra("value", restoredCount);
            intent.putExtra("type", 1);
            restoreListener.clickListener.activity.startActivity(intent);
            VideoAdapter videoAdapter = restoreListener.clickListener.activity.videoAdapter;
            // Flags are cleared on the adapter's own models, and notifyDataSetChanged then rebinds
            // every checkbox unchecked.
            if (videoAdapter.videos != null) {
                for (int i = 0; i < videoAdapter.videos.size(); i++) {
                    if (videoAdapter.videos.get(i).selected) {
                        videoAdapter.videos.get(i).selected = false;
                    }
                }
            }
            restoreListener.clickListener.activity.videoAdapter.notifyDataSetChanged();
            // The activity is finished after the result screen starts, so going back from the
            // result does not return to this list.
            restoreListener.clickListener.activity.finish();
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
        // values[0] is the boxed count passed to publishProgress, for example 3 after the third
        // successful copy, and it fills the restoring_number_format string.
        progressText.setText(String.format(context.getResources().getString(R.string.restoring_number_format), values[0]));
    }
}
