/*
 * Adapts a list of ImageUrlListBean to grid cells, inflating imagegriditem only when no recycled
 * view is offered. The cell's ImageView is kept in a ViewHolder tag. Each getView hands the URL at
 * that position to Picasso, which loads it off the main thread.
 */
package com.seltelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.seltelor.bean.ImageUrlListBean;
import com.squareup.picasso.Picasso;
import com.cymevan.ysrcongressparty.R;

import java.util.ArrayList;

/**
 * One party image per grid cell, loaded by Picasso with ic_empty shown until it arrives.
 */
public class ImageGridViewAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so getCount and getView read the caller's current list.
     */
    ArrayList<ImageUrlListBean> adddata;
    Context context;

    public ImageGridViewAdapter(Context mainActivity, ArrayList<ImageUrlListBean> adddata) {
        mInflater = LayoutInflater.from(mainActivity);
        this.adddata = adddata;
        context = mainActivity;
    }

    @Override
    public int getCount() {
        return adddata.size();
    }

    @Override
    public Object getItem(int position) {
        return adddata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the grid's layout parameters are not applied to the
            // root of imagegriditem.
            convertView = mInflater.inflate(R.layout.imagegriditem, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Picasso cancels any earlier request aimed at the same ImageView, so a recycled cell does
        // not later show the image of the row it held before.
        Picasso.with(context).load(adddata.get(position).getImageUrl()).placeholder(R.drawable.ic_empty).into(holder.image);
        return convertView;
    }

    // ViewHolder pattern to avoid unneccessary calls to findViewById()
    // on each row
    static class ViewHolder {
        ImageView image;
    }
}
