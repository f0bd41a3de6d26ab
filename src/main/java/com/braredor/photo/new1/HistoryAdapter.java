/*
 * Adapter for a history list of saved pictures. Each row shows a picture and forwards delete, save
 * and row taps to an OkListener. The list is held by reference, so setList, clear, addItem and
 * getList all act on the same list object the caller passed in or received. Notify calls keep the
 * RecyclerView in step with it.
 */
package com.braredor.photo.new1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.bean.PicSaveBean;
import com.braredor.photo.photorestoration.util.GlideUtil;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must stay non-null: getItemCount and binding call into it directly, so setList(null) leads
     * to a NullPointerException on the next layout.
     */
    private ArrayList<PicSaveBean> PicSaveBeans = new ArrayList<>();
    private Context mContext = null;
    private OkListener listener;

    public void setListener(OkListener listener) {
        this.listener = listener;
    }

    private LayoutInflater mInflater;

    public void setList(ArrayList<PicSaveBean> list) {
        // Keeps the caller's list itself, not a copy. Later changes the caller makes to it appear
        // only after a notify call.
        PicSaveBeans = list;
        notifyDataSetChanged();
    }


    public void clear() {
        // Empties the list in place, which also empties any list the caller handed to setList.
        PicSaveBeans.clear();
        notifyDataSetChanged();

    }

    public void addItem(PicSaveBean item) {
        PicSaveBeans.add(item);
        // The new item is last, so its index is size minus one. For example, with three items,
        // adding one notifies an insert at index 3.
        notifyItemInserted(PicSaveBeans.size() - 1);
    }

    public HistoryAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only one view type exists, so every holder is a HolderScanView, which is what makes the
        // cast in onBindViewHolder hold.
        return new HolderScanView(mInflater.inflate(R.layout.history_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PicSaveBean picSaveBean = PicSaveBeans.get(position);
        initScanView((HolderScanView) holder, picSaveBean, position);
    }

    private void initScanView(HolderScanView holder, PicSaveBean picSaveBean, int position) {
        if (picSaveBean == null) return;
        GlideUtil.loadImage(mContext, picSaveBean.getPicturePath(), holder.image);
        // Click listeners are replaced on each bind, so a recycled row always reports the item now
        // bound to it. The listener is read at click time, so setting it after binding still
        // works.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onDelete(picSaveBean);
            }
        });
        // Tapping the row passes the whole bean, while the save button passes only its picture
        // path; the two onSave overloads tell these apart.
        holder.relayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onSave(picSaveBean);
            }
        });
        holder.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onSave(picSaveBean.getPicturePath());
            }
        });
    }

    public void notifyDataItemCount() {
        // There is no payload-aware override, so RecyclerView falls back to a full
        // onBindViewHolder for each item.
        notifyItemRangeChanged(0, getItemCount(), "payload");
    }

    @Override
    public int getItemCount() {
        return PicSaveBeans.size();
    }


    public ArrayList<PicSaveBean> getList() {
        return PicSaveBeans;
    }

    class HolderScanView extends RecyclerView.ViewHolder {
        @BindView(com.lihang.R.id.image)
        ImageView image;
        @BindView(R.id.delete_btn)
        TextView delete;
        @BindView(R.id.save_btn)
        TextView save;
        @BindView(R.id.layout)
        RelativeLayout relayout;
        @BindView(R.id.card_view)
        CardView cardView;

        public HolderScanView(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Stores the holder as the item view's tag so it can be fetched back from the view.
            v.setTag(this);
        }
    }

    public interface OkListener {
        void onDelete(PicSaveBean bean);

        void onSave(PicSaveBean bean);

        void onSave(String path);
    }
}
