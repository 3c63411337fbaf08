/*
 * Lists image files in a RecyclerView with a decoded thumbnail, the file name and a size in
 * 1024-based units, and opens photoImageDisplay when a row is tapped. The list sits in the static
 * imageList, which each new adapter replaces. A tap passes only the row index as the "position"
 * extra. The display activity looks that index up in photoRecoverImageFragment.imageFiles, not in
 * this list, so the index picks the same image only when both lists hold it at the same place.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class photoImageRecoverAdapter extends RecyclerView.Adapter {
    /**
     * Static, so every instance shares it, and the last constructor call decides what all rows
     * show.
     */
    public static ArrayList<photoImage_model> imageList;
    public Context context;

    public photoImageRecoverAdapter(Context context, ArrayList<photoImage_model> song) {
        this.context = context;
        imageList = song;
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(this.context).inflate(R.layout.photoimage_recover_item, parent, false));
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder holder2 = (Holder) holder;
        holder2.nameView.setText(imageList.get(position).name);
        long size = imageList.get(position).size;
        String readableFileSize;
        // Zero or negative sizes show "0" and skip the logarithm, which has no finite value there.
        if (size <= 0) {
            readableFileSize = "0";
        } else {
            // Human-readable size with 1024-based units
            String[] units = {"B", "KB", "MB", "GB", "TB"};
            double sizeValue = size;
            // Counts whole 1024 steps in the size. For 3,145,728 bytes the log ratio is about
            // 2.16, which truncates to 2, so 3,145,728 / 1024² = 3 and the text is "3 MB".
            int digitGroups = (int) (Math.log10(sizeValue) / Math.log10(1024.0d));
            DecimalFormat format = new DecimalFormat("#,##0.#");
            double pow = Math.pow(1024.0d, digitGroups);
            readableFileSize = format.format(sizeValue / pow) + " " + units[digitGroups];
        }
        holder2.sizeView.setText(readableFileSize);
        // Decodes the whole file at full resolution during bind. decodeFile returns null for an
        // unreadable file, and setting null clears the image view.
        Bitmap img = BitmapFactory.decodeFile(new File(imageList.get(position).path).getAbsolutePath());
        holder2.imageView.setImageBitmap(img);
        // Each bind makes a new listener that holds the row's position at that moment.
        holder2.selectLayout.setOnClickListener(
                new DisplayClickListener(this, position));
    }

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

    public static class DisplayClickListener implements View.OnClickListener {

        public final photoImageRecoverAdapter adapter;
        public final int position;

        public DisplayClickListener(photoImageRecoverAdapter adapter, int i) {
            this.adapter = adapter;
            this.position = i;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(this.adapter.context, photoImageDisplay.class);
            intent.putExtra("position", this.position);
            this.adapter.context.startActivity(intent);
        }
    }
}
