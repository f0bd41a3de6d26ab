/*
 * Lists image folders as rows, each bound from an ImageBean. A row shows a preview loaded from
 * filePath, the folder name from fileName, and the size followed by a unit suffix. The check mark
 * is shown only on the row whose fileName equals the name most recently passed to setList. Tapping
 * a row reports its fileName to the optional Listener, which lets the caller pick a folder and
 * pass it back through setList to move the mark.
 */
package com.braredor.photo.photorestoration.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.util.GlideUtil;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.Recovery.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class ScanDirdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ImageBean> imageBeans = new ArrayList<ImageBean>();
    private Context mContext = null;
    private LayoutInflater mInflater;
    private Listener listener;
    private int with;
    /**
     * Holds the name that decides which row shows the check mark. It is replaced together with the
     * list in setList.
     */
    private String index_name = "";

    public ScanDirdapter(Context Context) {
        mContext = Context;
        mInflater = LayoutInflater.from(mContext);
        with = UIUtils.getScreenWidth(mContext) / 4;

    }

    /**
     * The name and the list are set together before one full refresh, so the mark and the rows
     * always come from the same call.
     */
    public void setList(String name, List<ImageBean> imageBeans) {
        this.imageBeans = imageBeans;
        index_name = name;
        notifyDataSetChanged();
    }

    public void setListener(Listener listenner) {
        listener = listenner;
    }

    public void clear() {
        imageBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the end of the list and announces the new last position as inserted.
     */
    public void addItem(ImageBean imageBean) {
        imageBeans.add(imageBean);
        // Only the new last row is announced, so the rows already shown are not rebound.
        notifyItemInserted(imageBeans.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderScanView(mInflater.inflate(R.layout.scan_dir_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageBean bean = imageBeans.get(position);
        initScanView((HolderScanView) holder, bean, position);
    }


    private void initScanView(final HolderScanView holder, final ImageBean bean, final int position) {
        // A null entry is skipped, so its row keeps whatever the holder showed before.
        if (bean == null) {
            return;
        }
        GlideUtil.loadImage(mContext, bean.filePath, holder.image);
        holder.name.setText(bean.fileName);
        holder.num.setText(bean.size + "张");
        // TextUtils.equals also returns true when both values are null. In that case a row with no
        // fileName shows the mark while index_name is null.
        holder.gou.setVisibility(TextUtils.equals(index_name, bean.fileName) ? View.VISIBLE : View.GONE);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the folder name is passed on, not the bean.
                    listener.onClick(bean.fileName);
                }
            }
        });
    }

    public List<ImageBean> getList() {
        return imageBeans;
    }

    @Override
    public int getItemCount() {
        return imageBeans.size();
    }


    public interface Listener {
        void onClick(String name);
    }


    class HolderScanView extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.gou)
        ImageView gou;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.num)
        TextView num;
        @BindView(R.id.layout)
        RelativeLayout layout;

        public HolderScanView(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
