/*
 * Wraps a RecyclerView that shows ImageBean items in a three-column grid through a ScanAddAdapter
 * built in the constructor. Callers replace the list with setRecycleList, append with addItem and
 * read the size with getCount, and all three go to that one adapter.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.adapter.ScanAddAdapter;
import com.braredor.photo.photorestoration.view.Recovery.ImageBean;
import com.braredor.photo.photorestoration.view.imageSlected.SpacesItemDecoration;

import java.util.List;

public class AddRecyclerView extends RecyclerView {
    public ScanAddAdapter adapter;
    private Context mContext;
    public int price;
    private boolean isPay = true;


    public AddRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        adapter = new ScanAddAdapter(mContext);
        // Three items per row, with 10 passed to SpacesItemDecoration for the gap between cells.
        setLayoutManager(new GridLayoutManager(context,3));
        addItemDecoration(new SpacesItemDecoration(10));
        setItemAnimator(new DefaultItemAnimator());
        setHasFixedSize(true);
        setAdapter(adapter);


    }

    public void setRecycleList(List<ImageBean> mDatas) {
        adapter.setList(mDatas);
    }

    public void addItem(ImageBean mData){
        adapter.addItem(mData);
    }

    /**
     * Reads the count from the adapter, and falls back to 0 when there is no adapter.
     */
    public int getCount(){
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }


}
