/*
 * Lists single audio files with their date, formatted size and file name. Each row has a checkbox
 * that toggles the file's selected flag, and tapping the row opens photoaudio_play with the file
 * path and row position. The list is static, so every instance reads whichever list was passed to
 * the most recent constructor. getSelectedItems and clearSelection read and reset the same flags
 * that the checkboxes write.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.photoadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.R;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoaudio_play;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.Model.AudioModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts.photoUtils;

import java.text.DateFormat;
import java.util.ArrayList;

public class photoAudioAdapter extends RecyclerView.Adapter {
    /**
     * Set to true each time a row is tapped to start playback, and read as shared static state.
     */
    public static boolean isPlaying = false;

    public static ArrayList<AudioModel> audioList = new ArrayList<>();
    public Context context;

    public photoAudioAdapter( Context context, ArrayList<AudioModel> arrayList) {
        this.context = context;
        audioList = arrayList;
    }

    @Override
    public int getItemCount() {
        return audioList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final MyViewHolder audioViewHolder = (MyViewHolder) viewHolder;
        final AudioModel audioModel = audioList.get(i);
        // The date field is formatted with the default locale's date style and no time of day.
        audioViewHolder.typeText.setText(DateFormat.getDateInstance().format(Long.valueOf(audioModel.date)));
        audioViewHolder.sizeText.setText(photoUtils.formatFileSize(audioModel.size));
        audioViewHolder.titleText.setText(photoUtils.getFileName(audioModel.path));
        audioViewHolder.checkBox.setChecked(audioModel.selected);
        // The listener flips the model and the checkbox together, so a recycled row that rebinds
        // through setChecked shows the stored state.
        audioViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (audioModel.selected) {
                    audioViewHolder.checkBox.setChecked(false);
                    audioModel.selected = false;
                    return;
                }
                audioViewHolder.checkBox.setChecked(true);
                audioModel.selected = true;
            }
        });
        audioViewHolder.albumCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(context, photoaudio_play.class);
                    intent.putExtra("audiopath", audioModel.path);
                    // i is the position captured at bind time, which is also the index into
                    // audioList.
                    intent.putExtra("position", i);
                    isPlaying = true;
                    photoAudioAdapter.this.context.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Returns the ticked entries in list order, or an empty list if nothing is ticked or the list
     * is null.
     */
    public ArrayList<AudioModel> getSelectedItems() {
        ArrayList arrayList = new ArrayList();
        if (audioList != null) {
            for (int i = 0; i < audioList.size(); i++) {
                if (((AudioModel) audioList.get(i)).selected) {
                    arrayList.add(audioList.get(i));
                }
            }
        }
        return arrayList;
    }

    /**
     * Only the model flags are reset; checkboxes already on screen keep showing their ticks until
     * the rows are bound again.
     */
    public void clearSelection() {
        if (audioList != null) {
            for (int i = 0; i < audioList.size(); i++) {
                if (((AudioModel) audioList.get(i)).selected) {
                    ((AudioModel) audioList.get(i)).selected = false;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photoitem_audio, viewGroup, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout albumCard;

        public AppCompatCheckBox checkBox;

        public TextView sizeText;
        public TextView titleText;
        public TextView typeText;

        public MyViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.tvTitle);
            this.sizeText = (TextView) view.findViewById(R.id.tvSize);
            this.typeText = (TextView) view.findViewById(R.id.tvType);
            this.checkBox = (AppCompatCheckBox) view.findViewById(R.id.cbSelect);
            this.albumCard = (RelativeLayout) view.findViewById(R.id.album_card);
        }
    }
}
