/*
 * Binds each PhotoModel to a card showing its modification date, its formatted size, a
 * Glide-loaded thumbnail and a check mark that reflects its selected flag. Tapping a card flips
 * the flag on the model itself and toggles the check mark. The selection therefore lives in the
 * PhotoModel objects, not in the adapter. getSelectedPhotos collects the flagged items, and the
 * restore task clears the flags through this adapter's photos list.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoadapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.R;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photomodel.photoSquareImageView;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoModel.PhotoModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts.photoUtils;

import java.text.DateFormat;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {

    public ArrayList<PhotoModel> photos = new ArrayList<>();
    public ArrayList<PhotoModel> originalPhotos;
    public Context context;
    public BitmapDrawable placeholder;

    public PhotoAdapter(Context context, ArrayList<PhotoModel> photos) {
        this.context = context;

        this.photos = photos;
        // Both fields refer to the same list object, so a change made through one is seen through
        // the other.
        this.originalPhotos = photos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photocard_photo, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        final PhotoModel photo = photos.get(position);
        // The long is boxed and passed to DateFormat.format(Object), which treats a Number as
        // milliseconds since the epoch and prints it in the default locale's date style.
        viewHolder.dateView.setText(DateFormat.getDateInstance().format(photo.dateModified));
        viewHolder.sizeView.setText(photoUtils.formatFileSize(photo.size));

        // make selection visible
        if (photo.selected) {
            viewHolder.checkedView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkedView.setVisibility(View.GONE);
        }

        try {
            Glide.with(context).load("file://" + photo.filePath).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).centerCrop().error(R.drawable.ic_error)
                    .placeholder(placeholder)
                    .into(viewHolder.thumbnail);
        } catch (Exception e) {
            // A failure here only shows a toast, and the date and size set above stay bound.
            Toast.makeText(context, "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // A fresh listener is set on each bind. It replaces the one left from the holder's
        // previous position and captures this position's photo, so a recycled card toggles the
        // correct model.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is updated directly with no notify call. Because the flag is stored on
                // the model, the next bind of this photo redraws the same state.
                if (photo.selected) {
                    viewHolder.checkedView.setVisibility(View.GONE);
                    photo.selected = false;
                } else {
                    viewHolder.checkedView.setVisibility(View.VISIBLE);
                    photo.selected = true;
                }
            }
        });
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkedView;
        public TextView dateView;
        public TextView sizeView;
        public ImageView thumbnail;
        public CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tvDate);
            sizeView = itemView.findViewById(R.id.tvSize);
            // The cast requires the iv_image view to be a photoSquareImageView; the field stores
            // it as a plain ImageView.
            thumbnail = (photoSquareImageView) itemView.findViewById(R.id.iv_image);
            checkedView = itemView.findViewById(R.id.isChecked);
            cardView = itemView.findViewById(R.id.album_card);
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();

    }

    /**
     * Walks photos in order and returns a new list of those whose selected flag is set. For
     * example, flags [true, false, true] give the first and third photos. A null list gives an
     * empty result.
     */
    public ArrayList<PhotoModel> getSelectedPhotos() {
        ArrayList<PhotoModel> selectedPhotos = new ArrayList<PhotoModel>();
        if (photos != null) {
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).selected) {
                    selectedPhotos.add(photos.get(i));
                }
            }
        }
        return selectedPhotos;
    }

}
