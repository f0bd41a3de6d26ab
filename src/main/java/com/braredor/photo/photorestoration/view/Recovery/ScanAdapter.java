/*
 * Feeds a grid of recovered-image thumbnails broken up by title rows, and keeps check marks in
 * step with the application's shared selection list, keyed by file path. Beans with type 5 become
 * title rows showing their filePath. All other beans become thumbnail cells loaded with Glide,
 * each with a formatted size. Tapping a cell adds its path to the shared list or removes it, then
 * posts CHOOSE_NUM; a long press opens a preview dialog over the whole list. notifyDataItemCount
 * triggers a payload rebind that redraws only the check marks, without reloading images.
 */
package com.braredor.photo.photorestoration.view.Recovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.Tools;
import com.braredor.photo.photorestoration.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so counts and clear work before setList. After setList it is the caller's own
     * list object, so outside changes show only after a notify.
     */
    private ArrayList<ImageBean> imageBeans = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext = null;
    private boolean isPay = true;
    private int imageHeight;

    public ScanAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Cell height is a quarter of the screen width to match the four-column grid, e.g. 1080 px
        // wide gives 270 px.
        imageHeight = UIUtils.getScreenWidth(context) / 4;
    }

    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;

    @Override
    public int getItemViewType(int position) {
        // Type 5 marks a title row; the grid's span lookup gives view type 1 the full row.
        if (imageBeans.get(position).type == 5) {
            return TYPE_1;
        }
        return TYPE_2;
    }

    public void setList(ArrayList<ImageBean> imageBeans) {
        this.imageBeans = imageBeans;
        // Full refresh, since positions in the old and new lists do not correspond.
        notifyDataSetChanged();
    }

    public void setPayState(boolean isPay) {
        this.isPay = isPay;
    }

    public void clear() {
        // Clears the current list object, which is the same one handed to setList.
        imageBeans.clear();
        notifyDataSetChanged();
    }

    public void addItem(ImageBean data) {
        imageBeans.add(data);
        // The new item sits at the last index, e.g. a size of 3 after adding gives position 2.
        notifyItemInserted(imageBeans.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_1)
            return new HolderTitleView(mInflater.inflate(R.layout.item_recovery_scan_img_title, parent, false));
        return new HolderScanView(mInflater.inflate(R.layout.item_recover_scan_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageBean bean = imageBeans.get(position);
        // The bind is chosen by holder class, which onCreateViewHolder picked from the view type.
        if (holder instanceof HolderScanView) {
            initScanView((HolderScanView) holder, bean, position);
        } else if (holder instanceof HolderTitleView) {
            initTitleView((HolderTitleView) holder, bean, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // No payload means a normal full bind. Any payload redraws only the check mark of
        // thumbnail cells and leaves title rows untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof HolderScanView) {
                ImageBean bean = imageBeans.get(position);
                initLineCountView((HolderScanView) holder, bean, position);
            }
        }
    }

    private void initLineCountView(HolderScanView holder, ImageBean bean, int position) {
        // Shown as selected when the shared list holds this bean's path; no image load happens
        // here.
        holder.iamgeGou.setImageResource(MyApplication.Companion.getChoose().contains(bean.filePath) ? R.drawable.san_gou : R.drawable.san_gou2);
    }

    public void notifyDataItemCount() {
        // Passing a payload sends every row through the payload branch of onBindViewHolder, so a
        // bulk selection change redraws only the marks.
        notifyItemRangeChanged(0, getItemCount(), "payload");
    }

    private void initScanView(final HolderScanView holder, final ImageBean bean, int position) {
        if (bean == null) return;
        ViewGroup.LayoutParams laoyt = holder.image.getLayoutParams();
        // The height is set on every bind because cell views are reused across thumbnails.
        laoyt.height = imageHeight;
        holder.image.setLayoutParams(laoyt);

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.dontAnimate();
        options.placeholder(R.drawable.scan_defalut);
        options.error(R.drawable.default_null_icon);
        Glide.with(mContext).load(bean.filePath).apply(options).into(holder.image);

        holder.size.setText(Tools.Companion.getInstence().formatFileSize(bean.size));
        holder.iamgeGou.setImageResource(MyApplication.Companion.getChoose().contains(bean.filePath) ? R.drawable.san_gou : R.drawable.san_gou2);

        holder.relayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared list is the source of truth; the icon is changed directly, so the
                // cell updates without a rebind.
                if (MyApplication.Companion.getChoose().contains(bean.filePath)) {
                    MyApplication.Companion.getChoose().remove(bean.filePath);
                    holder.iamgeGou.setImageResource(R.drawable.san_gou2);
                } else {
                    holder.iamgeGou.setImageResource(R.drawable.san_gou);
                    MyApplication.Companion.getChoose().add(bean.filePath);
                }
                // Posted on every toggle so listeners can recount the selection.
                EventBusUtils.post(new EventMessage(EventBusCode.CHOOSE_NUM, null));
            }
        });
        holder.relayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Passes the whole list and the pressed path; returning false leaves the long
                // press unconsumed.
                new PcikImageDialog(mContext, imageBeans, bean.filePath);
                return false;
            }
        });
    }

    private void initTitleView(HolderTitleView holder, ImageBean bean, int position) {
        if (bean == null) return;
        // Title rows use filePath as their heading text.
        holder.title.setText(bean.filePath);
    }

    class HolderTitleView extends RecyclerView.ViewHolder {
        TextView title;

        public HolderTitleView(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            itemView.setTag(this);
        }
    }

    class HolderScanView extends RecyclerView.ViewHolder {
        ImageView image;
        RelativeLayout relayout;
        ImageView iamgeGou;
        TextView size;

        public HolderScanView(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            iamgeGou = itemView.findViewById(R.id.iamge_gou);
            size = itemView.findViewById(R.id.size);
            relayout = itemView.findViewById(R.id.layout);
            itemView.setTag(this);
        }
    }

    public ArrayList<ImageBean> getList() {
        return imageBeans;
    }

    @Override
    public int getItemCount() {
        return imageBeans.size();
    }
}
