/*
 * Wraps a ViewPager that fills the frame. setImages and setImagesInter copy the given list into
 * images and install a new ImageAdapter, which builds one ImageView per page as the pager asks.
 * Integer entries are used as drawable ids, and any other entry is passed to GlideUtil.
 * bannerStyle is read when a page is built and the listener when a page is tapped.
 */
package com.braredor.photo.photorestoration.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.braredor.photo.photorestoration.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable row of pictures, from drawable resources or file paths. A tap reports the page
 * number counted from 1.
 */
public class BannerView extends FrameLayout {
    private final ViewPager viewPager;
    /**
     * Mixed Integer ids and String paths; the adapter reads this list directly on every call.
     */
    private final List<Object> images = new ArrayList<>();
    private OnBannerClickListener listener;
    private int bannerStyle;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // The pager is the only child and takes the whole frame.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Style 0 fills each page with its picture (cropping it); any other style shows the whole
     * picture, as a preview does. Call it before setting the images.
     */
    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setImagesInter(List<Integer> resIds) {
        setImageList(resIds);
    }

    public void setImages(List<String> paths) {
        setImageList(paths);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    private void setImageList(List<?> list) {
        // A null list leaves the banner empty, with a count of zero.
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        // A new adapter makes the pager rebuild its pages from the new contents instead of keeping
        // views built from the old list.
        viewPager.setAdapter(new ImageAdapter());
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            // Pages already built keep their scale type, which is why the style has to be set
            // before the images.
            imageView.setScaleType(bannerStyle == 0 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            Object image = images.get(position);
            // Integers are used as resource ids; every other type, paths included, goes to Glide.
            if (image instanceof Integer) {
                imageView.setImageResource((Integer) image);
            } else {
                GlideUtil.loadImage(container.getContext(), image, imageView);
            }
            // The listener is looked up at tap time, so one set after the images still gets the
            // taps; page 0 is reported as 1.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(v, position + 1);
                    }
                }
            });
            // The view added here is also the key returned, so isViewFromObject's identity test
            // matches it and destroyItem can remove it.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerClickListener {
        void OnBannerClick(View v, int pos);
    }
}
