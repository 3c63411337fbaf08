/*
 * Fills a RecyclerView with promotional app entries taken from three parallel lists. Each row
 * shows the entry's title and a thumbnail loaded through Glide, and tapping the row opens the
 * entry's link through an ACTION_VIEW intent. The lists are matched by index, so position i reads
 * the i-th link, image path and title together.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.moreapps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.R;

import java.util.ArrayList;

public class SplashAppAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> imagePaths = new ArrayList();
    public ArrayList<String> links = new ArrayList();
    public ArrayList<String> titles = new ArrayList();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;

        public MyViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.img_thumbnail);
            this.title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Arguments arrive as links, image paths, titles in that order: the second list becomes
     * imagePaths and the third becomes titles, so callers must pass them in that order.
     */
    public SplashAppAdapter(Context context, ArrayList<String> arrayList, ArrayList<String> arrayList2, ArrayList<String> arrayList3) {
        this.context = context;
        this.links = arrayList;
        this.titles = arrayList3;
        this.imagePaths = arrayList2;
    }

    @Override
    public int getItemCount() {
        // The row count follows the links list alone, so titles and imagePaths need at least as
        // many entries or binding throws IndexOutOfBoundsException.
        return this.links.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        myViewHolder.title.setText(this.titles.get(i));
        // Selecting the TextView lets it run a marquee scroll when its layout asks for marquee
        // ellipsizing.
        myViewHolder.title.setSelected(true);
        ((RequestBuilder) Glide.with(this.context).load((String) this.imagePaths.get(i)).placeholder((int) R.mipmap.ic_launcher)).into(myViewHolder.thumbnail);
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The position captured at bind time picks the link. When no app can handle
                    // the URI, startActivity throws ActivityNotFoundException and a toast is shown
                    // instead of crashing.
                    SplashAppAdapter.this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((String) SplashAppAdapter.this.links.get(i))));
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(SplashAppAdapter.this.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        System.gc();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.splash_row_item2, viewGroup, false));
    }
}
