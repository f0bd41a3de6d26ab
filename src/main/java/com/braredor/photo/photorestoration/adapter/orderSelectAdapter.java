/*
 * Shows ImageBean pictures as square tiles, four to a row. The selection does not live in the
 * adapter but in the static SelectOrderActivity.paths, so each tile's mark shows the state of that
 * shared collection when the tile is bound. A tap toggles the picture's path there, rebinds the
 * tile so the mark updates, and then calls the listener. setList swaps the whole list and redraws
 * everything; addItem appends one picture and announces only that insertion.
 */
package com.braredor.photo.photorestoration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.new1.SelectOrderActivity;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.util.GlideUtil;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.Recovery.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of gallery pictures for a new order. A tap selects or unselects the picture: its path is
 * added to or removed from SelectOrderActivity.paths, then the listener hears of it.
 */
public class orderSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so getItemCount works before setList; setList keeps the caller's list, and
     * addItem then appends to that same list.
     */
    private List<ImageBean> imageBeans = new ArrayList<ImageBean>();
    private Context mContext;
    private LayoutInflater mInflater;
    private Listener listener;
    /**
     * Tile height in pixels, set once in the constructor; for example, a screen 1080 wide gives
     * 1080 / 4 = 270.
     */
    private int with;

    public orderSelectAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Square tiles, four to a row.
        with = UIUtils.getScreenWidth(mContext) / 4;
    }

    public void setList(List<ImageBean> imageBeans) {
        this.imageBeans = imageBeans;
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void addItem(ImageBean imageBean) {
        imageBeans.add(imageBean);
        notifyItemInserted(imageBeans.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderScanView(mInflater.inflate(R.layout.item_order_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final HolderScanView holder = (HolderScanView) viewHolder;
        final ImageBean bean = imageBeans.get(position);
        // A null entry skips binding entirely, so no image, mark or click handler is set for it.
        if (bean == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        layoutParams.height = with;
        holder.image.setLayoutParams(layoutParams);
        GlideUtil.loadImage(mContext, bean.filePath, holder.image);
        // Tied to membership of the path in the shared paths, so a picture selected elsewhere
        // shows as marked here too.
        holder.mark.setVisibility(SelectOrderActivity.paths.contains(bean.filePath) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the path was absent, and only then is it added: the
                // first tap selects and the second unselects.
                if (!SelectOrderActivity.paths.remove(bean.filePath)) {
                    SelectOrderActivity.paths.add(bean.filePath);
                }
                // getAdapterPosition is read at tap time instead of the bound position, which can
                // be stale after addItem inserts.
                notifyItemChanged(holder.getAdapterPosition());
                // The listener runs after the toggle, so it already sees the updated paths.
                if (listener != null) {
                    listener.onClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageBeans.size();
    }

    public interface Listener {
        void onClick(ImageBean bean);
    }

    class HolderScanView extends RecyclerView.ViewHolder {
        ImageView image;
        View mark;

        public HolderScanView(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            mark = view.findViewById(R.id.order_select_mark);
        }
    }
}
