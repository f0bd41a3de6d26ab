/*
 * Sets itself up in its constructor with a TopTitleAdapter and a vertical LinearLayoutManager.
 * setRecycleList passes the album list straight to the adapter, which also handles the taps.
 */
package com.braredor.photo.photorestoration.view.imageSlected;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Vertical list of the picker's albums.
 */
public class TopTileRycView extends RecyclerView {
    private final TopTitleAdapter adapter;

    public TopTileRycView(Context context) {
        this(context, null);
    }

    public TopTileRycView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTileRycView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new TopTitleAdapter(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    /**
     * A null list shows an empty list, because the adapter replaces null with an empty one.
     */
    public void setRecycleList(ArrayList<TopTitleBean> list) {
        adapter.setList(list);
    }
}
