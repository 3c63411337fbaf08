/*
 * Shows each album as a card labelled with its video count and reports taps by position.
 * onCreateViewHolder inflates the card and hands the adapter's listener to each MyViewHolder,
 * which registers itself as the card's click handler. onBindViewHolder then fills in the text from
 * the shared albums list.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.R;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryvideo.photoModel.AlbumVideo;

import java.util.ArrayList;

public class AlbumsVideoAdapter extends RecyclerView.Adapter {
    public OnClickItemListener listener;

    public ArrayList<AlbumVideo> albums = new ArrayList<>();


    public interface OnClickItemListener {
        void onItemClick(int position);
    }

    /**
     * The list is kept by reference, not copied, so later changes to it need notifyDataSetChanged
     * to show; the Context is not stored.
     */
    public AlbumsVideoAdapter(Context context, ArrayList<AlbumVideo> albums, OnClickItemListener listener) {
        this.albums = albums;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView folderText;
        public OnClickItemListener listener;

        public MyViewHolder(View view, OnClickItemListener listener) {
            super(view);
            folderText = (TextView) view.findViewById(R.id.tv_folder2);
            this.listener = listener;

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) while the item is not bound to a
            // position, and that value reaches the listener unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((MyViewHolder) holder).folderText.setText(albums.get(position).videos.size() + " Videos");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        viewHolder = new MyViewHolder(inflater.inflate(R.layout.photocard_album_new, viewGroup, false), listener);
        return viewHolder;
    }


}
