/*
 * Shows the manual-restoration screen. onCreate inflates the layout and has Butter Knife fill the
 * view fields, then init reads the optional "detail_path" extra and sets up the title bar, whose
 * left image closes the screen. Pressing ok_btn logs a click and opens YuOrderActivity, passing
 * detail_path along only when it is non-empty. loadVipPrice shows a price stored in hundredths as
 * a decimal, reading the static MainActivity.TruingPrice cache first and otherwise fetching it
 * over the network and filling that cache.
 */
package com.braredor.photo.new1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.statisticslib.click.MoveActionClick;
import com.jess.statisticslib.utils.JsonUtil;
import com.braredor.photo.photorestoration.Okhttp.ApiService;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.bean.PayPriceBean;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class CustomTruingActivity extends BaseActivity {


    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.ok_btn)
    TextView okBtn;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    String detail_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_truing);
        // Must come after setContentView, because the generated binding looks the views up in the
        // inflated layout and throws if a required one is missing.
        ButterKnife.bind(this);

        init();
        
        
        MoveActionClick.getInstance().advertClick(this,"oldphoto","0","20004");
    }

    private void init() {
    	// May be null when the launching intent carries no such extra; onViewClicked checks for
    	// that before forwarding it.
    	detail_path = getIntent().getStringExtra("detail_path");
        getStatusBottomLines().setVisibility(View.GONE);
        getCenterTxt().setText("人工修复");

        getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        MobclickAgent.onEvent(CustomTruingActivity.this, "event_33");
    }
    
    private void loadVipPrice(){
        // A positive cached value skips the request, while zero or less is treated as not yet
        // loaded. For example, 1990 divided by 100 and formatted with "####.##" shows "19.9", and
        // 1900 shows "19".
        if (MainActivity.TruingPrice > 0) {
            priceTv.setText(""+format.format((double)MainActivity.TruingPrice/100));
            priceLayout.setVisibility(View.VISIBLE);
        } else {
            ApiService.getVipPrice(new ApiService.ApiListener() {
                @Override
                public void onSuccess(String data, int id) {
                    dismissDialog();
                    PayPriceBean bean = JsonUtil.parseJsonToBean(data, PayPriceBean.class);
                    if (bean != null && bean.others !=null && bean.others.size() > 0) {
                        for (PayPriceBean.DataBean other : bean.others) {
                            // Only an entry with this id sets the price. If several entries match,
                            // the last one wins, and if none match, the layout keeps its previous
                            // visibility.
                            if(other.id == 1422){
                                MainActivity.TruingPrice = other.price;
                                priceTv.setText(""+format.format((double)other.price/100));
                                priceLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                @Override
                public void onFailure(String data, int id) {
                }

            });
        }
    }

    @OnClick(R.id.ok_btn)
    public void onViewClicked() {
    	
        MoveActionClick.getInstance().advertClick(this,"oldphoto","0","20005");

        Intent intent = new Intent(this, YuOrderActivity.class);
    	// An empty or null path is left out, so the order screen receives no "detail_path" extra
    	// at all.
    	if(!TextUtils.isEmpty(detail_path)) {
    		intent.putExtra("detail_path", detail_path);
    	}
        startActivity(intent);
    }
    
    /**
     * Allows up to two decimal places and drops trailing zeros. Field initializers run during
     * construction, so the format is ready before any method uses it.
     */
    private DecimalFormat format = new DecimalFormat("####.##");
}
