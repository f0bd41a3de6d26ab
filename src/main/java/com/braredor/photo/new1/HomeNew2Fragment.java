/*
 * Home tab of MainActivity: a set of entry tiles that each open a photo feature screen and record
 * click statistics, plus a VIP button. Views are bound in onCreateView and released in
 * onDestroyView. onResume re-reads the VIP status and the soft-setting free flag every time the
 * fragment resumes, so the button and the welfare image follow any change made on another screen.
 * The VIP button is handled separately from the tiles and leads either to the member centre or to
 * payment.
 */
package com.braredor.photo.new1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jess.statisticslib.click.MoveActionClick;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.activities.AgeChangeActivity;
import com.braredor.photo.photorestoration.activities.CartoonActivityShow;
import com.braredor.photo.photorestoration.activities.MemberCenterActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.basic.fragment.BaseFragment;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.umeng.analytics.MobclickAgent;

public class HomeNew2Fragment extends BaseFragment {

    private MainActivity activity;
    private Unbinder unbinder;


    @BindView(R.id.vip_btn)
    ImageView vipBtn;
    @BindView(R.id.image_title)
    ImageView image_title;
    @BindView(R.id.image_frg_new2_home)//全民福利
    ImageView image_frg_new2_home;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host has to be a MainActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new2_home, null);

        // The returned Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // VIP users get an INVISIBLE button, which still takes its space. The welfare image shows
        // only for a non-VIP user when getFree() is true; a non-VIP user with free set to false
        // does not see it.
        vipBtn.setVisibility(UIUtils.isVip() ? View.INVISIBLE : View.VISIBLE);
        image_frg_new2_home.setVisibility(UIUtils.isVip() || MyApplication.Companion.getSoftSetting().getFree() == false ? View.GONE : View.VISIBLE);//会员、不是全民福利身份时隐藏
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is set to null after unbinding, so a later call skips the unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Hiding or showing the fragment does nothing here; displayed state is refreshed only in
     * onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

    }


    @OnClick({R.id.home2_lay1, R.id.home2_lay2, R.id.home3_lay3, R.id.home2_lay4, R.id.home2_lay5, R.id.vip_btn, R.id.layout_run})
    public void onViewClicked(View view) {
        // The VIP button returns early, so switchId only ever receives tile ids. baseActivity
        // comes from BaseFragment.
        if (view.getId() == R.id.vip_btn) {
            if (UIUtils.isVip()) {
                startActivity(new Intent(baseActivity, MemberCenterActivity.class));//会员中心页面
            } else {
                baseActivity.toPay();
            }
            return;
        }
        switchId(view.getId());
    }

    /**
     * Each tile opens its screen through ActivityUtil and sends a click code to MoveActionClick;
     * four of them also log a MobclickAgent event. layout_run and home2_lay5 log no MobclickAgent
     * event. layout_run opens the same AgeChangeActivity as home2_lay4 but sends a different click
     * code. Ids not listed here do nothing.
     */
    private void switchId(int click) {
        switch (click) {
            case R.id.home2_lay1:
                ActivityUtil.intentActivity(activity, PhotoRestShowActivity.class);
                MobclickAgent.onEvent(activity , "event_30");
                //移动广告统计
                MoveActionClick.getInstance().advertClick(activity,"oldphoto","0","10001");
                break;
            case R.id.home2_lay2:
                ActivityUtil.intentActivity(activity, PhotoRestShow2Activity.class);
                MobclickAgent.onEvent(activity , "event_31");
                MoveActionClick.getInstance().advertClick(activity,"oldphoto","0","10002");
                break;
            case R.id.home3_lay3:
                ActivityUtil.intentActivity(activity,PhotoRestShow3Activity.class);
                MobclickAgent.onEvent(activity,"event_32");
                MoveActionClick.getInstance().advertClick(activity,"oldphoto","0","10012");
                break;
            case R.id.home2_lay4:
                ActivityUtil.intentActivity(activity, AgeChangeActivity.class);
                MoveActionClick.getInstance().advertClick(activity,"oldphoto","0","10004");
                MobclickAgent.onEvent(activity, "event_28");
                break;
            case R.id.layout_run:
                MoveActionClick.getInstance().advertClick(activity,"oldphoto","0","10013");
                ActivityUtil.intentActivity(activity, AgeChangeActivity.class);
                break;
            case R.id.home2_lay5:
                MoveActionClick.getInstance().advertClick(activity,"oldphoto","0","10014");
                ActivityUtil.intentActivity(activity, CartoonActivityShow.class);
                break;

        }
    }

    private void init() {

    }


}
