package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto;

import android.view.View;
import android.widget.Toast;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoModel.PhotoModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.phototask.RecoverPhotosAsyncTask;

import java.util.ArrayList;

/**
 * Restore button of the photo grid: restores the selected photos through RecoverPhotosAsyncTask.
 */
public class photoPhotosActivity$2 implements View.OnClickListener {
    public final photoPhotosActivity this$0;

    public photoPhotosActivity$2(photoPhotosActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<PhotoModel> selected = this.this$0.adapter.getSelectedPhotos();
        // An empty selection shows a toast and starts no task.
        if (selected.size() == 0) {
            Toast.makeText(this.this$0, "Please at list one Photo Select", 1).show();
            return;
        }
        // A new task is built on every tap because an AsyncTask instance can be executed only once.
        this.this$0.restoreTask = new RecoverPhotosAsyncTask(this.this$0, selected, new photoPhotosActivity$2$1(this, selected));
        this.this$0.restoreTask.execute(new String[0]);
    }
}
