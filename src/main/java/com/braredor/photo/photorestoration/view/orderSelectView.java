/*
 * RecyclerView that shows ImageBean items in a four-column grid through its own
 * orderSelectAdapter. The adapter is created in the constructor, and setRecycleList and addItem
 * pass list changes straight to it.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.adapter.orderSelectAdapter;
import com.braredor.photo.photorestoration.view.Recovery.ImageBean;
import com.braredor.photo.photorestoration.view.imageSlected.SpacesItemDecoration;

import java.util.List;

public class orderSelectView extends RecyclerView {

	public int price;
	public orderSelectAdapter adapter;

	private Context mContext ;
	private boolean isPay=true;
	public orderSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		adapter = new orderSelectAdapter(context);

		setLayoutManager(new GridLayoutManager(context, 4));
		// 10 is the spacing handed to the decoration for gaps between grid cells.
		addItemDecoration(new SpacesItemDecoration(10));
		setItemAnimator(new DefaultItemAnimator());
		// Tells RecyclerView that adapter changes never change the view's own size.
		setHasFixedSize(true);
		setAdapter(adapter);


	}

	public void setRecycleList(List<ImageBean> list){
		adapter.setList(list);
	}

	public void addItem(ImageBean item){
		adapter.addItem(item);
	}

	/**
	 * Returns 0 rather than failing if the adapter is null.
	 */
	public int getCount(){
		if(adapter != null){
			return adapter.getItemCount();
		}else
			return 0;
	}
}
