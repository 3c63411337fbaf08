/*
 * Copies the given photos into a restore folder on a background thread while a non-cancelable
 * loading dialog shows a running count. onPreExecute opens the dialog. doInBackground copies each
 * file, announces it to the media scanner and publishes the count. onPostExecute closes the dialog
 * and, when a listener is set, opens the result screen, clears the selection flags in the calling
 * activity's adapter and finishes that activity. A file that fails to copy is logged and skipped,
 * and the loop moves on to the next photo.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.phototask;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.TextView;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.R;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoLoadingDialog;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoRestoreResultActivity;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoModel.PhotoModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoPhotosActivity;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoadapter.PhotoAdapter;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts.photoMediaScanner;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts.photoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class RecoverPhotosAsyncTask extends AsyncTask {
    public Context context;
    public ArrayList<PhotoModel> photos;
    public RecoverPhotosAsyncTask.OnRestoreListener listener;
    public photoLoadingDialog progressDialog;
    public TextView numberView;
    /**
     * Counts only successful copies. It is written on the background thread and read in
     * onPostExecute after doInBackground has returned.
     */
    public int restoredCount = 0;

    public RecoverPhotosAsyncTask(Context context, ArrayList<PhotoModel> albums, RecoverPhotosAsyncTask.OnRestoreListener listener) {
        this.context = context;
        this.photos = albums;
        this.listener = listener;
    }

    /**
     * Declares no methods. onPostExecute casts the listener to photoPhotosActivity.RestoreListener
     * to reach the activity, so any other implementation makes that cast throw ClassCastException.
     */
    public interface OnRestoreListener {
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new photoLoadingDialog(context);
        // Non-cancelable, so the user cannot dismiss it while copying runs; onPostExecute closes
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    @Override
    public Object doInBackground(Object[] objects) {
        for (int i = 0; i < photos.size(); i++) {
            File input = new File(photos.get(i).filePath);
            // outputPath and directory are built from the same string resource through
            // buildStoragePath, so they name the same folder.
            String outputPath = photoUtils.buildStoragePath(context.getString(R.string.restore_folder_path_photo));
            File directory = new File(photoUtils.buildStoragePath(context.getString(R.string.restore_folder_path_photo)));
            // The file name is the text after the last slash of the source path, e.g.
            // /x/y/IMG_1.png becomes the restore folder path plus /IMG_1.png.
            String finalOutputFile = outputPath + File.separator + photos.get(i).filePath.substring(photos.get(i).filePath.lastIndexOf("/") + 1);
            // The check is case-sensitive. Names that do not end in .jpg, .jpeg or .gif get .jpg
            // appended, so IMG_1.png becomes IMG_1.png.jpg and a.JPG becomes a.JPG.jpg.
            if (!finalOutputFile.endsWith(".jpg") && !finalOutputFile.endsWith(".jpeg") && !finalOutputFile.endsWith(".gif")) {
                finalOutputFile = finalOutputFile + ".jpg";
            }
            // Two sources with the same file name map to the same output file, and the
            // FileOutputStream for the later one overwrites the earlier copy.
            File output = new File(finalOutputFile);
            try {
                if (!output.exists()) {
                    // The folder is created only when the target file is absent; mkdirs leaves an
                    // existing folder as it is.
                    directory.mkdirs();
                }
                FileChannel src = new FileInputStream(input).getChannel();
                FileChannel dst = new FileOutputStream(output).getChannel();
                // Asks the source channel to write its whole content, from offset 0 up to its
                // current size, into the output channel.
                src.transferTo(0, src.size(), dst);
                src.close();
                if (dst != null)
                    dst.close();

                // Tell the media scanner about the new file so that it is
                // immediately available to the user.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // This broadcast is sent only on KitKat and later, in addition to the
                    // photoMediaScanner call below.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(output);
                    mediaScanIntent.setData(contentUri);
                    context.sendBroadcast(mediaScanIntent);
                }
                // refresh the media store
                new photoMediaScanner(context, output);
                // This reports the number of photos copied so far.
                restoredCount++;
                // Each success publishes the new total, e.g. 1, 2 and 3 for three good copies; a
                // failed copy publishes nothing.
                publishProgress(new Integer[]{restoredCount});

            } catch (IOException ioe) {
                // The exception is only printed, and the count is not incremented for this photo.
                ioe.printStackTrace();
            }
        }
        try {
            // Keeps the dialog on screen for two more seconds after the last copy, before
            // onPostExecute runs.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
        // The view is looked up again on every update, so the dialog's layout must contain
        // tvNumber. values[0] is the Integer passed to publishProgress and is inserted into the
        // restoring_number_format string.
        numberView = progressDialog.findViewById(R.id.tvNumber);
        numberView.setText(String.format(context.getString(R.string.restoring_number_format), values[0]));
    }

    @Override
    public void onPostExecute(Object s) {
        super.onPostExecute(s);

        try {
            // The dialog is dismissed only if it is showing, and the field is then nulled. Any
            // exception from dismiss is swallowed, so the navigation below still runs.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception ignored) {

        }
        if (listener != null) {
            // show the result screen, clear the selection and close the photo list
            photoPhotosActivity.RestoreListener restoreListener = (photoPhotosActivity.RestoreListener) listener;
            // Reaches the activity through the listener's clickListener field and builds the
            // intent from that activity's application context.
            Intent intent = new Intent(restoreListener.clickListener.activity.getApplicationContext(), photoRestoreResultActivity.class);
            // The count sent to the result screen is restoredCount, so photos that failed to copy
            // are not counted.
            intent.putExtra("value", restoredCount);
            intent.putExtra("type", 0);
            restoreListener.clickListener.activity.startActivity(intent);
            PhotoAdapter adapter = restoreListener.clickListener.activity.adapter;
            // Clears the selected flag on every model in the adapter's list, so the same
            // PhotoModel objects appear unselected wherever they are shown next.
            if (adapter.photos != null) {
                for (int i = 0; i < adapter.photos.size(); i++) {
                    if (adapter.photos.get(i).selected) {
                        adapter.photos.get(i).selected = false;
                    }
                }
            }
            // Redraws the check marks from the cleared flags before the activity is finished.
            restoreListener.clickListener.activity.adapter.notifyDataSetChanged();
            // Called after the result screen is started, so the photo list is removed from the
            // back stack once the result screen is showing.
            restoreListener.clickListener.activity.finish();
        }
    }
}
