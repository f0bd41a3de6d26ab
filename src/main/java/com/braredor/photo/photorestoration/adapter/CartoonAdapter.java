/*
 * Shows DynamicsBean entries as tiles with a Glide-loaded picture, a title and an indicator image,
 * keeping a single selection across the list. A click clears every bean's selected flag, marks the
 * clicked bean, tells the listener and rebinds all rows. Selection state therefore lives in the
 * beans themselves, and onBindViewHolder only reflects it. The click listener type is the
 * interface declared on DynamicsAdapter, and the item layout is the same one DynamicsAdapter
 * inflates.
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

public class CartoonAdapter extends RecyclerView.Adapter<CartoonAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * This is null until setList runs, and getItemCount and deSelectedAll both read it. So setList
     * must come before the adapter is attached to a RecyclerView.
     */
    private List<DynamicsBean> list;
    private DynamicsAdapter.onItemClick onItemClick;


    public void setOnItemClick(DynamicsAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setList(List<DynamicsBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    public CartoonAdapter(Context context) {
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
        // Text colour and indicator visibility are set in both states, so recycled holders don't
        // keep a former row's look.
        holder.custom.setTextColor(bean.isSelect() ? context.getResources().getColor(R.color.color_333) : context.getResources().getColor(R.color.color_666));
        holder.imge.setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
        GlideUtil.loadImage(context,bean.getPic(),holder.image_show);
        // A new listener per bind holds the bean object directly. A click therefore acts on the
        // bean bound at that moment rather than looking it up by position.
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
                // Clearing first means the toggle below always sees false, so the clicked bean
                // always ends up selected. A second tap on the selected tile keeps it selected.
                deSelectedAll();
                bean.setSelect(!bean.isSelect());
                if (onItemClick != null) {
                    onItemClick.onClick(bean);
                }
                // The listener runs before the rebind, with the new selection already stored in
                // the beans. A full refresh is needed because the previously selected row changes
                // too.
                notifyDataSetChanged();
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_show;
        private ImageView imge;
        private TextView custom;
        private ViewGroup layout_main;
        private ViewGroup layout_image_show;

        public ViewHolder(View view) {
            super(view);
            imge = view.findViewById(R.id.imge);
            layout_image_show = view.findViewById(R.id.layout_image_show);
            image_show = view.findViewById(R.id.image_show);
            custom = view.findViewById(R.id.custom);
            layout_main = view.findViewById(R.id.layout_main);
        }
    }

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
