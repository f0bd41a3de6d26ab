/*
 * Binds each TopTitleBean to one row showing its cover, name and picture count. A tap posts
 * SCANIMAGE_SELECTED_PHOTO_ALBUM on the event bus carrying that row's bean, so the receiver knows
 * which album was chosen. setList keeps the given list and redraws all rows.
 */
package com.braredor.photo.photorestoration.view.imageSlected;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.GlideUtil;

import java.util.ArrayList;

/**
 * Albums of TopTileRycView. A tap posts SCANIMAGE_SELECTED_PHOTO_ALBUM with the album.
 */
public class TopTitleAdapter extends RecyclerView.Adapter<TopTitleAdapter.Holder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private ArrayList<TopTitleBean> list = new ArrayList<>();

    public TopTitleAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(ArrayList<TopTitleBean> list) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never index null.
        this.list = list == null ? new ArrayList<TopTitleBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(mInflater.inflate(R.layout.item_top_title, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final TopTitleBean bean = list.get(position);
        // The cover is loaded from the album's first picture path.
        GlideUtil.loadImage(mContext, bean.getFirstPath(), holder.cover);
        holder.name.setText(bean.getName());
        // The count is turned into a String because setText(int) would treat the number as a
        // string resource id.
        holder.count.setText(String.valueOf(bean.getCount()));
        // The listener is set on each bind so that it captures the bean now at this position
        // rather than the one a recycled holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.post(new EventMessage<>(EventBusCode.SCANIMAGE_SELECTED_PHOTO_ALBUM, bean));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;
        TextView count;

        Holder(View view) {
            super(view);
            cover = view.findViewById(R.id.top_title_cover);
            name = view.findViewById(R.id.top_title_name);
            count = view.findViewById(R.id.top_title_count);
        }
    }
}
