/*
 * Shows DetailItemBean entries in a single horizontally scrolling row, backed by a
 * ScanStateDetailAdapter created in the constructor. setRecycleList passes the list and the pay
 * string through to that adapter, and addItem and getCount forward to it as well.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.adapter.ScanStateDetailAdapter;
import com.braredor.photo.photorestoration.bean.DetailItemBean;

import java.util.List;

public class StateDetailView extends RecyclerView {
    public int price;
    public ScanStateDetailAdapter adapter;
    private Context mContext;

    public StateDetailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        adapter = new ScanStateDetailAdapter(context);
        // The row is horizontal and not reversed, so the first item sits at the start edge.
        setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        setItemAnimator(new DefaultItemAnimator());
        setHasFixedSize(true);
        setAdapter(adapter);

    }

    public void setRecycleList(List<DetailItemBean> list, String pay) {
        adapter.setList(list,pay);
    }

    public void addItem(DetailItemBean bean) {
        adapter.addItem(bean);
    }

    public int getCount() {
        // Returns 0 if the public adapter field has been replaced with null.
        return adapter != null ? adapter.getItemCount() : 0;
    }
}
