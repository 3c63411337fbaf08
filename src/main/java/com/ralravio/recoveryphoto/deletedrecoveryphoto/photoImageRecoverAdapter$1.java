package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.content.Intent;
import android.view.View;

public class photoImageRecoverAdapter$1 implements View.OnClickListener {

   public final photoImageRecoverAdapter adapter;
   public final int position;

   public photoImageRecoverAdapter$1(photoImageRecoverAdapter adapter, int i) {
      this.adapter = adapter;
      this.position = i;
   }

   @Override
   public void onClick(View view) {
      // Only the index is passed. photoImageDisplay looks it up in
      // photoRecoverImageFragment.imageFiles, so both lists must share the same order.
      Intent intent = new Intent(this.adapter.context, photoImageDisplay.class);
      intent.putExtra("position", this.position);
      this.adapter.context.startActivity(intent);
   }
}
