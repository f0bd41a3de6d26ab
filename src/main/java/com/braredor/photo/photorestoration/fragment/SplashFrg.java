/*
 * Shows one page of the splash sequence. The SplashBean given to newInstance supplies an image
 * comparison view and two lines of text, and the button either ends the splash or asks
 * SplashActivity to scroll on from this page.
 */
package com.braredor.photo.photorestoration.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.activities.SplashActivity;
import com.braredor.photo.photorestoration.bean.SplashBean;
import com.braredor.photo.photorestoration.view.CustomTextView;
import com.braredor.photo.photorestoration.view.PictureCompireView;

public class SplashFrg extends LazyLoadFragment {

    @BindView(R.id.txt_one_line)
    TextView txtOneLine;
    @BindView(R.id.txt_two_line)
    TextView txtTwoLine;
    @BindView(R.id.layout_main)
    ViewGroup layout_main;
    @BindView(R.id.ok_btn)
    CustomTextView okBtn;

    private SplashActivity splashActivity;
    private SplashBean splashBean;
    PictureCompireView pcvSelectedImg;

    @Override
    protected int setContentView() {
        return R.layout.frg_splash;
    }

    /**
     * The bean travels as a Parcelable argument, so it is restored with the fragment; lazyLoad
     * reads it back under the same "bean" key.
     */
    public static SplashFrg newInstance(SplashBean splashBean) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("bean", splashBean);
        SplashFrg splashFrg = new SplashFrg();
        splashFrg.setArguments(arguments);
        return splashFrg;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosting this fragment in anything other than SplashActivity throws ClassCastException
        // here.
        splashActivity = (SplashActivity) context;
    }

    @Override
    protected void lazyLoad() {
        // Assumes creation through newInstance; without arguments getArguments returns null and
        // the next line throws.
        Bundle arguments = getArguments();
        splashBean = arguments.getParcelable("bean");
        // The comparison view is built in code and appended to layout_main after the children
        // declared in frg_splash.
        pcvSelectedImg = new PictureCompireView(getActivity());
        pcvSelectedImg.initView(splashBean.getShow_Drawable(),splashBean.getLtGift(), splashBean.getLtRes());
        layout_main.addView(pcvSelectedImg);
        txtOneLine.setText(splashBean.getTitle_One());
        txtTwoLine.setText(splashBean.getTitle_Two());
    }

    // Page code 3 is the last page and leaves the splash; others scroll on
    @OnClick({R.id.ok_btn})
    public void onClick() {
        if (splashBean.getCode() == 3) {
            splashActivity.onBack();
        } else {
            splashActivity.scrollPage(splashBean.getCode());
        }
    }

}
