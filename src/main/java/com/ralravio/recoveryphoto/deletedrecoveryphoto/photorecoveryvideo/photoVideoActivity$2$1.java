package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoModel.VideoModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.phototask.RecoverVideoAsyncTask;

import java.util.ArrayList;

/**
 * Restore listener handed to RecoverVideoAsyncTask, which reads the activity through this$1 and
 * the restored videos through val$a when it finishes.
 */
public class photoVideoActivity$2$1 implements RecoverVideoAsyncTask.OnRestoreListener {
    public final photoVideoActivity$2 this$1;
    public final ArrayList<VideoModel> val$a;

    public photoVideoActivity$2$1(photoVideoActivity$2 clickListener, ArrayList<VideoModel> videos) {
        this.this$1 = clickListener;
        this.val$a = videos;
    }
}
