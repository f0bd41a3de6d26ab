/*
 * Shows the profile screen: account name and ID, avatar, VIP status with its expiry, and the cache
 * size. Every value is read fresh from FufeiCommonDataUtil and FileUtil each time RefrshView runs,
 * which happens when the view is created and again on every onResume. ButterKnife binds the view
 * fields in onCreateView and releases them in onDestroyView, so those fields can only be used
 * between the two calls. onViewClicked sends each menu row to its action: login or user info,
 * history, cache clearing, an update check, customer service, feedback, about, or payment.
 */
package com.braredor.photo.new1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jess.statisticslib.utils.JsonUtil;
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;
import com.jk.fufeicommon.activity.FufeiCommonUserInfoActivity;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.utils.FufeiCommonKFUtil;
import com.braredor.photo.photorestoration.Okhttp.ApiService;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.activities.AboutActivity;
import com.braredor.photo.photorestoration.activities.FeedBackActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.basic.fragment.BaseFragment;
import com.braredor.photo.photorestoration.dialog.ApkUpdateDialog;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.util.UIUtils;

public class MeFragment extends BaseFragment {

    /**
     * Handle returned by ButterKnife.bind. onDestroyView uses it to release the view references
     * and click listeners, then sets it to null so it is not unbound a second time.
     */
    private Unbinder unbinder;

    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.vip_name)
    TextView vipName;
    @BindView(R.id.vip_des)
    TextView vipDes;
    @BindView(R.id.vip_layout2)
    RelativeLayout vipLayout2;
    @BindView(R.id.vip_layout)
    RelativeLayout vipLayout;
    @BindView(R.id.login_layout)
    RelativeLayout loginLayout;
    @BindView(R.id.iv1_btn)
    RelativeLayout iv1Btn;
    @BindView(R.id.cache_tv)
    TextView cacheTv;
    @BindView(R.id.iv2_btn)
    RelativeLayout iv2Btn;
    @BindView(R.id.iv3_btn)
    RelativeLayout iv3Btn;
    @BindView(R.id.iv4_btn)
    RelativeLayout iv4Btn;
    @BindView(R.id.iv5_btn)
    RelativeLayout iv5Btn;
    @BindView(R.id.iv6_btn)
    RelativeLayout iv6Btn;
    @BindView(R.id.client_id)
    TextView clientTv;


    /**
     * Last account values read by RefrshView. They stay empty until the first refresh, and an
     * empty clientId is what marks the user as logged out.
     */
    String clientId="",NickName="",vip_Name="";


    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_new_me, null);
        // Binding has to happen before init, because init and RefrshView write straight into the
        // bound view fields.
        unbinder = ButterKnife.bind(this, contentView);
        init();
        return contentView;
    }

    private void init() {

        // Shows the formatted cache size; RefrshView sets the same label again straight after, so
        // this value is replaced at once.
        cacheTv.setText(FileUtil.FormetFileSize(FileUtil.getCacheFileSize(baseActivity)));


        RefrshView();
    }

    //刷新界面
    public void RefrshView() {
        // A vip_type above zero is treated as an active membership; zero or below takes the
        // non-member branch.
        int vip_type = FufeiCommonDataUtil.getUserVipType(getActivity());
        NickName = FufeiCommonDataUtil.getUserName(getActivity());
        clientId = FufeiCommonDataUtil.getUserId(getActivity());
        vip_Name = FufeiCommonDataUtil.getUserVipTypeName(getActivity());

        if (vip_type > 0) {
            String end_time = FufeiCommonDataUtil.getUserVIPEndDate(getActivity());
            vipLayout.setVisibility(View.GONE);
            vipLayout2.setVisibility(View.VISIBLE);
            vipName.setText(vip_Name);
            // Expiry text longer than ten characters is cut to its first ten characters. The
            // literal "forever" hides the line. Anything else, shorter text included, is shown
            // whole after the "Expiry time:" label. Because "forever" is only seven characters
            // long, the first test can never catch it.
            if (end_time != null && end_time.length() > 10)
                vipDes.setText("到期时间：" + end_time.substring(0, 10));
            else if("forever".equals(end_time))
                vipDes.setVisibility(View.GONE);
            else
                vipDes.setText("到期时间：" + end_time);

        } else {
            // For non-members the purchase banner appears only when the app's soft setting exists
            // and its state is true; otherwise the banner stays hidden.
            if (!UIUtils.isEmpty(MyApplication.Companion.getSoftSetting()) && MyApplication.Companion.getSoftSetting().getState())
                vipLayout.setVisibility(View.VISIBLE);
            else
                vipLayout.setVisibility(View.GONE);
            vipLayout2.setVisibility(View.GONE);
            // Non-members get the default head icon here. If they are logged in, the Glide load
            // below then replaces it with their avatar.
            headIcon.setImageResource(R.mipmap.deflaut_head_icon);

        }
        // A non-empty user id means logged in. The nickname and ID line are shown, and the avatar
        // is loaded circle-cropped with both the source and the decoded image disk-cached. The
        // default picture is used if the load fails.
        if (!TextUtils.isEmpty(clientId)) {
            nickName.setText(NickName);
            clientTv.setVisibility(View.VISIBLE);
            String headIconUrl = FufeiCommonDataUtil.getUserAvatar(getActivity());
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            requestOptions.error(R.drawable.homepage_mine_default_headpicture);
            requestOptions.circleCrop();
            Glide.with(baseActivity).load(headIconUrl).apply(requestOptions).into(headIcon);
            clientTv.setText("ID：" + clientId);
        } else {
            // Logged out: the name slot becomes a "log in now" prompt and the ID line is hidden.
            nickName.setText("立即登录");
            clientTv.setVisibility(View.GONE);
        }

        cacheTv.setText(FileUtil.FormetFileSize(FileUtil.getCacheFileSize(baseActivity)));
    }

    @Override
    public void onResume() {
        super.onResume();
        RefrshView();
    }

    /**
     * One handler serves every clickable row; an id in this list does nothing unless it also has a
     * case in the switch below.
     */
    @OnClick({R.id.layout_login, R.id.iv1_btn,R.id.head_icon, R.id.iv2_btn, R.id.iv3_btn, R.id.iv4_btn, R.id.iv5_btn, R.id.iv6_btn, R.id.vip_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The avatar and the login row share one action. They open the login screen when the
            // user is not logged in, otherwise the user-info screen. The true argument is passed
            // to the login screen as given.
            case R.id.head_icon:
            case R.id.layout_login:
                if(!UIUtils.isLogin(baseActivity)) {
                    FufeiCommonLoginActivity.Companion.launchActivity(getActivity(), true);

                } else {
                    FufeiCommonUserInfoActivity.Companion.launchActivity(getActivity());
                }
                break;
            case R.id.iv1_btn:
                ActivityUtil.intentActivity(baseActivity, HistoryNewActivity.class);
                break;
            case R.id.iv2_btn:
                deleteCache();
                break;
            case R.id.iv3_btn:
                getApkUpdate();
                break;
            case R.id.iv4_btn:
                FufeiCommonKFUtil.openCustom(getActivity());
                break;
            case R.id.iv5_btn:
                ActivityUtil.intentActivity(baseActivity, FeedBackActivity.class);
                break;
            case R.id.iv6_btn:
                ActivityUtil.intentActivity(baseActivity, AboutActivity.class);
                break;
            // The purchase banner starts payment only for non-VIP users; for a VIP the tap does
            // nothing.
            case R.id.vip_layout:
                if (!baseActivity.isVip())
                    baseActivity.toPay();
                break;

        }
    }

    /**
     * Clears all cache through FileUtil, then sets the label straight to "0kb" without measuring
     * again. The toast reads "cleanup complete".
     */
    private void deleteCache() {
        FileUtil.ClearAllCache(baseActivity);
        ToastUtil.toast("清理完成");
        cacheTv.setText("0kb");
    }

    /**
     * Asks the server for the latest release and compares its code with the installed version
     * code. For example, a server code of 12 against an installed 11 opens ApkUpdateDialog with
     * is_update and apk_url. Equal codes (11 against 11), a body that does not parse, a missing
     * data block, or a failed request all show "no new version found".
     */
    private void getApkUpdate() {
        ApiService.getApkUpdate(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String data, int code) {
                ApkUpBean apkUpBean = JsonUtil.parseJsonToBean(data,ApkUpBean.class);
                int currentVerCode = ActivityUtil.getVerCode(baseActivity);
                if(apkUpBean != null && apkUpBean.data != null && apkUpBean.data.code>currentVerCode) {
                    new ApkUpdateDialog(baseActivity,apkUpBean.data.is_update,apkUpBean.data.apk_url);
                }else
                    ToastUtil.toast("未发现新版本");
            }

            @Override
            public void onFailure(String data, int code) {
                ToastUtil.toast("未发现新版本");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset stop a repeated onDestroyView from unbinding twice, which would
        // throw from the binding's unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


}
