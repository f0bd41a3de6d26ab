/*
 * Shows a list of AgeShowBean entries as a single-choice grid. Position 0 draws its drawable in a
 * dedicated image view with no age label. Every other position shows its image together with an
 * age caption. A tap clears every bean's flag, sets the tapped one, reports it to the optional
 * onItemClick callback and then redraws all rows so each selection marker is repainted. setSelcet
 * changes the flags the same way but neither calls the callback nor refreshes.
 */
package com.braredor.photo.photorestoration.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.bean.AgeShowBean;
import com.braredor.photo.photorestoration.util.GlideUtil;
import com.braredor.photo.photorestoration.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class PeopleAgeAdapter extends RecyclerView.Adapter<PeopleAgeAdapter.ViewHolder> {
    /**
     * setList replaces this reference with the caller's own list object, so the selection flags
     * written here land in the caller's beans.
     */
    private List<AgeShowBean> list = new ArrayList<>();

    private LayoutInflater layoutInflater;
    private Context context;

    public PeopleAgeAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private onItemClick onItemClick;

    public void setList(List<AgeShowBean> list) {
        this.list = list;
        // A full refresh is used because the new list may differ in size and content from the old
        // one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.people_age_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AgeShowBean ageShowBean = list.get(position);
        // The VIP marker is shown on every row only while UIUtils.isVip() returns false.
        holder.image_vip.setVisibility(UIUtils.isVip() ? View.GONE : View.VISIBLE);
        // Position 0 leaves txt_age untouched, so it keeps whatever text the layout gives it.
        if (position == 0) {
            holder.image_people.setVisibility(View.VISIBLE);
            holder.image_item.setVisibility(View.GONE);
            GlideUtil.loadBgDetailImage(context, ageShowBean.getDrawable(), holder.image_people);
        } else {
            holder.image_people.setVisibility(View.GONE);
            holder.image_item.setVisibility(View.VISIBLE);
            GlideUtil.loadBgDetailImage(context, ageShowBean.getDrawable(), holder.image_item);
            holder.txt_age.setText(ageShowBean.getAge() + "岁");
        }


        // Each bind creates a fresh listener holding this row's bean and position, so a click acts
        // on the data bound last to this holder.
        ContentOnClickListener contentOnClickListener = new ContentOnClickListener();
        // A null drawable clears the marker, so a row that lost its selection loses the icon when
        // it is rebound.
        Drawable drawable = ageShowBean.isSelct() ? context.getResources().getDrawable(R.mipmap.icon_select_people_age) : null;
        holder.image_select.setImageDrawable(drawable);
        holder.layout_main.setOnClickListener(contentOnClickListener);
        contentOnClickListener.setContentData(ageShowBean, position);
        // Storing the listener as the tag lets other code reach the row's bean and position
        // through the view.
        holder.layout_main.setTag(contentOnClickListener);
    }

    private class ContentOnClickListener implements View.OnClickListener {

        private AgeShowBean resourcesBean = null;
        private int position = 0;

        public void setContentData(AgeShowBean resourcesBean, int position) {
            this.resourcesBean = resourcesBean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            if (resourcesBean == null) {
                return;
            }
            // Clearing first makes the toggle below always end in true: a tapped bean that was
            // selected is set to false here and then flipped back to true, so a tap never
            // deselects.
            deSelectedAll();
            resourcesBean.setSelct(!resourcesBean.isSelct());
            if (onItemClick != null)
                onItemClick.onClick(resourcesBean, position);
            // Runs after the callback, so the callback sees the new flags before the rows are
            // redrawn.
            notifyDataSetChanged();

        }
    }

    /**
     * 所有的选择都清空
     */
    private void deSelectedAll() {
        for (AgeShowBean entity : list
        ) {
            // Entries that UIUtils.isEmpty reports as empty are skipped and keep their current
            // flag.
            if (UIUtils.isEmpty(entity)) {
                continue;
            }
            entity.setSelct(false);
        }
    }

    /**
     * Marks only the bean at position as selected. An out-of-range position clears every flag and
     * selects nothing. The caller must refresh the list to show the change.
     */
    public void setSelcet(int position) {

        deSelectedAll();
        for (int index = 0; index < list.size(); index++) {
            if (position == index) {
                AgeShowBean resourcesBean = list.get(index);
                resourcesBean.setSelct(true);
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, and RecyclerView only reuses a
        // holder for a row of the same type, so a holder is only ever rebound at the position it
        // was made for.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image_people;
        private ImageView image_item;
        private TextView txt_age;
        private ImageView image_vip;
        private ImageView image_select;
        private ViewGroup layout_main;

        public ViewHolder(View itemView) {
            super(itemView);
            image_select = itemView.findViewById(R.id.image_select);
            layout_main = itemView.findViewById(R.id.layout_main);
            image_item = itemView.findViewById(R.id.image_item);
            image_people = itemView.findViewById(R.id.image_people);
            txt_age = itemView.findViewById(R.id.txt_age);
            image_vip = itemView.findViewById(R.id.image_vip);
        }
    }

    /**
     * Receives the tapped bean, whose selection flag is already updated, along with its adapter
     * position.
     */
    public interface onItemClick {
        void onClick(AgeShowBean bean, int position);
    }

}
