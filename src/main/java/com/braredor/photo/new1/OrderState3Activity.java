/*
 * Shows one order, passed in the launching Intent under "data" as an OrderItemBean: the original
 * and result photo grids with their counts, the order id, contact name and phone, formatted amount
 * and plan name. Tapping a photo in either grid opens OrderStateDetailActivity with the bean and
 * the tapped index. onViewClicked copies the order id, opens a LookDialog of the result images,
 * opens customer service, or starts savePic. It can also confirm acceptance through YanshouDialog,
 * which calls getYanshou. savePic copies the result images into the app's folder on a worker
 * thread. The bean is read once in init and shared by all these paths.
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
import com.jess.statisticslib.utils.JsonUtil;
import com.jk.fufeicommon.utils.FufeiCommonKFUtil;
import com.braredor.photo.photorestoration.Okhttp.ApiService;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.adapter.ScanStateAdapter;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.basic.util.ThreadManager;
import com.braredor.photo.photorestoration.bean.JsonBean;
import com.braredor.photo.photorestoration.bean.OrderItemBean;
import com.braredor.photo.photorestoration.dialog.LookDialog;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.TimeUtil;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.StateRecyclerView;

import java.io.File;

public class OrderState3Activity extends BaseActivity {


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
     * Set once in init from the Intent and read by most handlers. Only initView and the copy_tv
     * branch check it for null.
     */
    private OrderItemBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_state3);
        // bind must follow setContentView because it finds the fields in the inflated layout. It
        // must also come before init, which writes to those fields.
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
        // The extra must be a Serializable OrderItemBean, or the cast fails. A missing extra
        // leaves bean null, and initView then returns at once.
        bean = (OrderItemBean) getIntent().getSerializableExtra("data");
        initView();
    }


    /**
     * Fills the page from bean. With 3 original and 2 result photos, the counters read 共3张 and
     * 共2张. Both URL lists must be non-null because their sizes are read.
     */
    private void initView() {
        if (bean == null) return;
        scanView.setRecycleList(bean.data.photoUrls);
        scan2View.setRecycleList(bean.data.resultPhotoUrls);
        picNum.setText("共" + bean.data.photoUrls.size() + "张");
        pic2Num.setText("共" + bean.data.resultPhotoUrls.size() + "张");
        // Concatenating with an empty string shows a null id as the text null instead of passing
        // null to setText.
        orderIdTv.setText(bean.id + "");
        nameTv.setText(bean.data.realname);
        phoneTv.setText(bean.data.phoneNo);
        jejiPriceTv.setText(UIUtils.formatPrice(bean.amount) + "");
        orderName.setText(bean.plan_snapshoot.name);

        // The tapped URL is ignored. The detail screen receives the whole bean plus the position
        // within the tapped list.
        scanView.adapter.setListener(new ScanStateAdapter.Listener() {
            @Override
            public void onClick(String url,int position) {
                Intent intent=new Intent(OrderState3Activity.this,OrderStateDetailActivity.class);
                intent.putExtra("data",bean);
                intent.putExtra("position",position);
                startActivity(intent);
            }
        });
        scan2View.adapter.setListener(new ScanStateAdapter.Listener() {
            @Override
            public void onClick(String url, int position) {
                Intent intent=new Intent(OrderState3Activity.this,OrderStateDetailActivity.class);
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
     * future.get() blocks for each image, so the loop runs on a ThreadManager thread while the
     * loading dialog shows. The outcome is posted to the main handler because the toast and the
     * dialog must be touched on the UI thread.
     */
    private void savePic() {
        showLoadingDialog("保存中...");
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Copy each result image from Glide's download cache into the app folder and let the gallery index it
                final boolean[] failed = {false};
                // failed is a one-element array so the anonymous Runnable can change it even
                // though captured locals must be effectively final. One failed image sets the
                // flag, but the loop still goes on to the remaining URLs.
                for (String s : bean.data.resultPhotoUrls) {
                    try {
                        FutureTarget<File> future = Glide.with(OrderState3Activity.this)
                                .load(s)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        // get() waits until the original-size file is in Glide's cache. A download
                        // failure throws and is caught below.
                        File cacheFile = future.get();
                        String savePath = cacheFile.getAbsolutePath();

                        // Each copy is named from the app-name folder plus a timestamp and .png,
                        // whatever the source format.
                        String targetPath = FileUtil.getRootFilePath(OrderState3Activity.this, getString(com.lihang.R.string.app_name))
                                + TimeUtil.getStringDateFile() + ".png";
                        FileUtil.copy(savePath, targetPath);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(targetPath).getAbsolutePath())));
                    } catch (Exception e) {
                        e.printStackTrace();
                        failed[0] = true;
                    }
                }
                MyApplication.Companion.getMHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // With an empty result list, the loop never runs and the all-saved message
                        // is shown.
                        ToastUtil.toast(failed[0] ? "部分图片保存失败" : "所有图片已保存到相册");
                        dismissDialog();
                    }
                });
            }
        });
    }




    /**
     * Puts the text on the system clipboard as plain text and replaces the previous clip. The
     * label is metadata only.
     */
    private void copyTextView(String string) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("copy from demo", string);
        clipboard.setPrimaryClip(clip);
    }


    /**
     * Sends the acceptance request for id. Only a body that parses and has code 200 raises the
     * application refresh flag and opens YanResultActivity. Any other code, or an unparsable body,
     * just closes the dialog with no message. A transport failure closes it and shows a network
     * toast.
     */
    private void getYanshou(String id) {
        showLoadingDialog("load...");
        ApiService.getYanshou(id, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int code) {
                JsonBean result = JsonUtil.parseJsonToBean(json, JsonBean.class);
                if (result != null) {
                    if (result.code == 200) {
                        MyApplication.Companion.setOrderRefrsh(true);
                        Intent intent = new Intent(OrderState3Activity.this, YanResultActivity.class);
                        intent.putExtra("data", bean);
                        startActivity(intent);
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorMessage, int code) {
                dismissDialog();
                ToastUtil.toast("网络状态不好");
            }
        });
    }

    /**
     * The single click entry point for five ids, wired by the generated binding. It dispatches on
     * view.getId().
     */
    @OnClick({R.id.save_btn, R.id.copy_tv, R.id.look_btn, R.id.custom_btn, R.id.yanshou_btn})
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
            case R.id.yanshou_btn:
                // Only the dialog's onOK callback calls getYanshou, so the request goes out only
                // after the user confirms.
                new YanshouDialog(this, new YanshouDialog.YanListener() {
                    @Override
                    public void onOK() {
                        getYanshou(bean.id);
                    }
                });
                break;
        }
    }
}
