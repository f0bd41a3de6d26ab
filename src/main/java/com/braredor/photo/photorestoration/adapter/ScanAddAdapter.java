/*
 * Shows a grid of ImageBean thumbnails whose square-ish height is one third of the screen width
 * minus a margin. A bean of type 5 shows a fixed add icon without a cancel button. Any other bean
 * loads its filePath through GlideUtil and shows a cancel button that removes it. Taps on the
 * image go to the optional Listener. getList hands out the live backing list, so callers can read
 * what remains after removals.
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
import com.braredor.photo.photorestoration.view.Recovery.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class ScanAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * After setList this holds the caller's list itself, so clear, addItem and the cancel button
     * change the caller's list too.
     */
    private List<ImageBean> imageBeans = new ArrayList<ImageBean>();
    private Context mContext = null;
    private LayoutInflater mInflater;
    private Listener listener;
    private int with;
    private boolean isCancelVisile = true;


    public ScanAddAdapter(Context Context) {
        mContext = Context;
        mInflater = LayoutInflater.from(mContext);
        // Worked example: on a screen 1080 px wide this gives 1080 / 3 - 40 = 320 px, used as
        // every thumbnail's height.
        with = UIUtils.getScreenWidth(mContext) / 3 - 40;

    }

    public void setList(List<ImageBean> imageBeans) {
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
    public void addItem(ImageBean imageBean) {
        imageBeans.add(imageBean);
        // Only the new last row is announced, so the rows already shown are not rebound.
        notifyItemInserted(imageBeans.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderScanView(mInflater.inflate(R.layout.scan_item_add, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageBean bean = imageBeans.get(position);
        // The cast holds because onCreateViewHolder only ever creates HolderScanView.
        initScanView((HolderScanView) holder, bean, position);
    }


    private void initScanView(final HolderScanView holder, final ImageBean bean, final int position) {
        // A null entry is skipped without binding, so its row keeps whatever the holder showed
        // before.
        if (bean == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        // Only the height is forced and the width comes from the layout, so the row height depends
        // on screen width rather than on the image.
        layoutParams.height = with;
        holder.image.setLayoutParams(layoutParams);
        // Type 5 uses the bundled add icon and hides cancel. Every other type loads the file and
        // shows cancel.
        if (bean.type == 5) {
            holder.image.setImageResource(R.mipmap.add__order_icon);
            holder.cancel.setVisibility(View.GONE);
        } else {
            GlideUtil.loadImage(mContext, bean.filePath, holder.image);
            holder.cancel.setVisibility(View.VISIBLE);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The bean passed on is the one captured at bind time for this row.
                    listener.onClick(bean);
                }
            }
        });

        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry at the position captured when this row was bound and then
                // redraws every row.
                imageBeans.remove(position);
                notifyDataSetChanged();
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
        void onClick(ImageBean bean);
    }


    class HolderScanView extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.cancel)
        ImageView cancel;

        public HolderScanView(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
