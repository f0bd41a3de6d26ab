/*
 * Binds CaseModel entries to banner pages from the youth banner library. Each page shows a left
 * and a right image as view backgrounds, plus up to five text tags. Views are looked up from the
 * holder's view on every bind rather than cached. Each tag is shown only when its text is non-null
 * and non-empty.
 */
package com.braredor.photo.photorestoration.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.bean.CaseModel;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class CaseAdapter extends BannerAdapter<CaseModel, ImageHolder> {

    public CaseAdapter(List<CaseModel> mDatas) {
        super(mDatas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.item_banner_case);
        return new ImageHolder(view);
    }

    @Override
    public void onBindView(ImageHolder holder, CaseModel data, int position, int size) {
        TextView tvImg1 = holder.view.findViewById(R.id.tv_img1);
        TextView tvImg2 = holder.view.findViewById(R.id.tv_img2);

        TextView tvTag1 = holder.view.findViewById(R.id.tv_tag1);
        TextView tvTag2 = holder.view.findViewById(R.id.tv_tag2);
        TextView tvTag3 = holder.view.findViewById(R.id.tv_tag3);
        TextView tvTag4 = holder.view.findViewById(R.id.tv_tag4);
        TextView tvTag5 = holder.view.findViewById(R.id.tv_tag5);

        // These casts require both image views to sit directly in a LinearLayout in
        // item_banner_case; otherwise they throw ClassCastException.
        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) tvImg1.getLayoutParams();
        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) tvImg2.getLayoutParams();
        // getLeftImgId and getRightImgId must return drawable resource ids, because
        // setBackgroundResource takes a resource id.
        tvImg1.setBackgroundResource(data.getLeftImgId());
        tvImg2.setBackgroundResource(data.getRightImgId());

        // Empty tags 1 to 4 become INVISIBLE, so they keep their space and the remaining tags
        // don't shift. Setting visibility in both branches also resets recycled pages.
        if (data.getTxt1() != null && !data.getTxt1().equals("")) {
            tvTag1.setVisibility(View.VISIBLE);
            tvTag1.setText(data.getTxt1());
        } else {
            tvTag1.setVisibility(View.INVISIBLE);
        }
        if (data.getTxt2() != null && !data.getTxt2().equals("")) {
            tvTag2.setVisibility(View.VISIBLE);
            tvTag2.setText(data.getTxt2());
        } else {
            tvTag2.setVisibility(View.INVISIBLE);
        }
        if (data.getTxt3() != null && !data.getTxt3().equals("")) {
            tvTag3.setVisibility(View.VISIBLE);
            tvTag3.setText(data.getTxt3());
        } else {
            tvTag3.setVisibility(View.INVISIBLE);
        }
        if (data.getTxt4() != null && !data.getTxt4().equals("")) {
            tvTag4.setVisibility(View.VISIBLE);
            tvTag4.setText(data.getTxt4());
        } else {
            tvTag4.setVisibility(View.INVISIBLE);
        }
        if (data.getTxt5() != null && !data.getTxt5().equals("")) {
            tvTag5.setVisibility(View.VISIBLE);
            tvTag5.setText(data.getTxt5());
        } else {
            // Unlike the other four tags, an empty fifth tag is GONE and takes up no space.
            tvTag5.setVisibility(View.GONE);
        }
    }

}
