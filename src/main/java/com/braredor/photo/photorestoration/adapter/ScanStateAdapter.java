/*
 * Shows a list of image paths, each loaded through GlideUtil into an ImageView of fixed height,
 * and reports a tap on an image to a Listener with its path and bind position. The path list is
 * shared with callers: setList keeps the given list object, getList returns it, and clear and
 * addItem change it in place before notifying RecyclerView. Rows come from HolderScanView, whose
 * image field is filled by ButterKnife.bind.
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

public class ScanStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount works before setList; setList replaces it with the caller's own
     * list object.
     */
    private List<String> paths = new ArrayList<>();
    private Context mContext = null;
    private LayoutInflater mInflater;
    private Listener listener;
    private int imageSize;
    private boolean isCancelVisile = true;

    public ScanStateAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Item height is a fifth of the screen width minus 40, using integer division; a width of
        // 1080 gives 1080 / 5 - 40 = 176.
        imageSize = UIUtils.getScreenWidth(mContext) / 5 - 40;
    }

    public void setList(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    public void setCancelVisile(boolean cancelVisile) {
        this.isCancelVisile = cancelVisile;
        notifyDataSetChanged();
    }

    public void setListener(Listener mlistener) {
        this.listener = mlistener;
    }

    /**
     * Empties the current list in place, so a list a caller passed to setList is emptied as well.
     */
    public void clear() {
        this.paths.clear();
        notifyDataSetChanged();
    }

    public void addItem(String path) {
        this.paths.add(path);
        // The path is appended, so its index is the new size minus one.
        notifyItemInserted(paths.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderScanView(mInflater.inflate(R.layout.scan_item_state, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder nholder, int position) {
        String g = paths.get(position);
        // The cast holds because onCreateViewHolder creates only HolderScanView instances.
        initScanView((HolderScanView) nholder, g, position);
    }

    private void initScanView(HolderScanView holder, final String bean, final int position) {
        // A null path returns early, so the recycled holder keeps whatever it showed for its
        // previous item.
        if (bean == null) {
            return;
        }
        // Only the height is overridden; the width stays as the layout defines it.
        ViewGroup.LayoutParams pm = holder.image.getLayoutParams();
        pm.height = imageSize;
        holder.image.setLayoutParams(pm);
        GlideUtil.loadImage(mContext, bean, holder.image);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // bean and position are captured at bind time, so the callback gets the
                    // position from the holder's last bind.
                    listener.onClick(bean, position);
                }
            }
        });
    }

    public List<String> getList() {
        return paths;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    class HolderScanView extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;

        public HolderScanView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Stores the holder as the item view's tag so code holding only the view can reach the
            // holder.
            itemView.setTag(this);
        }
    }

    public interface Listener {
        void onClick(String bean, int position);
    }
}
