/*
 * Shows the VIP plan picker and hands the chosen plan to the base class's pay on checkout. It
 * loads plans from a local cache or the network, lays them out, and tracks which plan and payment
 * method are selected. Plan data flows from loadVipPrice to initPrice, then into initRecyclerView
 * and setPrice. currentBean is the shared selection, set first from the default plan and then by
 * item clicks. A successful payment comes back through paySuccess, which logs an analytics event
 * and closes the screen.
 */
package com.braredor.photo.photorestoration.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jk.fufeicommon.base.VipBaseActivity;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.adapter.VipAdapter;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.util.UtilsStatusBarColor;
import com.braredor.photo.photorestoration.view.MyGridLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OlderVipActivity extends VipBaseActivity {
    @BindView(R.id.older_mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.zhifubao_gou)
    ImageView zhifubaoGou;
    @BindView(R.id.weixin_gou)
    ImageView weixinGou;
    private VipAdapter adapter;
    /**
     * Replaced wholesale by initPrice whenever a non-empty plan list arrives.
     */
    private List<FufeiCommonPlanBean.PlanData> dataBeans = new ArrayList<>();
    /**
     * Starts as an empty plan, so a checkout before prices load passes an empty plan rather than
     * null.
     */
    private FufeiCommonPlanBean.PlanData currentBean = new FufeiCommonPlanBean.PlanData();
    /**
     * "0" checks the weixin_lay option and "1" the zhifubao_lay option; setweixinzhifubao clears
     * both checkmarks for any other value.
     */
    private String pay_type = "0";

    @Override
    protected void paySuccess() {
        MobclickAgent.onEvent(this, "pay_success_id");
        finish();
    }

    @Override
    protected void init() {
        //状态栏透明并沉浸
        UIUtils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        // Views are bound before the web view and adapter are used. This matters because
        // loadVipPrice can fill the list at once from the cache.
        ButterKnife.bind(this);
        //设置协议Webview
        setWebview((WebView) findViewById(R.id.webview));
        adapter = new VipAdapter(this);
        loadVipPrice();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_new_older_vip;
    }

    @Override
    public int setPaySuccessDialogType() {
        return 0;
    }

    @Override
    public int setPayTypeCode() {
        return 3;
    }

    private void loadVipPrice() {
        // Cached plans are used directly. Only when none are cached is the plan list requested and
        // observed, with initPrice running on each emission.
        List<FufeiCommonPlanBean.PlanData> planBeanList = FufeiCommonDataUtil.getPlanList(this);
        if (UIUtils.isEmpty(planBeanList)) {
            FufeiCommonHttpRequest model = new ViewModelProvider(this).get(FufeiCommonHttpRequest.class);
            model.getPlanListData().observe(this, datas -> {
                initPrice(datas);
            });
            model.getPlanList(this);
        } else {
            initPrice(planBeanList);
        }
    }

    private void initPrice(List<FufeiCommonPlanBean.PlanData> datas) {
        if (!UIUtils.isEmpty(datas)) {
            dataBeans = datas;
            //设置VIP页面的价格
            initRecyclerView();
            setPrice();
        } else {
            PriceFailDialog();
        }
    }

    /**
     * No dialog is shown here: it only calls loadVipPrice again, so an empty plan list triggers a
     * fresh load.
     */
    private void PriceFailDialog() {
        //重新请求数据
        loadVipPrice();
    }

    /**
     * Records the payment method, passes it to the base class through setMAgency, and swaps the
     * select and unselect icons to match.
     */
    private void setweixinzhifubao(String type) {
        pay_type = type;

        setMAgency(type);
        if (type.equals("0")) {
            //微信支付
            weixinGou.setImageResource(R.mipmap.vip_state_pay_select);
            zhifubaoGou.setImageResource(R.mipmap.vip_state_pay_unselect);
        } else if (type.equals("1")) {
            //支付宝支付
            weixinGou.setImageResource(R.mipmap.vip_state_pay_unselect);
            zhifubaoGou.setImageResource(R.mipmap.vip_state_pay_select);
        } else {
            weixinGou.setImageResource(R.mipmap.vip_state_pay_unselect);
            zhifubaoGou.setImageResource(R.mipmap.vip_state_pay_unselect);
        }
    }

    String clientId = "";
    String NickName = "";
    String vip_Name = "";

    /**
     * Picks the plan whose is_default() is 1 as the initial selection. If several are flagged the
     * last one wins, and if none are, currentBean keeps its earlier value. The user's name, id and
     * VIP type name are read afterwards.
     */
    private void setPrice() {
        if (!UIUtils.isEmpty(dataBeans)) {
            for (int i = 0; i < dataBeans.size(); i++) {
                if (dataBeans.get(i).is_default() == 1) {
                    currentBean = dataBeans.get(i);
                }
                adapter.setList(dataBeans);
            }
        }
        NickName = FufeiCommonDataUtil.getUserName(this);
        clientId = FufeiCommonDataUtil.getUserId(this);
        vip_Name = FufeiCommonDataUtil.getUserVipTypeName(this);
    }

    @OnClick({R.id.weixin_lay, R.id.zhifubao_lay, R.id.custom, R.id.image_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weixin_lay:
                setweixinzhifubao("0");
                break;
            case R.id.zhifubao_lay:
                setweixinzhifubao("1");
                break;
            case R.id.custom:
                // Checkout requires a signed-in user; otherwise the login dialog opens and pay is
                // not called.
                if (!UIUtils.isLogin(this)) {
                    ActivityUtil.toDialogLogin(this);
                    return;
                }
                pay(currentBean);
                break;
            case R.id.image_close:
                finish();
                break;
        }
    }

    private void initRecyclerView() {
        // With one to three plans, a grid gets as many spans as there are plans so they sit side
        // by side; for example, 3 plans give 3 columns. Four or more plans switch to a
        // horizontally scrolling list.
        if (!UIUtils.isEmpty(dataBeans) && dataBeans.size() < 4) {
            MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, dataBeans.size(), RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.setAdapter(adapter);
        } else if (dataBeans.size() >= 4) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);
        }
        // Tapping a plan only updates currentBean; nothing is charged until the checkout button is
        // pressed.
        adapter.setOnItemClick(new VipAdapter.onItemClick() {
            @Override
            public void onClick(FufeiCommonPlanBean.PlanData data, int position) {
                currentBean = data;
            }

            @Override
            public void onShow(View view) {
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
    }

}
