/*
 * Feeds the horizontal preview strip inside one album row, showing at most the first five photos
 * of that album as Glide thumbnails. Each preview tap starts photoPhotosActivity with the album's
 * index as the "value" extra. The opened screen is therefore chosen by the album's position in the
 * album list, not by its path.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.R;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photomodel.photoSquareImageView;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoModel.PhotoModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoPhotosActivity;

import java.util.ArrayList;

public class SectionListDataAdapter extends RecyclerView.Adapter {
    /**
     * Fixed in the constructor, so later growth or shrinking of photos does not change how many
     * previews show.
     */
    public int itemCount;
    public ArrayList<PhotoModel> photos;
    public Context context;
    public int albumIndex;

    public SectionListDataAdapter(Context context, ArrayList<PhotoModel> photos, int albumIndex) {
        this.photos = photos;
        this.context = context;
        this.albumIndex = albumIndex;
        // show at most five previews per album
        if (photos.size() >= 5) {
            this.itemCount = 5;
        } else {
            this.itemCount = photos.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photoitem_image, null);
        return new SingleItemRowHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SingleItemRowHolder viewHolder = (SingleItemRowHolder) holder;
        // position is always below itemCount, so only the first five entries of photos are read.
        final PhotoModel photo = photos.get(position);
        try {
            // Loads the file as a local URI with center cropping and shows ic_error if loading
            // fails; unlike PhotoAdapter, no placeholder is set.
            Glide.with(context).load("file://" + photo.filePath).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).centerCrop().error(R.drawable.ic_error)
                    .into(viewHolder.image);
        } catch (Exception e) {
            Toast.makeText(context, "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // to handle single photo click
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // open the album's photo list
                Intent i = new Intent(context, photoPhotosActivity.class);
                // albumIndex is the row index from AlbumsPhotoAdapter, so the receiving screen
                // must look albums up in the same list order.
                i.putExtra("value", albumIndex);
                context.startActivity(i);
            }
        });
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        public photoSquareImageView image;

        public SingleItemRowHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivImage);
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
