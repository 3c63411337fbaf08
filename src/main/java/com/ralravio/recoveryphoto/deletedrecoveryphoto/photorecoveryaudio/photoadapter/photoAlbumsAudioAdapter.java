/*
 * Shows one card per audio album, each with the album's file count, the last segment of its folder
 * path and a nested one-column list that previews its first files through
 * photoSectionListAudioAdapter. Tapping a card passes its adapter position to the
 * OnClickItemListener given at construction. Tapping a preview entry is handled by the nested
 * adapter, which opens AudioActivity with the album's index. The albums list is kept by reference,
 * so the caller's list and this adapter always show the same data. The spacing decoration is added
 * to each nested list only once, because holders are recycled.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.photoadapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.R;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.Model.AlbumAudio;

import java.util.ArrayList;

public class photoAlbumsAudioAdapter extends RecyclerView.Adapter {

    public Context context;
    public OnClickItemListener listener;

    public photoAlbumsAudioAdapter(Context context, ArrayList<AlbumAudio> albums, OnClickItemListener listener) {
        this.context = context;
        this.albums = albums;
        this.listener = listener;
    }

    /**
     * Field initializers run before the constructor body, so the constructor's assignment replaces
     * this empty list.
     */
    public ArrayList<AlbumAudio> albums = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            TextView tvDate = myViewHolder.dateText;
            TextView tvfolderName= myViewHolder.folderText;
            // The count is the size of the album's whole audio list, not the five or fewer entries
            // shown in the preview.
            int size = this.albums.get(i).audioModels.size();
        String folderPath = this.albums.get(i).getPath();
        // The text after the last slash is used as the folder name, so "/storage/Music/Rec"
        // becomes "Rec". A path with no slash gives lastIndexOf -1, which becomes 0, so the whole
        // path is shown.
        String directoryPath = folderPath.substring(folderPath.lastIndexOf("/") + 1);
            tvDate.setText("" + size);
            tvfolderName.setText(directoryPath);


        // A new nested adapter is built on every bind, so a recycled card always shows its current
        // album's files and opens that album.
        photoSectionListAudioAdapter itemListDataAdapter = new photoSectionListAudioAdapter(context,albums.get(i).audioModels , i);

        RecyclerView recyclerView = myViewHolder.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        int spacing = 10;
        boolean includeEdge = true;
        // 10 dp is converted to pixels for the current screen; at density 3.0 that is 30 px. A
        // recycled holder keeps its decoration, so it is added on the first bind only.
        if (myViewHolder.recyclerView.getItemDecorationCount() == 0)
            myViewHolder.recyclerView.addItemDecoration(new photoAlbumsAudioAdapter.GridSpacingItemDecoration(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) spacing, context.getResources().getDisplayMetrics())), includeEdge));
        recyclerView.setAdapter(itemListDataAdapter);


    }
    /**
     * Splits the spacing between the columns so that every column gets the same total inset. For
     * example, with spanCount 3, spacing 30 and includeEdge true, column 1 gets left 30 - 1*30/3 =
     * 20 and right 2*30/3 = 20.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            if (includeEdge) {
                // With the single column used here, column is always 0, so both left and right
                // equal the full spacing.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets a top inset. Every row gets a bottom inset, so gaps
                // between rows are not doubled.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges, outer sides get 0 and inner gaps are shared, and every row except
                // the first gets a top gap.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photocard_audio, viewGroup, false), this.listener);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView dateText;
        public TextView folderText;
        public RecyclerView recyclerView;
        public OnClickItemListener listener;

        public MyViewHolder(View view, OnClickItemListener listener) {
            super(view);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_list);
            this.dateText = (TextView) view.findViewById(R.id.tvDate);
            this.folderText = (TextView) view.findViewById(R.id.tv_foldername);
            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
            // current position, and the listener receives that value as it is.
            this.listener.onItemClick(getAdapterPosition());
        }
    }

    public interface OnClickItemListener {
        void onItemClick( int i);
    }
}
