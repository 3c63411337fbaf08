/*
 * Lists files in a RecyclerView, showing each entry's name and a size in 1024-based units, and
 * opens the photoaudio_play activity when a row is tapped. The list lives in a static field, so
 * the click listener reads it without holding the list, and each new adapter replaces the list for
 * every listener. A tap sends the entry's path and its index as the "audiopath" and "position"
 * extras.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class photoAudioRecoverAdapter extends RecyclerView.Adapter {
    /**
     * Shared by all instances: the constructor overwrites it, and PlayClickListener reads it at
     * click time.
     */
    public static ArrayList<photoImage_model> audioList;
    public Context context;
    public File currentFile;

    public photoAudioRecoverAdapter(Context context, ArrayList<photoImage_model> audioList2) {
        this.context = context;
        audioList = audioList2;
    }

    @Override
    public int getItemCount() {
        return audioList.size();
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
        holder2.nameView.setText(audioList.get(position).name);
        long size = audioList.get(position).size;
        String readableFileSize;
        // Zero or negative sizes show "0" and skip the logarithm, which has no finite value there.
        if (size <= 0) {
            readableFileSize = "0";
        } else {
            // Human-readable size with 1024-based units
            String[] units = {"B", "KB", "MB", "GB", "TB"};
            double sizeValue = size;
            // Counts whole 1024 steps in the size. For 1536 bytes, log10(1536)/log10(1024) ≈ 1.06,
            // which truncates to 1, so the text is 1536/1024 = "1.5 KB". For 500 bytes the count
            // is 0 and the text is "500 B".
            int digitGroups = (int) (Math.log10(sizeValue) / Math.log10(1024.0d));
            // Shows at most one decimal digit, with grouping separators.
            DecimalFormat format = new DecimalFormat("#,##0.#");
            double pow = Math.pow(1024.0d, digitGroups);
            readableFileSize = format.format(sizeValue / pow) + " " + units[digitGroups];
        }
        holder2.sizeView.setText(readableFileSize);
        this.currentFile = new File(audioList.get(position).path);
        // Each bind makes a new listener that holds the row's position at that moment.
        holder2.selectLayout.setOnClickListener(
                new PlayClickListener(this, position));
    }

    public class Holder extends RecyclerView.ViewHolder {
        public LinearLayout selectLayout;
        public TextView nameView;
        public TextView sizeView;

        public Holder(View v) {
            super(v);
            this.nameView = (TextView) v.findViewById(R.id.songname1);
            this.sizeView = (TextView) v.findViewById(R.id.audio_size);
            this.selectLayout = (LinearLayout) v.findViewById(R.id.selectedsong);
        }
    }

    public static class PlayClickListener implements View.OnClickListener {

        public final photoAudioRecoverAdapter adapter;
        public final int position;

        public PlayClickListener(
                photoAudioRecoverAdapter adapter,
                int i) {
            this.adapter = adapter;
            this.position = i;
        }

        @Override
        public void onClick(View view) {
            // Reads the static list when the click happens, so the entry is whatever sits at this
            // index then.
            String path = String.valueOf(photoAudioRecoverAdapter.audioList.get(this.position).path);
            Intent intent = new Intent(this.adapter.context, photoaudio_play.class);
            intent.putExtra("audiopath", path);
            intent.putExtra("position", this.position);
            this.adapter.context.startActivity(intent);
        }
    }
}
