/*
 * Shows saved pictures in a vertical list. Every constructor ends in the three-argument one, which
 * creates the HistoryAdapter and attaches it with a LinearLayoutManager, so setRecycleList only
 * has to hand the list to that adapter.
 */
package com.braredor.photo.new1;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.bean.PicSaveBean;

import java.util.ArrayList;

/**
 * Vertical list of saved pictures backed by a HistoryAdapter created here.
 */
public class HistoryRecyclerView extends RecyclerView {
    /**
     * Created in the constructor; public so callers can reach the adapter directly.
     */
    public HistoryAdapter adapter;

    public HistoryRecyclerView(Context context) {
        this(context, null);
    }

    public HistoryRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HistoryRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        adapter = new HistoryAdapter(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    /**
     * Delegates to the adapter; how the list is stored and refreshed is decided by
     * HistoryAdapter.setList.
     */
    public void setRecycleList(ArrayList<PicSaveBean> list) {
        adapter.setList(list);
    }
}
