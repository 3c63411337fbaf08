package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo;

import android.view.View;
import android.widget.Toast;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoModel.VideoModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.phototask.RecoverVideoAsyncTask;

import java.util.ArrayList;

/**
 * Restore button of the video grid: restores the checked videos through RecoverVideoAsyncTask.
 */
public class photoVideoActivity$2 implements View.OnClickListener {
    public final photoVideoActivity this$0;

    public photoVideoActivity$2(photoVideoActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<VideoModel> selected = this.this$0.videoAdapter.getSelectedVideos();
        if (selected.size() == 0) {
            Toast.makeText(this.this$0, "Please at list one Video Select", 1).show();
            return;
        }
        this.this$0.restoreTask = new RecoverVideoAsyncTask(this.this$0, selected, new photoVideoActivity$2$1(this, selected));
        this.this$0.restoreTask.execute();
    }
}
