package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.content.Intent;
import android.view.View;

/**
 * Opens playback for the row index captured when the row was bound.
 */
public class photoAudioRecoverAdapter$1 implements View.OnClickListener {

    public final photoAudioRecoverAdapter adapter;
    public final int position;

    public photoAudioRecoverAdapter$1(
            photoAudioRecoverAdapter adapter,
            int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // String.valueOf turns a null path into the text "null" instead of throwing.
        String path = String.valueOf(photoAudioRecoverAdapter.audioList.get(this.position).path);
        Intent intent = new Intent(this.adapter.context, photoaudio_play.class);
        // These key names must match the ones the started activity reads.
        intent.putExtra("audiopath", path);
        intent.putExtra("position", this.position);
        this.adapter.context.startActivity(intent);
    }
}
