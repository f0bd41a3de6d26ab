/*
 * Shows orders in a vertical list. Every constructor ends in the three-argument one, which creates
 * the OrderListAdapter and attaches it with a LinearLayoutManager, so setRecycleList only has to
 * pass the list on.
 */
package com.braredor.photo.new1;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.bean.OrderItemBean;

import java.util.List;

/**
 * Vertical list of orders backed by an OrderListAdapter created here.
 */
public class OrderListView extends RecyclerView {
    /**
     * Created in the constructor; public so callers can reach the adapter directly.
     */
    public OrderListAdapter adapter;

    public OrderListView(Context context) {
        this(context, null);
    }

    public OrderListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public OrderListView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        adapter = new OrderListAdapter(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    /**
     * Delegates to the adapter; storage and refresh are decided by OrderListAdapter.setList.
     */
    public void setRecycleList(List<OrderItemBean> list) {
        adapter.setList(list);
    }
}
