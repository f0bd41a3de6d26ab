/*
 * Sets itself up in its constructor with an ImportImageAdapter and a four-column
 * GridLayoutManager, so a layout file only has to declare the view. Callers give it the gallery
 * list through setRecycleList and reach the pick state through getAdapter.
 */
package com.braredor.photo.photorestoration.view.imageSlected;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Four-column grid of the picker's pictures; a date header takes a whole row.
 */
public class ImportImageRycView extends RecyclerView {
    private final ImportImageAdapter adapter;

    public ImportImageRycView(Context context) {
        this(context, null);
    }

    public ImportImageRycView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImportImageRycView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new ImportImageAdapter(context);
        final GridLayoutManager manager = new GridLayoutManager(context, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Asks the adapter about its own list at this position. A date header spans all
                // four columns, so it starts a new row and the pictures after it begin in the
                // first column.
                return adapter.isDate(position) ? manager.getSpanCount() : 1;
            }
        });
        setLayoutManager(manager);
        setAdapter(adapter);
    }

    /**
     * The narrower return type lets callers reach getHaveSelectedBean without a cast.
     */
    @Override
    public ImportImageAdapter getAdapter() {
        return adapter;
    }

    public void setRecycleList(ArrayList<ImagineBean> list) {
        adapter.setList(list);
    }

    /**
     * Redraws every row, for example after isSelect flags have been changed from outside the
     * adapter.
     */
    public void notifyDataSetEdit() {
        adapter.notifyDataSetChanged();
    }
}
