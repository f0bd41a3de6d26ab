/*
 * Renders HistoryTitleBean names as selectable title tabs and reports taps to a listener the host
 * sets. Each tab writes the name into two text views, one used as a coloured background block and
 * one as the title, and colours both from the bean's selected flag. addItem and removeItem edit
 * the caller's list in place and send item-level notifications. The click handler reads the live
 * adapter position, so it stays correct after those edits.
 */
package com.braredor.photo.photorestoration.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.bean.HistoryTitleBean;

import java.util.List;

public class HistoryPicTypeAdapter  extends RecyclerView.Adapter<HistoryPicTypeAdapter.MyViewHolder> {

    private Context context;
    private List<HistoryTitleBean> list;
    private OnRecyclerItemClickListener mOnItemClickListener;

    public HistoryPicTypeAdapter(Context context,List<HistoryTitleBean> list){
        this.context=context;
        this.list=list;
    }


    @Override
    public HistoryPicTypeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_history_selected_type_title,parent,false);
        return new HistoryPicTypeAdapter.MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final HistoryPicTypeAdapter.MyViewHolder holder, final int position) {

        // Selected tabs get background and title colour RGB (130,80,30). The others get a white
        // background and a grey (102,102,102) title. Both branches set every colour, so recycled
        // tabs are always repainted.
        if (list.get(position).isSlected()){
            holder.mBgText.setBackgroundColor(Color.rgb(130,80,30));
            holder.mTitleText.setTextColor(Color.rgb(130,80,30));
        }else {
            holder.mBgText.setBackgroundColor(Color.rgb(255,255,255));
            holder.mTitleText.setTextColor(Color.rgb(102,102,102));
        }
        holder.mBgText.setText(list.get(position).getName());
        holder.mTitleText.setText(list.get(position).getName());

        // The holder's current adapter position is read at click time and passed to the listener.
        holder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position goes stale after addItem or removeItem, because those notify
                // single items without rebinding the rest. NO_POSITION appears while a row is
                // being removed or before layout, and such clicks are dropped.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION){
                    mOnItemClickListener.onItemClick(holder.mParentView, pos);
                }
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
       TextView mBgText,mTitleText;
       /**
        * The click listener is attached to this frame, and this frame is the view passed to
        * onItemClick.
        */
       FrameLayout mParentView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mBgText=itemView.findViewById(R.id.tv_bg);
            mTitleText=itemView.findViewById(R.id.tv_title);
            mParentView=itemView.findViewById(R.id.fl_root_parent_view);
        }
    }

    /**
     * Rounds dp times density to the nearest pixel by adding 0.5 before truncating. For example,
     * 5dp at density 2.75 gives 13.75, plus 0.5 is 14.25, which becomes 14.
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public interface OnRecyclerItemClickListener{
        void onItemClick(View view2, int pos);
    }


    public void setOnItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    private onRecyclerItemLongClickListener mOnItemLongClickListener;

    public interface onRecyclerItemLongClickListener{
        void onItemLongClick(View view, int pos);
    }

    public void setOnItemLongClickListener(onRecyclerItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }


    /**
     * 添加一个 item
     * @param pos
     * @param model
     */
    public void addItem(int pos, HistoryTitleBean model) {
        // Out-of-range positions are clamped to 0..size, so pos 10 on a five-item list appends at
        // index 5. The notification uses that clamped index.
        if (pos > list.size()) {
            pos = list.size();
        }
        if (pos < 0) {
            pos = 0;
        }
        list.add(pos, model);
        notifyItemInserted(pos);
    }

    /**
     * 删除一个item
     * @param pos
     * @return
     */
    public HistoryTitleBean removeItem(int pos) {
        // Positions at or past the end return null and leave both the list and the view untouched.
        // On an empty list this covers every non-negative index.
        if (pos > list.size() - 1) {
            return null;
        }
        HistoryTitleBean exception = list.remove(pos);
        // Notifying after the removal keeps the view's count matched to getItemCount. The removed
        // bean is returned to the caller.
        notifyItemRemoved(pos);
        return exception;
    }
}
