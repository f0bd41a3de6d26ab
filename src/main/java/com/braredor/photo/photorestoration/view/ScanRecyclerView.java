/*
 * Shows ImageBean items in a four-column grid through a ScanImageAdapter that the constructor
 * creates and attaches. setRecycleList, addItem and getCount all forward to that adapter.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.adapter.ScanImageAdapter;
import com.braredor.photo.photorestoration.view.Recovery.ImageBean;
import com.braredor.photo.photorestoration.view.imageSlected.SpacesItemDecoration;

import java.util.List;

public class ScanRecyclerView extends RecyclerView {
    public int price;
    public ScanImageAdapter adapter;
    private Context mContext;
    private boolean isPay = true;

    public ScanRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        adapter = new ScanImageAdapter(context);
        // Four items per row.
        setLayoutManager(new GridLayoutManager(context, 4));
        addItemDecoration(new SpacesItemDecoration(10));
        setItemAnimator(new DefaultItemAnimator());
        setHasFixedSize(true);
        setAdapter(adapter);

    }

    public void setRecycleList(List<ImageBean> list,int type) {
        // The type value is passed to the adapter unchanged.
        adapter.setList(list,type);
    }

    public void addItem(ImageBean bean) {
        adapter.addItem(bean);
    }
    public int getCount(){
        // Returns 0 instead of throwing if the public adapter field has been set to null.
        return adapter!=null?adapter.getItemCount():0;
    }
}
