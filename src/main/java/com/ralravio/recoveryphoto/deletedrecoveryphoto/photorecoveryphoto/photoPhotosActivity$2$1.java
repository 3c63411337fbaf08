package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoModel.PhotoModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.phototask.RecoverPhotosAsyncTask;

import java.util.ArrayList;

/**
 * Restore listener handed to RecoverPhotosAsyncTask, which reads the activity through this$1 and
 * the restored photos through val$a when it finishes.
 */
public class photoPhotosActivity$2$1 implements RecoverPhotosAsyncTask.OnRestoreListener {
    public final photoPhotosActivity$2 this$1;
    public final ArrayList<PhotoModel> val$a;

    public photoPhotosActivity$2$1(photoPhotosActivity$2 clickListener, ArrayList<PhotoModel> photos) {
        this.this$1 = clickListener;
        this.val$a = photos;
    }
}
