/*
 * Lists HairSkyResponseBean.DataBean entries as image tiles. The first tile always shows a fixed
 * add icon instead of its bean's demo image. Selection is kept in each bean's check flag. A tap
 * clears the flags of the beans UIUtils.isEmpty doesn't reject, sets the tapped one, calls the
 * onItemClick listener and rebinds all rows. onBindViewHolder derives each tile's background and
 * check mark from that flag.
 */
package com.braredor.photo.photorestoration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.bean.HairSkyResponseBean;
import com.braredor.photo.photorestoration.util.GlideUtil;
import com.braredor.photo.photorestoration.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HairAdapter extends RecyclerView.Adapter<HairAdapter.ViewHolder> {

    private Context mContent;
    private LayoutInflater mInflater;
    /**
     * Starts empty, so the adapter can be attached before data arrives. setList replaces it with
     * the caller's list reference.
     */
    private List<HairSkyResponseBean.DataBean> list;
    private onItemClick onItemClick;

    public HairAdapter(Context context) {
        this.list = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        this.mContent = context;
    }

    public void setOnItemClick(HairAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.create_hair_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HairSkyResponseBean.DataBean bean = list.get(position);
        // Row 0 uses the local add icon rather than loading bean.getDemo. Its bean must still be
        // non-null, because its check flag is read further down.
        if (position == 0) {
            holder.image_item.setImageResource(R.mipmap.icon_add_hair);
            holder.layout_main.setBackground(mContent.getResources().getDrawable(R.drawable.shape_grey77));
        } else {
            // Every row after the first loads its bean's demo image through GlideUtil.
            GlideUtil.loadImage(mContent,bean.getDemo(),holder.image_item);
        }
        ContentOnClickListener contentOnClickListener = new ContentOnClickListener();
        holder.layout_main.setOnClickListener(contentOnClickListener);
        // Checked beans get the hair_select_bg background and a visible check image; the others
        // get the grey shape and a hidden check image. Both cases are set, so recycled holders are
        // reset either way.
        holder.layout_main.setBackground(bean.isCheck() ? mContent.getResources().getDrawable(R.drawable.hair_select_bg) : mContent.getResources().getDrawable(R.drawable.shape_grey77));
        holder.image_show.setVisibility(bean.isCheck() ? View.VISIBLE : View.GONE);
        contentOnClickListener.setContentData(bean, position);
        holder.layout_main.setTag(contentOnClickListener);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(List<HairSkyResponseBean.DataBean> newsData) {
        list = newsData;
        notifyDataSetChanged();
    }

    //设置监听的Item的点击事件
    public interface onItemClick {
        void onClick(HairSkyResponseBean.DataBean bean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_item;//中间的图
        private ImageView image_show;
        private ViewGroup layout_main;//item

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout_main = itemView.findViewById(R.id.layout_main);
            image_item = itemView.findViewById(R.id.image_item);
            image_show = itemView.findViewById(R.id.image_show);
        }

    }

    private class ContentOnClickListener implements View.OnClickListener {

        private HairSkyResponseBean.DataBean bean = null;
        private int position = 0;

        @Override
        public void onClick(View v) {
            if (bean != null) {
                // Clearing first means the toggle always sees false. The tapped tile ends up
                // selected even on a repeated tap, and row 0 behaves the same way.
                deSelectedAll();
                bean.setCheck(!bean.isCheck());
                if (onItemClick != null) {
                    onItemClick.onClick(bean);
                }
                // A full refresh is needed because the previously checked tile also changes. The
                // listener has already run, with the new flag stored.
                notifyDataSetChanged();
            }


        }

        public void setContentData(HairSkyResponseBean.DataBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }
    }

    private void deSelectedAll() {
        for (HairSkyResponseBean.DataBean cropSizeModel : list) {
            // Entries that UIUtils.isEmpty reports as empty are skipped rather than reset.
            if (!UIUtils.isEmpty(cropSizeModel)) {
                cropSizeModel.setCheck(false);
            }
        }
    }
}
