/*
 * Home screen fragment that binds its layout with Butter Knife, shows a three-image banner, and
 * routes taps on the banner, the four feature tiles and the membership button. Tile taps first go
 * through the host activity's permission check. Only on success does switchId open the matching
 * screen with an ActivityType extra and log analytics events; banner taps skip that check. The
 * fragment must be attached to a MainActivity, since onAttach casts the context. The Unbinder
 * created in onCreateView is released in onDestroyView.
 */
package com.braredor.photo.new1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jess.statisticslib.click.MoveActionClick;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.activities.MemberCenterActivity;
import com.braredor.photo.photorestoration.activities.SelectNewActivity;
import com.braredor.photo.photorestoration.banner.BannerView;
import com.braredor.photo.photorestoration.basic.fragment.BaseFragment;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.Storage;
import com.braredor.photo.photorestoration.view.VipHomeDialog;
import com.caltetia.PermissionDialog;
import com.caltetia.PermissionListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页页面
 */
public class HomeNewFragment extends BaseFragment{

    /**
     * Returned by ButterKnife.bind and nulled after unbind, so a repeated onDestroyView does not
     * unbind twice.
     */
    private Unbinder unbinder;

    @BindView(R.id.title_iv)
    ImageView titleIv;
    @BindView(R.id.vip_btn)
    ImageView vipBtn;
    @BindView(R.id.flag_tv)
    TextView flagTv;
    @BindView(R.id.click_4)
    LinearLayout click4;
    @BindView(R.id.click_5)
    LinearLayout click5;
    @BindView(R.id.click_6)
    LinearLayout click6;
    @BindView(R.id.flag2_tv)
    TextView flag2Tv;
    @BindView(R.id.custom_click)
    LinearLayout customClick;
    @BindView(R.id.bannerView)
    BannerView bannerView;
    /**
     * Host activity captured in onAttach; it is used for intents, permission checks and the VIP
     * flag.
     */
    private MainActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        activity = (MainActivity) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters in fragment_new_home are
        // not resolved against a container.
        View view = inflater.inflate(R.layout.fragment_new_home, null);
        // Binding must come before init, which reads vipBtn and bannerView.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        //判断如果不是会员，进入默认弹窗页面
        if (!baseActivity.isVip()){
            // Only non-members reach this line, and the fragment keeps no reference to the dialog
            // it creates.
            new VipHomeDialog(activity);
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout for members.
        vipBtn.setVisibility(activity.isVip() ? View.INVISIBLE : View.VISIBLE);

        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.new_banner1);
        list.add(R.mipmap.new_banner2);
        list.add(R.mipmap.new_banner3);
        bannerView.setBannerStyle(0);
        bannerView.setImagesInter(list);
        bannerView.setOnBannerClickListener(new BannerView.OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(View imageView, int pos) {
                        // Only positions 1, 2 and 3 act. Any other position the banner reports,
                        // such as 0, is ignored.
                        if (pos == 1){
                            Intent intent = new Intent(activity, SelectNewActivity.class);
                            // ActivityType 0 matches what click_4 passes, so this banner slot and
                            // that tile open the selection screen in the same mode.
                            intent.putExtra("ActivityType", 0);
                            startActivity(intent);
                            MoveActionClick.getInstance().advertClick(activity,"oldphoto", "0", "10005");
                        }else if (pos == 2){
                            Intent intent = new Intent(activity, SelectNewActivity.class);
                            // Likewise 1 matches click_5, and position 3 below opens the same
                            // screen as custom_click.
                            intent.putExtra("ActivityType", 1);
                            startActivity(intent);
                            MoveActionClick.getInstance().advertClick(activity,"oldphoto", "0", "10006");
                        }else if (pos == 3){
                            ActivityUtil.intentActivity(activity, CustomTruingActivity.class);
                            MoveActionClick.getInstance().advertClick(activity,"oldphoto", "0", "10007");
                        }

                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.vip_btn, R.id.click_4, R.id.click_5, R.id.click_6, R.id.custom_click})
    public void onViewClicked(View view) {
        // The id is kept in a final local so the permission callback can use it after this method
        // returns.
        final int id = view.getId();
        if (id == R.id.vip_btn) {//开通会员
            // With no stored clientId, the user goes straight to payment, whatever isVip reports.
            if (TextUtils.isEmpty(Storage.getString(baseActivity, "clientId"))){
                baseActivity.toPay();
                return;
            }
            if (baseActivity.isVip()) {
                Intent intent = new Intent(baseActivity,
                        MemberCenterActivity.class);
                startActivity(intent);
            } else {
                baseActivity.toPay();
            }
        } else {
            // Every other bound id waits for the permission result. On success switchId does the
            // navigation; on failure a PermissionDialog is shown instead.
            activity.PermissionsChecker(new PermissionListener() {
                @Override
                public void onOk() {
                    switchId(id);
                }

                @Override
                public void onFail() {
                    new PermissionDialog(activity, null);
                }
            }, true);
        }
    }

    private void switchId(int id) {
        // Ids other than the four tiles fall through with no action. vip_btn never gets here,
        // because onViewClicked handles it first.
        switch (id) {
            case R.id.click_4:
                Intent intent = new Intent(activity, SelectNewActivity.class);
                intent.putExtra("ActivityType", 0);
                startActivity(intent);
                MobclickAgent.onEvent(activity, "event_30");
                MoveActionClick.getInstance().advertClick(activity,"oldphoto", "0", "10001");
                break;
            case R.id.click_5:
                Intent intent1 = new Intent(activity, SelectNewActivity.class);
                intent1.putExtra("ActivityType", 1);
                startActivity(intent1);
                MobclickAgent.onEvent(activity, "event_31");
                MoveActionClick.getInstance().advertClick(activity,"oldphoto", "0", "10002");
                break;
            case R.id.click_6:
                Intent intent2 = new Intent(activity, SelectNewActivity.class);
                // This tile sends ActivityType 4, not 2, so the selection screen receives 4 for
                // it.
                intent2.putExtra("ActivityType", 4);
                startActivity(intent2);
                MobclickAgent.onEvent(activity, "event_32");
                MoveActionClick.getInstance().advertClick(activity,"oldphoto", "0", "10003");
                break;
            case R.id.custom_click://定制
                ActivityUtil.intentActivity(activity, CustomTruingActivity.class);
                MoveActionClick.getInstance().advertClick(activity,"oldphoto", "0", "10004");
                MobclickAgent.onEvent(activity, "event_28");
                break;
        }
    }

}
