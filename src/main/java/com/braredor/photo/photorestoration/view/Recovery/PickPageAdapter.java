/*
 * Pager adapter that builds one full-size page per ImageBean and loads its file with Glide. Pages
 * are inflated fresh each time and removed when the pager destroys them, and getItemPosition makes
 * every page be rebuilt on a data change.
 */
package com.braredor.photo.photorestoration.view.Recovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.braredor.photo.photorestoration.R;

import java.util.ArrayList;
import java.util.List;

public class PickPageAdapter extends PagerAdapter {

    private Context context;
    private List<ImageBean> images = new ArrayList<>();
    private boolean isPay = false;

    public PickPageAdapter(Context context, List<ImageBean> images) {
        this.context = context;
        // Keeps the caller's list object, so changes the caller makes to it are seen here once the
        // pager is notified.
        this.images = images;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the pager to
     * refresh.
     */
    public void setData(ArrayList<ImageBean> data) {
        this.images = data;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pick, null);
        ViewHolder holder = new ViewHolder(view);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With an empty list the page is still added, but without an image.
        if (images != null && images.size() > 0) {
            bindView(holder, images.get(position));
        }
        return view;
    }

    private void bindView(ViewHolder holder, ImageBean imageBean) {

        // Caches the decoded resource on disk, shows a placeholder while loading and a fallback
        // icon if the load fails.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.dontAnimate();
        options.placeholder(R.drawable.scan_defalut);
        options.error(R.drawable.default_null_icon);
        Glide.with(context)
                .load(imageBean.filePath)
                .apply(options)
                .into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are identified by their root view, which instantiateItem returns as the key.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager to destroy and recreate every page on
        // notifyDataSetChanged, so a changed list never keeps showing old images.
        return POSITION_NONE;
    }

    class ViewHolder {
        ImageView image;

        ViewHolder(View item) {
            image = (ImageView) item.findViewById(R.id.image);
            // Stores the holder on the page view as its tag.
            item.setTag(this);
        }
    }
}
