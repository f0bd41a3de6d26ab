/*
 * Shows the details of one order: its photos, id, name, plan name, phone and amount. The order
 * arrives as a Serializable "data" extra. onCreate sets the layout, binds views through
 * ButterKnife and then calls init. init wires the back button, reads the bean and fills the views.
 * The copy button puts the order id on the clipboard, and the pay button opens PayOrderActivity
 * with the same bean.
 */
package com.braredor.photo.new1;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.bean.OrderItemBean;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.view.StateRecyclerView;
import com.lihang.R;

import java.text.DecimalFormat;

public class OrderState1Activity extends BaseActivity {

    @BindView(com.braredor.photo.photorestoration.R.id.falg_tv)
    TextView falgTv;
    @BindView(com.braredor.photo.photorestoration.R.id.pic_num)
    TextView picNum;
    @BindView(com.braredor.photo.photorestoration.R.id.scan_view)
    StateRecyclerView scanView;
    @BindView(com.braredor.photo.photorestoration.R.id.order_id_tv)
    TextView orderIdTv;
    @BindView(com.braredor.photo.photorestoration.R.id.copy_tv)
    TextView copyTv;
    @BindView(com.braredor.photo.photorestoration.R.id.name_tv)
    TextView nameTv;
    @BindView(com.braredor.photo.photorestoration.R.id.order_name)
    TextView orderName;
    @BindView(com.braredor.photo.photorestoration.R.id.phone_tv)
    TextView phoneTv;
    @BindView(com.braredor.photo.photorestoration.R.id.jeji_price_tv)
    TextView jejiPriceTv;
    @BindView(com.braredor.photo.photorestoration.R.id.bottom_price_tv)
    TextView bottomPriceTv;
    @BindView(com.braredor.photo.photorestoration.R.id.pay_btn)
    TextView payBtn;
    /**
     * This id comes from the imported com.lihang.R, while every other field here uses the app's
     * own R class.
     */
    @BindView(R.id.bottom)
    LinearLayout bottom;
    private OrderItemBean bean;
    private DecimalFormat format = new DecimalFormat("####.##");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.braredor.photo.photorestoration.R.layout.activity_order_state1);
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
        // The bean comes from whichever screen started this one, such as the order list, which
        // puts it under the "data" key.
        bean = (OrderItemBean) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        // Without an extra, the views keep their layout defaults.
        if (bean == null) {
            return;
        }
        // Status 0 and any code outside 20, 22, 23 and 30 set their own pay-button text; those
        // four codes leave the layout's text unchanged.
        if (bean.status == 0) {
            payBtn.setText("立即支付");
        } else if (bean.status == 20 || bean.status == 22 || bean.status == 23 || bean.status == 30) {

        } else {
            payBtn.setText("重新支付");
        }
        scanView.setRecycleList(bean.data.photoUrls);
        picNum.setText("共" + bean.data.photoUrls.size() + "张");
        orderIdTv.setText("" + bean.id);
        nameTv.setText(bean.data.realname);
        orderName.setText(bean.plan_snapshoot.name);
        phoneTv.setText(bean.data.phoneNo);
        // Both price views show amount divided by 100; for example, 1990 shows as "19.9".
        jejiPriceTv.setText("" + format.format(bean.amount / 100.0));
        bottomPriceTv.setText("" + format.format(bean.amount / 100.0));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * ButterKnife routes both ids here through the generated binding, so the switch tells them
     * apart by view id.
     */
    @OnClick({com.braredor.photo.photorestoration.R.id.copy_tv, com.braredor.photo.photorestoration.R.id.pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.braredor.photo.photorestoration.R.id.copy_tv:
                if (bean == null) {
                    return;
                }
                copyTextView("" + bean.id);
                ToastUtil.toast("复制成功");
                break;
            case com.braredor.photo.photorestoration.R.id.pay_btn:
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent(OrderState1Activity.this, PayOrderActivity.class);
                intent.putExtra("data", bean);
                startActivity(intent);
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
