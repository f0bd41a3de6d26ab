/*
 * A ViewPager that shows a list of ImageBean entries as a carousel with the neighbouring pages
 * peeking in. setRecycleList copies the list and applies NorPagerTransformer, a page margin and
 * side padding. It then installs a new MPagerAdapter and moves to the second page. The inner
 * adapter reads the outer list directly, so changing imageBeans without a new adapter or
 * notifyDataSetChanged leaves the pager out of step with the list.
 */
package com.braredor.photo.new1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.banner.NorPagerTransformer;
import com.braredor.photo.photorestoration.view.Recovery.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class NewViewPager extends ViewPager {
    private Context mContext;
    public MPagerAdapter adapter;
    /**
     * The pager's own copy of the caller's list, which the adapter reads from.
     */
    private List<ImageBean> imageBeans = new ArrayList<>();

    public NewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setRecycleList(List<ImageBean> arrayList) {

        // Clearing and then adding copies the entries, so later changes to the caller's list do
        // not reach the pager.
        imageBeans.clear();
        imageBeans.addAll(arrayList);

        setPageTransformer(true, new NorPagerTransformer());
        setPageMargin(getResources().getDimensionPixelSize(com.braredor.photo.photorestoration.R.dimen.dp_21));
        // Unequal left and right padding (dp_40 and dp_55) shifts the current page inside the
        // pager so that parts of the pages on either side stay visible.
        setPadding(getResources().getDimensionPixelSize(com.jk.fufeicommon.R.dimen.dp_40), 0, getResources().getDimensionPixelSize(com.jk.fufeicommon.R.dimen.dp_55), 0);

        adapter = new MPagerAdapter(this.mContext);
        setAdapter(adapter);
        // Starts on index 1, the second entry, rather than the first.
        setCurrentItem(1);
    }

    class MPagerAdapter extends PagerAdapter {
        private Context mContext = null;
        private LayoutInflater mInflater;

        public MPagerAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }


        @Override
        public int getCount() {
            return imageBeans.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so comparing identity is
            // enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageBean imageBean=imageBeans.get(position);

            View view = null;
            view = mInflater.inflate(R.layout.pager_item, null);
            ImageView imageview = view.findViewById(R.id.iv_item);
            // imageBean.type is used as a drawable resource id, and fileName becomes the caption
            // below it.
            imageview.setImageResource(imageBean.type);

            TextView tv_in=view.findViewById(R.id.tv_item);
            tv_in.setText(imageBean.fileName);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
