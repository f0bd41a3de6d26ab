/*
 * Lists DetailItemBean entries, each showing its image loaded from path, its title and an optional
 * zx_iv marker, and outlines with vkuang every item whose path equals curPath. Tapping an image
 * makes that item's path the new curPath, rebinds all rows so the outline moves, then passes the
 * path to the Listener. Callers can move the outline with setCurPath or replace list and path
 * together with setList; the item list is the caller's object, shared through getList, clear and
 * addItem.
 */
package com.braredor.photo.photorestoration.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.bean.DetailItemBean;
import com.braredor.photo.photorestoration.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ScanStateDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DetailItemBean> items = new ArrayList<>();
    private Context mContext = null;
    private LayoutInflater mInflater;
    private Listener listener;
    /**
     * Compared with each item's path during binding to decide which rows show vkuang; if several
     * items share the path, all of them are outlined.
     */
    private String curPath = "";

    public ScanStateDetailAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Sets items and highlight together so a single full refresh draws both.
     */
    public void setList(List<DetailItemBean> items, String curPath) {
        this.items = items;
        this.curPath = curPath;
        notifyDataSetChanged();
    }

    public void setListener(Listener mlistener) {
        this.listener = mlistener;
    }

    public void setCurPath(String curPath){
        this.curPath = curPath;
        notifyDataSetChanged();
    }

    public void clear() {
        // Clears the current list in place, which also empties the list object a caller passed to
        // setList.
        this.items.clear();
        notifyDataSetChanged();
    }

    public void addItem(DetailItemBean item) {
        this.items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderScanView(mInflater.inflate(R.layout.scan_item_state_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder nholder, int position) {
        DetailItemBean g = items.get(position);
        initScanView((HolderScanView) nholder, g, position);
    }

    private void initScanView(HolderScanView holder, final DetailItemBean bean, final int position) {
        if (bean == null) {
            return;
        }
        GlideUtil.loadImage(mContext, bean.path, holder.image);

        // TextUtils.equals treats two nulls as equal, so a null curPath outlines items whose path
        // is also null.
        holder.vkuang.setVisibility(TextUtils.equals(curPath, bean.path) ? View.VISIBLE : View.GONE);
        holder.tit.setText(bean.title);
        // GONE rather than INVISIBLE, so the marker takes no space when isZx is false.
        holder.zxIv.setVisibility(bean.isZx ? View.VISIBLE : View.GONE);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the field that binding reads, so after the full refresh the outline
                // moves: tapping item 3 while item 0 is outlined rebinds every row, item 0 hides
                // vkuang and item 3 shows it.
                curPath = bean.path;
                notifyDataSetChanged();
                if (listener != null) {
                    // The listener receives curPath after the update, which is the tapped item's
                    // path.
                    listener.onClick(curPath);
                }
            }
        });
    }

    public List<DetailItemBean> getList() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class HolderScanView extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.v_kuang)
        View vkuang;
        @BindView(R.id.tit)
        TextView tit;
        @BindView(R.id.zx_iv)
        View zxIv;

        public HolderScanView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Stores the holder as the item view's tag so code holding only the view can reach it.
            itemView.setTag(this);
        }
    }

    public interface Listener {
        void onClick(String bean);
    }
}
