/*
 * Shows a grid of ImageBean thumbnails whose height is a quarter of the screen width. Each image
 * is loaded from its filePath through GlideUtil. setList supplies the beans together with an
 * activity type. When that type is 0 and the user is not VIP, the first four positions also show
 * the scan_item_free badge. Taps on an image pass its bean to the optional Listener.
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

public class ScanImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ImageBean> imageBeans = new ArrayList<ImageBean>();
    private Context mContext = null;
    private LayoutInflater mInflater;
    private Listener listener;
    private int with;
    /**
     * Set only through setList. The value 0 is the only one that enables the badge logic in
     * initScanView.
     */
    private int ActivityType;


    public ScanImageAdapter(Context Context) {
        mContext = Context;
        mInflater = LayoutInflater.from(mContext);
        // Worked example: on a screen 1080 px wide this gives 1080 / 4 = 270 px as each
        // thumbnail's height.
        with = UIUtils.getScreenWidth(mContext) / 4;

    }

    /**
     * The list and the activity type are set together before one full refresh, so badges are
     * computed against the matching type.
     */
    public void setList(List<ImageBean> imageBeans, int activit) {
        this.imageBeans = imageBeans;
        this.ActivityType = activit;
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
        // Only the new last row is announced, so the rows already shown are not rebound.
        imageBeans.add(imageBean);
        notifyItemInserted(imageBeans.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderScanView(mInflater.inflate(R.layout.scan_item, parent, false));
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
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        layoutParams.height = with;
        holder.image.setLayoutParams(layoutParams);
        // The badge needs all three conditions. For example, with type 0 and a non-VIP user,
        // positions 0 to 3 show it and position 4 does not.
        if (ActivityType == 0) {
            if (UIUtils.isVip() == false) {
                if (position < 4) {
                    holder.scan_item_free.setVisibility(View.VISIBLE);
                }
            }
        }
        GlideUtil.loadImage(mContext, bean.filePath, holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(bean);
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

    /**
     * Every position uses its own view type.
     */
    @Override
    public int getItemViewType(int position) {
        // Because of this, a holder is only ever rebound at the position it was created for, so
        // badge visibility set at one position is never carried to another.
        return position;
    }

    public interface Listener {
        void onClick(ImageBean bean);
    }


    class HolderScanView extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.scan_item_free)
        ImageView scan_item_free;

        public HolderScanView(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
