/*
 * Shows picture folders in a vertical list. The view creates its own ScanDirdapter and layout
 * manager, so a layout needs no extra setup and callers only pass in data.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.adapter.ScanDirdapter;
import com.braredor.photo.photorestoration.view.Recovery.ImageBean;

import java.util.List;

/**
 * Vertical list of picture folders backed by a ScanDirdapter created here.
 */
public class DirRecyclerView extends RecyclerView {
    public ScanDirdapter adapter;

    public DirRecyclerView(Context context) {
        this(context, null);
    }

    public DirRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DirRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // Every constructor chains to this one, so the adapter exists before setRecycleList can be
        // called.
        adapter = new ScanDirdapter(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    /**
     * name is the folder currently shown.
     */
    public void setRecycleList(String name, List<ImageBean> list) {
        // Passes the data straight to the adapter; how the list is redrawn is up to ScanDirdapter.
        adapter.setList(name, list);
    }
}
