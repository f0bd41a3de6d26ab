/*
 * Result screen titled "验收完成" that hides the status bar line and gives two ways out: the main
 * screen, or OrderState4Activity with the order it received. Both ways out finish this screen.
 */
package com.braredor.photo.new1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.bean.OrderItemBean;
import com.braredor.photo.photorestoration.util.ActivityUtil;

public class YanResultActivity extends BaseActivity {


    private OrderItemBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yan_result);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getStatusBottomLines().setVisibility(View.GONE);
        getCenterTxt().setText("验收完成");
        getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The OrderItemBean comes in as the "data" extra and is only passed on to
        // OrderState4Activity; getSerializableExtra returns null if the caller left it out.
        bean = (OrderItemBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.sucess_home, R.id.sucess_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sucess_home:
                // Finishing after each navigation keeps this screen out of the back stack.
                ActivityUtil.intentMainActivity(YanResultActivity.this);
                finish();
                break;
            case R.id.sucess_order:
                Intent intent = new Intent(YanResultActivity.this, OrderState4Activity.class);
                intent.putExtra("data", bean);
                startActivity(intent);
                finish();

                break;
        }
    }
}
