// Stand-in for the maker's private pay library com.jk.fufeicommon: base of the VIP pay screens.
// Payment is unavailable here: pay() only says so; paySuccess() is never called and nothing becomes paid.
package com.jk.fufeicommon.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jk.fufeicommon.bean.FufeiCommonPlanBean;

public abstract class VipBaseActivity extends AppCompatActivity {
    protected WebView webview;
    protected String mAgency = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentViewId());
        init();
    }

    protected abstract int setContentViewId();

    protected abstract void init();

    protected abstract int setPayTypeCode();

    protected abstract int setPaySuccessDialogType();

    protected abstract void paySuccess();

    public void setWebview(WebView webview) {
        this.webview = webview;
    }

    /** "0" WeChat, "1" Alipay. */
    public void setMAgency(String agency) {
        mAgency = agency;
    }

    public void pay(FufeiCommonPlanBean.PlanData plan) {
        Toast.makeText(this, "支付暂不可用，未开通会员", Toast.LENGTH_SHORT).show();
    }
}
