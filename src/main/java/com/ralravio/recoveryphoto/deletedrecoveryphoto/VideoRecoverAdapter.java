/*
 * RecyclerView adapter over photoImage_model entries: each row shows the file name, a size from
 * photoUtils.formatFileSize and a Glide thumbnail read from the file path. The click handler built
 * in onBindViewHolder wraps the path in a FileProvider content URI and asks another app to play it
 * as video.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts.photoUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists restored videos with name, size and thumbnail. Tapping a row plays the video in another
 * app through this app's FileProvider.
 */
public class VideoRecoverAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so changes the caller makes to this list show here after a
     * notify call.
     */
    public ArrayList<photoImage_model> videoList;
    public Context context;

    public VideoRecoverAdapter(Context context, ArrayList<photoImage_model> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public int getItemCount() {
        return this.videoList.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(this.context).inflate(R.layout.photoimage_recover_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder holder2 = (Holder) holder;
        final photoImage_model video = this.videoList.get(position);
        holder2.nameView.setText(video.name);
        holder2.sizeView.setText(photoUtils.formatFileSize(video.size));
        Glide.with(this.context).load("file://" + video.path).error(R.drawable.ic_error).into(holder2.imageView);
        holder2.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The authority is the package name plus ".provider" and has to match the
                // FileProvider declared for this app, or getUriForFile throws
                // IllegalArgumentException; the path must also lie under a folder that provider
                // exposes.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(video.path));
                Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*");
                // Without this grant the receiving player could not open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Caches the row views once per inflated layout, so binding only sets text, image and
     * listener.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public LinearLayout selectLayout;
        public TextView nameView;
        public TextView sizeView;

        public Holder(View v) {
            super(v);
            this.nameView = (TextView) v.findViewById(R.id.songname1);
            this.sizeView = (TextView) v.findViewById(R.id.audio_size);
            this.imageView = (ImageView) v.findViewById(R.id.image_);
            this.selectLayout = (LinearLayout) v.findViewById(R.id.selectedsong);
        }
    }
}
