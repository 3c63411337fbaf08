/*
 * Detail screen for one VideoModel received as a serializable extra: shows name, size, date, type
 * and a Glide thumbnail. Restore starts RecoverOneVideosAsyncTask with this activity as its
 * listener. When the task calls onRestoreFinished, its restoredCount goes to
 * photoRestoreResultActivity and this screen closes.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.R;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoRestoreResultActivity;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoModel.VideoModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.phototask.RecoverOneVideosAsyncTask;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts.photoUtils;

import java.text.DateFormat;

/**
 * Details of the video passed as "ojectVideo"; Restore copies just that video.
 */
public class photoFileInfoActivity extends AppCompatActivity implements RecoverOneVideosAsyncTask.OnRestoreListener {
    public VideoModel video;
    public RecoverOneVideosAsyncTask restoreTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoactivity_file_info);
        // The key is spelled "ojectVideo", and the sender must use exactly that spelling or the
        // lines below get no video.
        this.video = (VideoModel) getIntent().getSerializableExtra("ojectVideo");
        ((TextView) findViewById(R.id.tvName)).setText(this.video.getName());
        ((TextView) findViewById(R.id.tvSize)).setText(photoUtils.formatFileSize(this.video.getSize()));
        ((TextView) findViewById(R.id.tvDate)).setText(DateFormat.getDateInstance().format(this.video.getDate()));
        ((TextView) findViewById(R.id.tvType)).setText(this.video.getType());
        Glide.with(this).load("file://" + this.video.path).error(R.drawable.ic_error).into((ImageView) findViewById(R.id.ivThumbnail));
        findViewById(R.id.btnRestore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task on every tap, because an AsyncTask instance can run only once; the
                // field keeps it so onRestoreFinished can read its count.
                photoFileInfoActivity.this.restoreTask = new RecoverOneVideosAsyncTask(photoFileInfoActivity.this, photoFileInfoActivity.this.video, photoFileInfoActivity.this);
                photoFileInfoActivity.this.restoreTask.execute();
            }
        });
    }

    @Override
    public void onRestoreFinished() {
        Intent intent = new Intent(getApplicationContext(), photoRestoreResultActivity.class);
        intent.putExtra("value", this.restoreTask.restoredCount);
        // Type 1 selects the video kind and folder in photoRestoreResultActivity.
        intent.putExtra("type", 1);
        startActivity(intent);
        // Closing here makes Back skip the finished detail screen.
        finish();
    }
}
