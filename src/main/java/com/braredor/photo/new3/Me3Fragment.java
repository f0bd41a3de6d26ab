/*
 * Drives the profile tab: it shows the cache size, the app version name and a header built from
 * the "nickname", "clientId" and "avatar" values held in Storage. The views are bound through
 * ButterKnife when the view is created, and the Unbinder is released in onDestroyView. RefrshView
 * runs once during creation and again on every onResume, so a login made in another activity shows
 * up when the user returns. One click handler sends header and row taps to other activities, a
 * cache clear, a remote update check or the support screen.
 */
package com.braredor.photo.new3;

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
import com.jk.fufeicommon.utils.FufeiCommonKFUtil;
import com.braredor.photo.new1.ApkUpBean;
import com.braredor.photo.new1.HistoryNewActivity;
import com.braredor.photo.photorestoration.Okhttp.ApiService;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.activities.AboutActivity;
import com.braredor.photo.photorestoration.activities.FeedBackActivity;
import com.braredor.photo.photorestoration.activities.LoginActivity;
import com.braredor.photo.photorestoration.activities.MemberCenterActivity;
import com.braredor.photo.photorestoration.basic.fragment.BaseFragment;
import com.braredor.photo.photorestoration.dialog.ApkUpdateDialog;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.Storage;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.util.Tools;

public class Me3Fragment extends BaseFragment {

    @BindView(R.id.client_id)
    TextView clientTv;
    /**
     * Snapshots of the stored login values. RefrshView overwrites them on every call, and an empty
     * clientId means the user is logged out.
     */
    String clientId = "";
    String NickName = "";
    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.login_layout)
    RelativeLayout loginLayout;
    @BindView(R.id.cache_tv)
    TextView cacheTv;
    @BindView(R.id.iv1_btn)
    RelativeLayout iv1Btn;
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
    @BindView(R.id.code)
    TextView code;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment3_new_me, null);
        // Binding has to come before init, because init and RefrshView write into the bound fields
        // and would hit null views without it.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // The cache size is measured once, at view creation. After that only deleteCache changes
        // this label.
        cacheTv.setText(FileUtil.FormetFileSize(FileUtil.getCacheFileSize(baseActivity)));
        RefrshView();
        code.setText(Tools.Companion.getInstence().getVerName(baseActivity));
    }

    public void RefrshView() {
        NickName = Storage.getString(baseActivity, "nickname");
        clientId = Storage.getString(baseActivity, "clientId");
        // TextUtils.isEmpty is true for both null and "", so a missing key and an empty stored id
        // both take the logged-out branch.
        if (!TextUtils.isEmpty(clientId)) {
            nickName.setText(NickName);
            clientTv.setVisibility(View.VISIBLE);
            clientTv.setText("ID："+clientId);
            String avatar = Storage.getString(baseActivity, "avatar");
            // DiskCacheStrategy.ALL caches the source image and the transformed result on disk, so
            // the circle-cropped avatar can reload without a new download.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // The error drawable also covers an empty or null avatar value. Glide treats that as a
            // failed load rather than leaving the old image in place.
            options.error(R.drawable.homepage_mine_default_headpicture);
            options.circleCrop();
            Glide.with(baseActivity).load(avatar).apply(options).into(headIcon);
        } else {
            nickName.setText("立即登录");
            clientTv.setVisibility(View.GONE);
            // Resetting to the default icon is needed because a previous logged-in refresh may
            // have left a Glide avatar in this ImageView.
            headIcon.setImageResource(R.mipmap.deflaut_head_icon);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if it is called twice on the same binding. Nulling the field here makes
        // any later onDestroyView skip it.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void onResume() {
        super.onResume();
        RefrshView();
    }

    @OnClick({R.id.head_icon, R.id.iv1_btn, R.id.iv2_btn, R.id.iv3_btn, R.id.iv4_btn,  R.id.iv5_btn, R.id.iv6_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_icon:
                // Reads Storage directly instead of the clientId field, so the choice between
                // login and member center follows the stored value at tap time.
                String s = Storage.getString(baseActivity, "clientId");
                if (TextUtils.isEmpty(s)) {
                    ActivityUtil.intentActivity(baseActivity, LoginActivity.class);
                } else {
                    ActivityUtil.intentActivity(baseActivity, MemberCenterActivity.class);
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
                FufeiCommonKFUtil.openCustom(baseActivity);
                break;
            case R.id.iv5_btn:
                ActivityUtil.intentActivity(baseActivity, FeedBackActivity.class);
                break;
            case R.id.iv6_btn:
                ActivityUtil.intentActivity(baseActivity, AboutActivity.class);
                break;
        }
    }

    private void deleteCache() {
        FileUtil.ClearAllCache(baseActivity);
        ToastUtil.toast("清理完成");
        // The label is set to a fixed string instead of re-measuring the cache after clearing.
        cacheTv.setText("0kb");
    }

    private void getApkUpdate() {
        ApiService.getApkUpdate(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String result, int id) {
                ApkUpBean apkUpBean = JsonUtil.parseJsonToBean(result, ApkUpBean.class);
                // The local version code is compared with the server's data.code. For example,
                // server 12 against local 11 opens the update dialog, while 11 against 11 shows
                // the no-new-version toast.
                int verCode = ActivityUtil.getVerCode(baseActivity);
                // A parse failure or a missing data object ends in the same toast as "no newer
                // version".
                if (apkUpBean != null && apkUpBean.data != null) {
                    if (apkUpBean.data.code > verCode) {
                        new ApkUpdateDialog(baseActivity, apkUpBean.data.is_update,
                                apkUpBean.data.apk_url);
                    } else {
                        ToastUtil.toast("未发现新版本");
                    }
                } else {
                    ToastUtil.toast("未发现新版本");
                }
            }

            @Override
            public void onFailure(String result, int id) {
                // A request failure also shows the same toast, so the user cannot tell a network
                // error from being up to date.
                ToastUtil.toast("未发现新版本");
            }
        });
    }
}
