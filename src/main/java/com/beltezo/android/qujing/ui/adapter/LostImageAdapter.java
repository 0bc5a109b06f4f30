/*
 * Turns a list of picture URLs into cells, each an ImageView that Picasso fills from the URL at
 * that position.
 */
package com.beltezo.android.qujing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The pictures of one lost item, by their URLs.
 */
public class LostImageAdapter extends ArrayAdapter<String> {

    public LostImageAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // A recycled cell already has its size and scale settings, so only a new one needs them.
        if (imageView == null) {
            imageView = new ImageView(getContext());
            // Full width and 80 dp tall, converted to pixels: at a density of 2.0 that is 160 px.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    (int) (80 * getContext().getResources().getDisplayMetrics().density)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Loading into a recycled view makes Picasso cancel that view's earlier request, so a
        // reused cell doesn't show an old picture.
        Picasso.get().load(getItem(position)).noFade().into(imageView);
        return imageView;
    }
}
