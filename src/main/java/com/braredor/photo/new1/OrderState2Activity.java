/*
 * Shows the details of one order, read from the "data" extra, without payment controls. It lists
 * the photos, id, name, phone, price and plan name. init sets up the title bar and back button and
 * then fills the views. The copy button puts the order id on the clipboard, and custom_btn opens
 * the customer-service screen through FufeiCommonKFUtil.
 */
package com.braredor.photo.new1;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jk.fufeicommon.utils.FufeiCommonKFUtil;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.bean.OrderItemBean;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.StateRecyclerView;

public class OrderState2Activity extends BaseActivity {
    @BindView(R.id.pic_num)
    TextView picNum;
    @BindView(R.id.scan_view)
    StateRecyclerView scanView;
    @BindView(R.id.order_id_tv)
    TextView orderIdTv;
    @BindView(R.id.copy_tv)
    TextView copyTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.jeji_price_tv)
    TextView jejiPriceTv;
    /**
     * Read once in init; stays null when the intent carries no "data" extra.
     */
    private OrderItemBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_state2);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getStatusBottomLines().setVisibility(View.GONE);
        getCenterTxt().setText("订单详情");
        getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The order list puts the bean here for status codes 20 and 22.
        bean = (OrderItemBean) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        // With no bean, the views keep their layout defaults.
        if (bean == null) {
            return;
        }
        scanView.setRecycleList(bean.data.photoUrls);
        picNum.setText("共" + bean.data.photoUrls.size() + "张");
        orderIdTv.setText("" + bean.id);
        nameTv.setText(bean.data.realname);
        phoneTv.setText(bean.data.phoneNo);
        // The price goes through UIUtils.formatPrice, not through a local DecimalFormat as in
        // OrderState1Activity.
        jejiPriceTv.setText("" + UIUtils.formatPrice(bean.amount));
        orderName.setText(bean.plan_snapshoot.name);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.copy_tv, R.id.custom_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copy_tv:
                // Copying needs the id, so it does nothing when no bean was passed.
                if (bean == null) {
                    return;
                }
                copyTextView("" + bean.id);
                ToastUtil.toast("复制成功");
                break;
            case R.id.custom_btn:
                // Opening customer service does not need the bean, so this branch has no null
                // check.
                FufeiCommonKFUtil.openCustom(OrderState2Activity.this);
                break;
        }
    }

    private void copyTextView(String str) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The label describes the clip; only str is what gets pasted.
        ClipData clipData = ClipData.newPlainText("copy from demo", str);
        cmb.setPrimaryClip(clipData);//添加到剪切板
    }
}
