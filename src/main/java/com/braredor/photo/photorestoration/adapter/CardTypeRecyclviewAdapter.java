/*
 * Renders each CardTypeBean as one text row, coloured by its selected flag, and reports taps to a
 * listener the host sets. The adapter keeps the caller's list reference, so addItem and removeItem
 * change that same list and send item-level notifications. The host changes selection by editing
 * the beans and then notifying the adapter. Click handling reads the row's live position, which
 * keeps it correct after those inserts and removals.
 */
package com.braredor.photo.photorestoration.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.bean.CardTypeBean;

import java.util.List;

public class CardTypeRecyclviewAdapter extends RecyclerView.Adapter<CardTypeRecyclviewAdapter.MyViewHolder> {

    private Context context;
    private List<CardTypeBean> list;
    private OnRecyclerItemClickListener mOnItemClickListener;

    public CardTypeRecyclviewAdapter(Context context,List<CardTypeBean> list){
        this.context=context;
        this.list=list;
    }


    @Override
    public CardTypeRecyclviewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_camer_card_type_reclcview,parent,false);
        return new CardTypeRecyclviewAdapter.MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final CardTypeRecyclviewAdapter.MyViewHolder holder, final int position) {

        // Selected entries get text colour RGB (58,130,249) and the rest grey (102,102,102). Both
        // branches set a colour, so a recycled holder never keeps the previous row's colour.
        if (list.get(position).isSelectd()){
            holder.mTextView.setTextColor(Color.rgb(58,130,249));
        }else {
            holder.mTextView.setTextColor(Color.rgb(102,102,102));
        }
        holder.mTextView.setText(list.get(position).getName());

        // The holder's current adapter position at click time is the one handed to the listener.
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position would go stale, because notifyItemInserted and
                // notifyItemRemoved shift rows without rebinding them. NO_POSITION shows up while
                // a row is being removed or before layout, and such clicks are dropped.
                int currentPos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && currentPos != RecyclerView.NO_POSITION){
                    mOnItemClickListener.onItemClick(holder.mTextView, currentPos);
                }
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView mTextView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView=itemView.findViewById(R.id.tv_txt);
        }
    }

    /**
     * Converts dp to pixels with the display density, adding 0.5 before truncating so the result
     * rounds. At density 2.0, 10dp gives 20.5, which becomes 20. At density 1.5, 3dp gives 5.0,
     * which becomes 5.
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
    public void addItem(int pos, CardTypeBean model) {
        // The position is clamped into 0..size. With three items, pos 7 appends at index 3 and pos
        // -2 inserts at the front. The clamped index is the one notified.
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
    public CardTypeBean removeItem(int pos) {
        // An index at or past the end returns null without touching the list. For an empty list
        // size-1 is -1, so every non-negative index ends up here.
        if (pos > list.size() - 1) {
            return null;
        }
        CardTypeBean exception = list.remove(pos);
        // Notifying after the removal keeps RecyclerView's count matched to getItemCount. The
        // removed bean is handed back to the caller.
        notifyItemRemoved(pos);
        return exception;
    }

}
