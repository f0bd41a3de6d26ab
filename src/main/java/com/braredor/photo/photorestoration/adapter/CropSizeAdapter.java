/*
 * Lists CropSizeModel options as titled chips with a single selection. Selection is stored in each
 * model's check flag. A tap clears all flags, sets the tapped one, calls itemClickInterface and
 * rebinds every row. onBindViewHolder then paints fill and text colours from that flag, and
 * setList replaces the list and redraws.
 */
package com.braredor.photo.photorestoration.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.bean.CropSizeModel;
import com.braredor.photo.photorestoration.view.CustomTextView;

import java.util.ArrayList;

public class CropSizeAdapter extends RecyclerView.Adapter<CropSizeAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Starts empty, so getItemCount returns 0 before setList is called. setList swaps in the
     * caller's list reference rather than copying it.
     */
    private ArrayList<CropSizeModel> list = new ArrayList<>();
    private Context mContent;
    private itemClickInterface itemClickInterface;

    public void setList(ArrayList<CropSizeModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.crop_size_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CropSizeModel cropSizeModel = list.get(position);
        // Checked chips get fill RGB (112,82,50) with white text; the others get fill
        // (245,246,249) with black text. Both states are set, so a recycled holder is always
        // repainted.
        holder.textView.setSolidColor(cropSizeModel.isCheck() ? Color.rgb(112, 82, 50) : Color.rgb(245, 246, 249));
        holder.textView.setTextColor(cropSizeModel.isCheck() ? mContent.getResources().getColor(R.color.white_ffffff) : mContent.getResources().getColor(R.color.black_000000));
        // Each bind creates a new listener that holds the model object itself, so a click acts on
        // that model rather than on a position lookup.
        ContentOnClickListener contentOnClickListener = new ContentOnClickListener();
        holder.crop_size_layout.setOnClickListener(contentOnClickListener);
        contentOnClickListener.setContentData(cropSizeModel);
        holder.crop_size_layout.setTag(contentOnClickListener);

        holder.textView.setText(cropSizeModel.getTitle());

    }

    public CropSizeAdapter(Context content) {
        mInflater = LayoutInflater.from(content);
        mContent = content;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView textView;
        private ViewGroup crop_size_layout;//item

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.crop_adapter_item);
            crop_size_layout = itemView.findViewById(R.id.crop_size_layout);

        }

    }

    private class ContentOnClickListener implements View.OnClickListener {

        private CropSizeModel contentData = null;

        @Override
        public void onClick(View v) {
            if (contentData != null) {
                // Clearing before the toggle means the toggle always sees false. A tap on the
                // already checked chip therefore leaves it checked, and every other chip in the
                // list ends up unchecked.
                deSelectedAll();
                contentData.setCheck(!contentData.isCheck());
                if (itemClickInterface != null) {
                    itemClickInterface.select(contentData);
                }
                // A full refresh is needed because both the old and the new checked rows change
                // colour. The callback has already run, with the flag set.
                notifyDataSetChanged();
            }
        }

        public void setContentData(CropSizeModel contentData) {
            this.contentData = contentData;
        }
    }


    /**
     * Resets every model's check flag. It is called only from the click handler, before the new
     * choice is set.
     */
    private void deSelectedAll() {
        for (CropSizeModel cropSizeModel : list) {
            cropSizeModel.setCheck(false);
        }
    }

    public void setItemClickInterface(CropSizeAdapter.itemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    public interface itemClickInterface {
        void select(CropSizeModel cropSizeModel);
    }


}
