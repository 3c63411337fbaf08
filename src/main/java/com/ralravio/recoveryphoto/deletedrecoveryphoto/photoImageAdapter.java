/*
 * Pages through images full-screen in a ViewPager. Each page is a centre-cropped ImageView that
 * Glide fills from the entry's path. The constructor stores the given list in
 * photoRecoverImageFragment.imageFiles, and both the page count and the page loading read that
 * static field.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class photoImageAdapter extends PagerAdapter {
    public Context context;

    public photoImageAdapter(Context context, ArrayList<photoImage_model> image_list, int position) {
        this.context = context;
        photoRecoverImageFragment.imageFiles = image_list;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // matches a page to its view.
        return view == ((ImageView) object);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = new ImageView(this.context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads the file off the main thread and sets the image on the view when it is
        // ready.
        Glide.with(this.context).load(photoRecoverImageFragment.imageFiles.get(position).path).into(view);
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((ImageView) object);
    }

    @Override
    public int getCount() {
        return photoRecoverImageFragment.imageFiles.size();
    }
}
