/*
 * Account cancellation (注销) screen: the cancel button does nothing until the agreement icon is
 * toggled on, and the toggle also restyles the button. With the toggle on, a tap shows a loading
 * dialog and calls HttpPersenter.LoginOut. On success the app clears its cache, blanks the stored
 * login and VIP values, posts LOGINOUT_SUCCESS, opens the main screen and finishes this one. On
 * failure or an error code the dialog closes and a toast explains why.
 */
package com.braredor.photo.new1;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.basic.bean.SendSuccessResult;
import com.braredor.photo.photorestoration.basic.presenter.HttpPersenter;
import com.braredor.photo.photorestoration.basic.presenter.ILoginOut;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.Storage;
import com.braredor.photo.photorestoration.util.ToastUtil;

public class ZhuXiaoActivity extends BaseActivity {
    @BindView(R.id.isReadIv)
    ImageView isReadIv;
    @BindView(R.id.login_out)
    TextView loginOut;

/**
 * Agreement toggle, false at start. It gates the login_out action and decides how the button is
 * styled.
 */
boolean isRead=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuxiao_me);
        ButterKnife.bind(this);
        RemoveTopView();
    }

    @OnClick({R.id.back_btn, R.id.isReadIv, R.id.login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.isReadIv:
                // Each tap flips the state and swaps the icon, background and text color together,
                // so the button looks active only while isRead is true.
                isRead=!isRead;
                if (isRead){
                    isReadIv.setImageResource(R.drawable.vip_pay_paytype_selected);
                    loginOut.setBackgroundResource(R.drawable.home_new_sty8);
                    loginOut.setTextColor(getResources().getColor(com.jk.fufeicommon.R.color.white));
                }else{
                    isReadIv.setImageResource(R.drawable.vip_pay_paytype_unselected);
                    loginOut.setBackgroundResource(R.drawable.sty_v9_1);
                    loginOut.setTextColor(getResources().getColor(com.jk.fufeicommon.R.color.grey_999));
                }
                break;
            case R.id.login_out:
                // While unchecked, a tap is ignored without any message.
                if (!isRead){
                    break;
                }
                loadOut();
                break;
        }
    }

    /**
     * 注销
     */
    private void loadOut() {
        // All three callbacks dismiss this dialog.
        showLoadingDialog("注销中......");
        HttpPersenter persenter = new HttpPersenter(new ILoginOut() {
            @Override
            public void success(SendSuccessResult success) {
                FileUtil.ClearAllCache(ZhuXiaoActivity.this);
                LoginOutSucess();
                dismissDialog();
            }

            @Override
            public void failed(Throwable e) {
                dismissDialog();
                ToastUtil.toast("注销失败，请检查网络状态后重试!");
            }

            @Override
            public void onNetCodeError(int code, String e) {
                dismissDialog();
                ToastUtil.toast(e);
            }
        });
        persenter.LoginOut();
        // The cache is cleared in the success callback only.
    }

    /**
     * Overwrites the session and membership keys with empty strings, and VIP with 0, instead of
     * removing them. It then broadcasts LOGINOUT_SUCCESS so that registered screens can react
     * before the main activity opens.
     */
    private void LoginOutSucess() {
        Storage.saveString(MyApplication.Companion.getMyApplication(), "nickname", "");
        Storage.saveString(MyApplication.Companion.getMyApplication(), "clientId", "");
        Storage.saveString(MyApplication.Companion.getMyApplication(), "jwt", "");
        Storage.saveString(MyApplication.Companion.getMyApplication(), "avatar", "");
        Storage.saveInt(MyApplication.Companion.getMyApplication(), "VIP", 0);
        Storage.saveString(MyApplication.Companion.getMyApplication(), "VIP_vipname", "");
        Storage.saveString(MyApplication.Companion.getMyApplication(), "forever", "");
        Storage.saveString(MyApplication.Companion.getMyApplication(), "expired_at", "");
        ToastUtil.toast("注销成功");
        EventBusUtils.post(new EventMessage<>(EventBusCode.LOGINOUT_SUCCESS, ""));
        ActivityUtil.intentMainActivity(this);
        finish();
    }
}
