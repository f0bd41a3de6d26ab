/*
 * Sets up a four-column grid list that creates its own ScanAdapter and forwards list updates to
 * it. The span lookup asks the adapter for each row's view type, so layout width follows the
 * adapter's type rule.
 */
package com.braredor.photo.photorestoration.view.Recovery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ScanRecyclerView extends RecyclerView {
    public ScanAdapter adapter;
    private Context mContext;
    public int price;

    public ScanRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        adapter = new ScanAdapter(context);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //标题占满整行，也就是一行只有一个item
                if (adapter.getItemViewType(position) == 1) {
                    // Must equal the span count given to the GridLayoutManager above, or title
                    // rows stop filling the row.
                    return 4;
                }
                //图片项占一列，也就是一行显示4个
                return 1;
            }
        });
        this.setLayoutManager(gridLayoutManager);
        this.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView its own size does not depend on adapter contents, so inserts and
        // removals do not force it to re-measure.
        this.setHasFixedSize(true);
        this.setAdapter(adapter);
    }

    public void setRecycleList(ArrayList<ImageBean> list) {
        adapter.setList(list);
    }

    public void addItem(ImageBean data) {
        adapter.addItem(data);
    }

    public void clearData() {
        adapter.clear();
    }

    public int getCount() {
        // Returns 0 if the public adapter field has been set to null.
        return adapter != null ? adapter.getItemCount() : 0;
    }
}
