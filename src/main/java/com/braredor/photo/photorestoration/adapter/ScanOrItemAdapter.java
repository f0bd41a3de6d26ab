/*
 * Shows a row of thumbnails built from plain image path strings. Each thumbnail's height is
 * derived from the screen width. setList, clear and addItem change the backing list, with clear
 * and addItem editing the caller's list after setList. Binding only sizes the image and loads the
 * path through GlideUtil.
 */
package com.braredor.photo.photorestoration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.util.GlideUtil;
import com.braredor.photo.photorestoration.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanOrItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * After setList this holds the caller's list itself, so clear and addItem change the caller's
     * list as well.
     */
    private List<String> imageBeans = new ArrayList<String>();
    private Context mContext = null;
    private LayoutInflater mInflater;
    private Listener listener;
    private int with;
    private boolean isCancelVisile = true;


    public ScanOrItemAdapter(Context Context) {
        mContext = Context;
        mInflater = LayoutInflater.from(mContext);
        // Worked example: on a screen 1080 px wide this gives 1080 / 5 - 50 = 166 px as each
        // thumbnail's height.
        with = UIUtils.getScreenWidth(mContext) / 5 - 50;

    }

    public void setList(List<String> imageBeans) {
        this.imageBeans = imageBeans;
        notifyDataSetChanged();
    }

    public void setCancelVisile(boolean cancelVisile) {
        isCancelVisile = cancelVisile;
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
    public void addItem(String imageBean) {
        imageBeans.add(imageBean);
        // Only the new last row is announced, so the rows already shown are not rebound.
        notifyItemInserted(imageBeans.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderScanView(mInflater.inflate(R.layout.scan_item_oreder, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String bean = imageBeans.get(position);
        initScanView((HolderScanView) holder, bean, position);
    }


    private void initScanView(final HolderScanView holder, final String bean, final int position) {
        // A null path is skipped, so its row keeps whatever the holder showed before.
        if (bean == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        // Only the height is forced and the width comes from the layout.
        layoutParams.height = with;
        holder.image.setLayoutParams(layoutParams);
        GlideUtil.loadImage(mContext, bean, holder.image);
    }

    public List<String> getList() {
        return imageBeans;
    }

    @Override
    public int getItemCount() {
        return imageBeans.size();
    }


    public interface Listener {
        void onClick();
    }


    class HolderScanView extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;

        public HolderScanView(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
