/*
 * Shows a list of export styles, each with a drawable, a name and a selected tag that appears only
 * when isSelected is true, and reports row clicks to an OnRecyclerItemClickListener with the row's
 * current adapter position. The list given to the constructor is kept and changed in place by
 * addItem and removeItem, which notify RecyclerView of the single insertion or removal.
 * MyViewHolder looks its views up directly with findViewById. dp2px is a static helper that
 * converts dp values to pixels from the display density.
 */
package com.braredor.photo.photorestoration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.bean.SpecialExportStyleSelected;

import java.util.List;

public class SpecialExportAdapter extends RecyclerView.Adapter<SpecialExportAdapter.MyViewHolder> {

    private Context context;
    private List<SpecialExportStyleSelected> list;
    private OnRecyclerItemClickListener mOnItemClickListener ;
    private onRecyclerItemLongClickListener mOnItemLongClickListener;

    public SpecialExportAdapter(Context context,List<SpecialExportStyleSelected> mList){
        this.context = context;
        // The caller's list is kept as is, so changes made through either reference appear here
        // once RecyclerView is notified.
        this.list = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_special_export_view,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // The constructor's list must not be null, since counting and binding read it without a
        // check.
        return list.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both branches set visibility, so a recycled row never keeps the tag state of the item it
        // showed before.
        if(list.get(position).isSelected()){
            holder.mSelectedTag.setVisibility(View.VISIBLE);
        }else{
            holder.mSelectedTag.setVisibility(View.GONE);
        }
        holder.mName.setText(list.get(position).getName());
        // getDrawableId must return a drawable resource id, as it is passed straight to
        // setImageResource.
        holder.mStyleImg.setImageResource(list.get(position).getDrawableId());
        // A new listener is set on every bind, replacing the one from this holder's previous item.
        holder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the position here rather than capturing the bind parameter keeps it
                // correct after addItem or removeItem, because notifyItemInserted and
                // notifyItemRemoved do not rebind the rows that shift.
                int currentPosition = holder.getAdapterPosition();
                // NO_POSITION is reported while the holder has no valid adapter position, for
                // example during its removal, so such clicks are dropped.
                if (mOnItemClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    // Position is the holder's current adapter index, read at click time.
                    mOnItemClickListener.onItemClick(holder.mParentView, currentPosition);
                }
            }
        });

    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView mSelectedTag;
        ImageView mStyleImg;
        TextView mName;
        LinearLayout mParentView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mStyleImg = (ImageView) itemView.findViewById(R.id.iv_style_img);
            mSelectedTag = (TextView) itemView.findViewById(R.id.ctv_style_seletced_tag);
            mName = (TextView) itemView.findViewById(R.id.tv_style_name);
            mParentView = (LinearLayout) itemView.findViewById(R.id.ll_root_parent_view);
        }
    }

    public static int dp2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 点击事件
     */
    public interface OnRecyclerItemClickListener{
        public void onItemClick(View view, int pos);
    }

    /**
     * 长按事件
     */
    public interface onRecyclerItemLongClickListener{
        public void onItemLongClick(View view, int pos);
    }

    /**
     * 设置点击回调
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 长按点击回调
     */
    public void setOnItemLongClickListener(onRecyclerItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    /**
     * 进行添加的操作
     */
    public void addItem(int index, SpecialExportStyleSelected item) {
        // Out-of-range indices are clamped into 0..size so the insert appends or prepends instead
        // of throwing; with 4 items, index 9 becomes 4 and index -2 becomes 0.
        if (index > list.size()) {
            index = list.size();
        }
        if (index < 0) {
            index = 0;
        }
        list.add(index, item);
        notifyItemInserted(index);
    }

    /**
     * 进行删除的操作
     */
    public SpecialExportStyleSelected removeItem(int index) {
        // Indices at or past the end return null without notifying; with 4 items, index 4 returns
        // null.
        if (index > list.size() - 1) {
            return null;
        }
        SpecialExportStyleSelected removeBean = list.remove(index);
        // Notifying after the removal keeps RecyclerView's item count in step with list.size().
        notifyItemRemoved(index);
        return removeBean;
    }
}
