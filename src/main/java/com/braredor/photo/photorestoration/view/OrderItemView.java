/*
 * A RecyclerView that builds its own ScanOrItemAdapter and five-column grid in the XML
 * constructor. It passes list replacement, single additions and the item count straight through to
 * that adapter.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.adapter.ScanOrItemAdapter;

import java.util.List;

public class OrderItemView extends RecyclerView {
    public OrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        adapter = new ScanOrItemAdapter(context);
        // Five items per row. setHasFixedSize tells RecyclerView that adapter changes do not alter
        // this view's own size.
        setLayoutManager(new GridLayoutManager(context, 5));
        setItemAnimator(new DefaultItemAnimator());
        setHasFixedSize(true);
        setAdapter(adapter);
    }

    private Context mContext;
    public ScanOrItemAdapter adapter;
    private boolean isPay = true;
    public int price;

    public void setRecycleList(List<String> list) {
        adapter.setList(list);
    }

    public void addItem(String url) {
        adapter.addItem(url);
    }

    public int getCount() {
        // Returns 0 when the public adapter field has been set to null from outside.
        if (adapter==null){
            return 0;
        }
        return adapter.getItemCount();
    }
}
