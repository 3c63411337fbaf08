/*
 * Previews the first files of one audio album as rows that show each file's name. Tapping any row
 * opens AudioActivity with the album's index, not the row's, so the whole album opens. The parent
 * album adapter creates one of these for each card it binds.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.photoadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.R;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.AudioActivity;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photorecoveryaudio.Model.AudioModel;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts.photoUtils;

import java.util.ArrayList;

public class photoSectionListAudioAdapter extends RecyclerView.Adapter {

    public int albumPosition;
    public Context context;
    public ArrayList<AudioModel> items;
    /**
     * Fixed at construction, so items added to the list later are not shown. For example, 8 files
     * give 5 rows and 3 files give 3 rows.
     */
    public int itemCount;

    public photoSectionListAudioAdapter(Context context, ArrayList<AudioModel> audioModels, int i) {
        this.items = audioModels;
        this.context = context;
        this.albumPosition = i;
        // the album preview shows at most five entries
        if (audioModels.size() >= 5) {
            this.itemCount = 5;
        } else {
            this.itemCount = audioModels.size();
        }
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        SingleItemRowHolder singleItemRowHolder = (SingleItemRowHolder) viewHolder;
        singleItemRowHolder.titleText.setText(photoUtils.getFileName(items.get(i).path));
        singleItemRowHolder.albumCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row index i is not passed on; the extra "value" carries only albumPosition.
                context.startActivity(new Intent(context, AudioActivity.class).putExtra("value", albumPosition));
            }
        });
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        public CardView albumCard;
        public TextView titleText;

        public SingleItemRowHolder(View view) {
            super(view);
            this.albumCard = (CardView) view.findViewById(R.id.album_card);
            this.titleText = (TextView) view.findViewById(R.id.tvTitle);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the layout_ attributes on the row's root element are
        // not applied.
        return new SingleItemRowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photoitem_audio_album, null));
    }
}
