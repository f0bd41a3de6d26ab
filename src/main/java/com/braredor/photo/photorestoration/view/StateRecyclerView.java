/*
 * Uses the same wrapper pattern as ScanRecyclerView, but holds plain strings in a five-column grid
 * backed by a ScanStateAdapter. The constructor creates and attaches the adapter, and
 * setRecycleList, addItem and getCount forward to it.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.adapter.ScanStateAdapter;
import com.braredor.photo.photorestoration.view.imageSlected.SpacesItemDecoration;

import java.util.List;

public class StateRecyclerView extends RecyclerView {
    public int price;
    public ScanStateAdapter adapter;
    private Context mContext;
    private boolean isPay = true;

    public StateRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        adapter = new ScanStateAdapter(context);
        setLayoutManager(new GridLayoutManager(context, 5));
        addItemDecoration(new SpacesItemDecoration(10));
        setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that changes to the adapter's content do not change this view's own
        // size, so it can skip a full layout pass when items are inserted.
        setHasFixedSize(true);
        setAdapter(adapter);

    }

    public void setRecycleList(List<String> list) {
        adapter.setList(list);
    }

    public void addItem(String bean) {
        adapter.addItem(bean);
    }

    public int getCount() {
        return adapter != null ? adapter.getItemCount() : 0;
    }
}
