/*
 * Shows one row per album in a RecyclerView. Each row displays the folder's last path segment, its
 * photo count and a horizontal strip of previews backed by a nested SectionListDataAdapter. A row
 * click goes through the view holder to the listener passed to the constructor, which receives the
 * adapter position. The albums list is kept as the same object the caller passed, so edits made
 * elsewhere show up after a data-change notification.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.R;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryphoto.photoModel.AlbumPhoto;

import java.util.ArrayList;

public class AlbumsPhotoAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<AlbumPhoto> albums = new ArrayList<>();
    public AlbumsPhotoAdapter.OnClickItemListener listener;

    public interface OnClickItemListener {
        void onItemClick(int clickedPosition);
    }

    public AlbumsPhotoAdapter(Context context, ArrayList<AlbumPhoto> albums, OnClickItemListener clickItemListener) {
        this.context = context;
        this.albums = albums;
        this.listener = clickItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photocard_album_new, viewGroup, false);
        return new MyViewHolder(view, listener);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AlbumsPhotoAdapter.MyViewHolder albumHolder = (AlbumsPhotoAdapter.MyViewHolder) holder;
        TextView folderCount = albumHolder.folderCountView;
        TextView folderName = albumHolder.folderNameView;
        // Each album's photos list must be non-null here, or size() throws.
        int photoCount = albums.get(i).photos.size();
        String folderPath = albums.get(i).getPath();
        // Takes the text after the last slash, e.g. "/storage/emulated/0/DCIM/Camera" gives
        // "Camera". A path with no slash is kept whole, because lastIndexOf returns -1 and the
        // substring starts at 0.
        String fileName = folderPath.substring(folderPath.lastIndexOf("/") + 1);
        // Appending an empty string turns the int into text; passing the bare int would make
        // setText treat it as a resource id.
        folderCount.setText(photoCount + "");
        folderName.setText(fileName);
        // A new nested adapter is built on every bind. The row index i is passed along so that a
        // preview tap can open this album by its position in the list.
        SectionListDataAdapter listDataAdapter = new SectionListDataAdapter(context, albums.get(i).photos, i);
        // Each bind reuses the holder's inner RecyclerView, replacing its layout manager and
        // adapter with ones for the album now at position i.
        albumHolder.recyclerView.setHasFixedSize(true);
        albumHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        albumHolder.recyclerView.setAdapter(listDataAdapter);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView folderCountView;
        public TextView folderNameView;
        public RecyclerView recyclerView;
        public OnClickItemListener listener;

        public MyViewHolder(View itemView, OnClickItemListener clickItemListener) {
            super(itemView);
            this.recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view_list);
            folderCountView = (TextView) itemView.findViewById(R.id.tv_folder2);
            folderNameView = (TextView) itemView.findViewById(R.id.tv_foldername);
            this.listener = clickItemListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout is
            // pending, and the listener receives that value unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }
}
