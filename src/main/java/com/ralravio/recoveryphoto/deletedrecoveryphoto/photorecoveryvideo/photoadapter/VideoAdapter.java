/*
 * Lists found videos as cards with date, name, size, type, a thumbnail and a selection checkbox.
 * onBindViewHolder writes each VideoModel into the views cached by MyViewHolder and attaches click
 * handlers. Tapping the card opens the file info screen with the model, and the checkbox writes
 * straight into the model's selected flag. getSelectedVideos reads those flags back, so the
 * selection lives in the shared videos list rather than in the views.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.R;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photomodel.photoSquareImageView;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoFileInfoActivity;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoModel.VideoModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts.photoUtils;

import java.text.DateFormat;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter {
    public ArrayList<VideoModel> videos = new ArrayList<>();
    public Context context;

    /**
     * The Context is kept to load thumbnails, show toasts and start the info activity; the list is
     * held by reference.
     */
    public VideoAdapter(Context context, ArrayList<VideoModel> videos) {
        this.context = context;
        this.videos = videos;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView typeText;
        public RelativeLayout albumCard;
        public TextView sizeText;
        public photoSquareImageView thumbnail;
        public AppCompatCheckBox checkBox;

        public MyViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.tvDate);
            sizeText = view.findViewById(R.id.tvSize);
            typeText = view.findViewById(R.id.tvType);
            thumbnail = view.findViewById(R.id.iv_image);
            checkBox = view.findViewById(R.id.cbSelected);
            albumCard = view.findViewById(R.id.album_card);

        }

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        VideoModel model = videos.get(position);
        // getDateInstance uses the default locale's medium style, and the long date is formatted
        // as epoch milliseconds.
        DateFormat dateFormat = DateFormat.getDateInstance();
        String d = dateFormat.format(model.getDate()) + "  " + model.getName();
        myHolder.dateText.setText(d);
        // Holders are recycled, so the checkbox is reset from the model on every bind instead of
        // keeping the previous item's state.
        myHolder.checkBox.setChecked(model.selected);
        myHolder.sizeText.setText(photoUtils.formatFileSize(model.getSize()));
        myHolder.typeText.setText(model.getType());

        try {
            Glide.with(context)
                    .load("file://" + model.path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .centerCrop()
                    .error(R.drawable.ic_error)
                    .into(myHolder.thumbnail);
        } catch (Exception e) {
            Toast.makeText(context, "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // A new listener is set on each bind so it captures the model at the current position,
        // replacing the one from the holder's previous item.
        myHolder.albumCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, photoFileInfoActivity.class);
                // The model goes as a Serializable extra under the key "ojectVideo".
                intent.putExtra("ojectVideo", model);
                context.startActivity(intent);
            }
        });

        myHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click arrives after the checkbox has toggled, so isChecked already holds the
                // new state.
                if (myHolder.checkBox.isChecked()) {
                    model.selected = true;
                } else {
                    model.selected = false;
                }

            }
        });
    }

    /**
     * Returns a new list of the models whose flag is set, in list order; an empty or null list
     * yields an empty result. With flags false, true, true it returns the second and third models.
     */
    public ArrayList<VideoModel> getSelectedVideos() {
        ArrayList<VideoModel> selectedVideos = new ArrayList<>();
        if (videos != null) {
            for (int i = 0; i < videos.size(); i++) {
                if (videos.get(i).selected) {
                    selectedVideos.add(videos.get(i));
                }
            }
        }
        return selectedVideos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        viewHolder = new MyViewHolder(inflater.inflate(R.layout.photocard_video, viewGroup, false));
        return viewHolder;
    }


}
