/*
 * Base for ListView and GridView adapters. A subclass supplies the row layout and fillItemData.
 * getView inflates a row only when no recycled view is offered, and stores a CommonViewHolder in
 * that row's tag so later calls can reuse it.
 */
package com.braredor.photo.photorestoration.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * ListView/GridView adapter: one row layout, filled per item by fillItemData. It keeps the given
 * list itself, so changes to that list show after notifyDataSetChanged.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private final LayoutInflater inflater;
    private final int itemLayout;
    private final List<T> data;

    public CommonAdapter(Context context, @LayoutRes int itemLayout, List<T> data) {
        this.inflater = LayoutInflater.from(context);
        this.itemLayout = itemLayout;
        this.data = data;
    }

    public abstract void fillItemData(CommonViewHolder viewHolder, int position, T item);

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never asks for an item.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder;
        // A new row gets its holder in the tag; a recycled row already carries the holder set
        // here.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayout, parent, false);
            holder = new CommonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so fillItemData must set every part of the row, or
        // old values stay visible.
        fillItemData(holder, position, getItem(position));
        return convertView;
    }
}
