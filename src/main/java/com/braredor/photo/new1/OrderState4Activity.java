/*
 * Shows one order, passed in the launching Intent under "data" as an OrderItemBean: the original
 * and result photo grids with their counts, the order id, contact name and phone, formatted amount
 * and plan name. Tapping a photo in either grid opens OrderStateDetailActivity with the bean and
 * the tapped index. onViewClicked copies the order id, opens a LookDialog of the result images, or
 * opens customer service. savePic copies each result image from Glide's cache into the app's
 * folder on a worker thread. The bean is read once in init and shared by all these paths.
 */
package com.braredor.photo.new1;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.jk.fufeicommon.utils.FufeiCommonKFUtil;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.adapter.ScanStateAdapter;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.basic.util.ThreadManager;
import com.braredor.photo.photorestoration.bean.OrderItemBean;
import com.braredor.photo.photorestoration.dialog.LookDialog;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.TimeUtil;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.StateRecyclerView;

import java.io.File;

public class OrderState4Activity extends BaseActivity {


    @BindView(R.id.pic_num)
    TextView picNum;
    @BindView(R.id.scan_view)
    StateRecyclerView scanView;
    @BindView(R.id.order_id_tv)
    TextView orderIdTv;
    @BindView(R.id.copy_tv)
    TextView copyTv;
    @BindView(R.id.pic2_num)
    TextView pic2Num;
    @BindView(R.id.scan2_view)
    StateRecyclerView scan2View;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.jeji_price_tv)
    TextView jejiPriceTv;
    @BindView(R.id.order_name)
    TextView orderName;
    /**
     * Set once in init from the Intent. Only initView and the copy_tv branch check it for null.
     */
    private OrderItemBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_state4);
        // bind must follow setContentView so the fields resolve against the inflated layout, and
        // must come before init, which writes to them.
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
        // Any extra that is not an OrderItemBean fails the cast. A missing extra leaves bean null,
        // and initView returns early.
        bean = (OrderItemBean) getIntent().getSerializableExtra("data");
        initView();
    }


    /**
     * With 4 original and 1 result photo, the counters read 共4张 and 共1张. Both URL lists must be
     * non-null because their sizes are read.
     */
    private void initView() {
        if (bean == null) return;
        scanView.setRecycleList(bean.data.photoUrls);
        scan2View.setRecycleList(bean.data.resultPhotoUrls);
        picNum.setText("共" + bean.data.photoUrls.size() + "张");
        pic2Num.setText("共" + bean.data.resultPhotoUrls.size() + "张");
        // Concatenation shows a null id as the text null instead of passing null to setText.
        orderIdTv.setText(bean.id + "");
        nameTv.setText(bean.data.realname);
        phoneTv.setText(bean.data.phoneNo);
        jejiPriceTv.setText(UIUtils.formatPrice(bean.amount) + "");
        orderName.setText(bean.plan_snapshoot.name);

        // The URL argument is unused. The detail screen gets the whole bean and the position
        // within the tapped list.
        scanView.adapter.setListener(new ScanStateAdapter.Listener() {
            @Override
            public void onClick(String url,int position) {
                Intent intent=new Intent(OrderState4Activity.this,OrderStateDetailActivity.class);
                intent.putExtra("data",bean);
                intent.putExtra("position",position);
                startActivity(intent);
            }
        });
        scan2View.adapter.setListener(new ScanStateAdapter.Listener() {
            @Override
            public void onClick(String url, int position) {
                Intent intent=new Intent(OrderState4Activity.this,OrderStateDetailActivity.class);
                intent.putExtra("data",bean);
                intent.putExtra("position",position);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * future.get() blocks, so downloads and copies run on a ThreadManager thread. The final
     * message is posted to the main handler because the toast and dialog need the UI thread.
     */
    private void savePic() {
        showLoadingDialog("保存中...");
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Copy each result image from Glide's download cache into the app folder and let the gallery index it
                for (String s : bean.data.resultPhotoUrls) {
                    // An image that fails is logged and skipped, and the loop continues with the
                    // next URL.
                    try {
                        FutureTarget<File> future = Glide.with(OrderState4Activity.this)
                                .load(s)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        // get() waits until Glide has the original-size file in its cache and
                        // throws if the download fails.
                        File cacheFile = future.get();
                        String savePath = cacheFile.getAbsolutePath();

                        // Each copy is named from the app-name folder plus a timestamp and .png.
                        String targetPath = FileUtil.getRootFilePath(OrderState4Activity.this, getString(com.lihang.R.string.app_name))
                                + TimeUtil.getStringDateFile() + ".png";
                        FileUtil.copy(savePath, targetPath);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(targetPath).getAbsolutePath())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                MyApplication.Companion.getMHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // This message is the same whether or not any copy threw, since the loop
                        // keeps no record of failures.
                        ToastUtil.toast("所有图片已保存到相册");
                        dismissDialog();
                    }
                });
            }
        });
    }




    /**
     * Replaces the clipboard's primary clip with the given text as plain text. The label is
     * metadata only.
     */
    private void copyTextView(String string) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("copy from demo", string);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * The annotation wires three ids to this method, and the switch dispatches on view.getId().
     */
    @OnClick({R.id.copy_tv, R.id.custom_btn, R.id.look_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                savePic();
                break;
            case R.id.copy_tv:
                // Returning here skips the copy and its toast when no order arrived.
                if (bean == null) return;
                copyTextView(bean.id + "");
                ToastUtil.toast("复制成功");
                break;
            case R.id.look_btn:
                new LookDialog(this, bean.data.resultPhotoUrls);
                break;
            case R.id.custom_btn:
                FufeiCommonKFUtil.openCustom(this);
                break;
        }
    }
}
