/*
 * Shows DynamicsBean entries as tiles with a single selection: the selected tile plays an animated
 * image and the others show a still one. Selection lives in each bean's select flag. A tap clears
 * all flags, sets the tapped bean, calls the onItemClick listener and rebinds every row. The
 * onItemClick interface declared here is also the listener type used by CartoonAdapter.
 */
package com.braredor.photo.photorestoration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.bean.DynamicsBean;
import com.braredor.photo.photorestoration.util.GlideUtil;

import java.util.List;

public class DynamicsAdapter extends RecyclerView.Adapter<DynamicsAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * This is null until setList runs, and getItemCount and deSelectedAll both read it. So setList
     * must be called before the adapter is attached.
     */
    private List<DynamicsBean> list;
    private onItemClick onItemClick;


    public void setOnItemClick(DynamicsAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setList(List<DynamicsBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    public DynamicsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dynamics, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DynamicsBean bean = list.get(position);
        holder.custom.setText(bean.getTitle());
        // Selected tiles load getDy_Pic through loadGif with darker text; the others load the
        // still getPic with lighter text. Changing the selection therefore swaps the image source
        // as well.
        if (bean.isSelect()) {
            GlideUtil.loadGif(context, bean.getDy_Pic(), holder.image_show);
            holder.custom.setTextColor(context.getResources().getColor(R.color.color_333));
        } else {
            GlideUtil.loadImage(context, bean.getPic(), holder.image_show);
            holder.custom.setTextColor(context.getResources().getColor(R.color.color_666));
        }
        // Setting null removes the highlight drawable, which a recycled holder may still carry
        // from a previously selected row.
        holder.layout_image_show.setBackground(bean.isSelect() ? context.getResources().getDrawable(R.drawable.dy_item_click) : null);
        ContentClick contentClick = new ContentClick();
        holder.layout_main.setOnClickListener(contentClick);
        contentClick.setBean(bean);
    }

    private class ContentClick implements View.OnClickListener {
        private DynamicsBean bean;

        public void setBean(DynamicsBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            if (bean != null) {
                // Clearing first means the toggle always sees false. The tapped bean ends up
                // selected even if it already was, and every other bean in the list is cleared.
                deSelectedAll();
                bean.setSelect(!bean.isSelect());
                if (onItemClick != null) {
                    onItemClick.onClick(bean);
                }
                // A full refresh is needed so the old selection switches back to its still image.
                // The listener has already seen the new flag.
                notifyDataSetChanged();
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_show;
        private TextView custom;
        private ViewGroup layout_main;
        private ViewGroup layout_image_show;

        public ViewHolder(View view) {
            super(view);
            layout_image_show = view.findViewById(R.id.layout_image_show);
            image_show = view.findViewById(R.id.image_show);
            custom = view.findViewById(R.id.custom);
            layout_main = view.findViewById(R.id.layout_main);
        }
    }

    /**
     * This is public, so a host can clear all selections itself. It sends no notification, so the
     * change only shows once the adapter is refreshed.
     */
    public void deSelectedAll() {
        for (DynamicsBean bean : list) {
            bean.setSelect(false);
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onItemClick {
        void onClick(DynamicsBean bean);
    }
}
