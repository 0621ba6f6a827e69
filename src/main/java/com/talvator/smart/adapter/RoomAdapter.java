/*
 * Feeds a grid from two parallel arrays, the picture and the name at the same index forming one
 * cell.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvator.smart.R;

/**
 * The room grid: each cell shows a room type's picture and name, paired by position.
 */
public class RoomAdapter extends BaseAdapter {

    private Context context;
    private int[] images;
    private String[] names;
    private int type;

    public RoomAdapter(Context context, int[] images, String[] names, int type) {
        this.context = context;
        this.images = images;
        this.names = names;
        this.type = type;
    }

    @Override
    public int getCount() {
        // The count comes from images alone, so names must be at least as long, or getItem and
        // getView throw ArrayIndexOutOfBoundsException.
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the name, not the picture resource; the id is simply the position.
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused, and both picture and name are set on every call so none from
        // an earlier position remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_room, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_room)).setImageResource(images[position]);
        ((TextView) convertView.findViewById(R.id.tv_room)).setText(names[position]);
        return convertView;
    }
}
