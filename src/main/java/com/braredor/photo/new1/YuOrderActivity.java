/*
 * Collects photos, a note, a name and a phone number for a manual restoration order, submits them,
 * and opens PayOrderActivity when the server accepts the order. The grid shows imageBeans, which
 * holds the picked photos (type 1) followed by one add tile (type 5), and the grid is re-fed from
 * this list after each change. Tapping the add tile runs a permission check and then opens
 * SelectOrderActivity. The chosen paths come back through an EventMessage with code
 * SELECT_ORDER_PIC and are read from the static SelectOrderActivity.paths. Network callbacks are
 * posted to MyApplication's handler before they touch any view.
 */
package com.braredor.photo.new1;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.statisticslib.click.MoveActionClick;
import com.jess.statisticslib.utils.JsonUtil;
import com.braredor.photo.photorestoration.Okhttp.ApiService;
import com.braredor.photo.photorestoration.Okhttp.OnHttpCallBackListener;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.adapter.ScanAddAdapter;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.bean.OrderBean;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.util.UtilsStatusBarColor;
import com.braredor.photo.photorestoration.view.AddRecyclerView;
import com.braredor.photo.photorestoration.view.Recovery.ImageBean;
import com.caltetia.PermissionDialog;
import com.caltetia.PermissionListener;

import java.util.ArrayList;
import java.util.List;

//人工修复
public class YuOrderActivity extends BaseActivity {
    @BindView(R.id.falg_tv)
    TextView falgTv;
    @BindView(R.id.scan_view)
    AddRecyclerView scanView;
    @BindView(R.id.edit_tv)
    EditText editTv;
    @BindView(R.id.edit_name_tv)
    EditText editNameTv;
    @BindView(R.id.edit_phone_tv)
    EditText editPhoneTv;
    @BindView(R.id.pay_btn)
    TextView payBtn;
    @BindView(R.id.add_num)
    TextView addNum;
    @BindView(com.lihang.R.id.bottom)
    LinearLayout bottom;
    /**
     * Shared by the adapter, the event handler and submission. New photos are inserted at index 0
     * so the add tile added in init stays last, which means a size of 1 means no photo has been
     * picked yet.
     */
    private List<ImageBean> imageBeans=new ArrayList<>();
    /**
     * Optional "detail_path" intent extra; when it is non-empty it becomes the first photo.
     */
    private String detail_path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIUtils.setTranslucentStatus(this,false);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        setContentView(R.layout.activity_yu_order);
        // Binding must follow setContentView, because the binding looks each id up under the decor
        // view and throws if one is missing.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so picker results are only received while
        // this activity exists.
        EventBusUtils.register(this);
        init();
    }

    private void init() {
        detail_path=getIntent().getStringExtra("detail_path");
        getStatusBottomLines().setVisibility(View.GONE);
        getCenterTxt().setText("人工修复");
        MoveActionClick.getInstance().advertClick(this, "oldphoto", "0", "30004");
        getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YuOrderActivity.this.hideInput();
                finish();
            }
        });
        //默认一个添加按钮
        imageBeans.add(new ImageBean(0L, "", 0L, 5));

        // With a path the list becomes [photo, add tile], which matches the "共1张" count label.
        if (!TextUtils.isEmpty(detail_path)){
            imageBeans.add(0,new ImageBean(0L, detail_path, 0L, 1));
            addNum.setText("共1张");
        }
        scanView.setRecycleList(imageBeans);
        scanView.adapter.setListener(new ScanAddAdapter.Listener() {
            @Override
            public void onClick(ImageBean bean) {
                PermissionsChecker(new PermissionListener() {
                    @Override
                    public void onOk() {
                        // Only the add tile opens the picker. The size includes that tile, so 9
                        // photos give a size of 10 and show the limit toast, while 8 photos give a
                        // size of 9 and open the picker.
                        if (bean.type == 5) {
                            if (imageBeans.size() > 9) {
                                ToastUtil.toast("最多上传9张照片!");
                            } else {
                                ActivityUtil.intentActivity(YuOrderActivity.this, SelectOrderActivity.class);
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        new PermissionDialog(YuOrderActivity.this,null);
                    }
                },true);
            }
        });
        // Only the note field is filtered; the name and phone fields accept any input.
        editTv.setFilters(new InputFilter[]{EMOJI_FILTER});
    }

    @Override
    public void onReceiveEvent(EventMessage<?> e) {
        super.onReceiveEvent(e);
        // Each path is inserted at index 0, so later paths land before earlier ones. The loop
        // stops once the size reaches 10 (nine photos plus the tile). For example, with 7 photos
        // (size 8) and 4 new paths, two are added, then the toast shows and the rest are dropped.
        if (e.code == EventBusCode.SELECT_ORDER_PIC) {
            for(String path:SelectOrderActivity.paths){
                if (imageBeans.size()>=10){
                    ToastUtil.toast("最多上传9张照片!");
                    break;
                }
                imageBeans.add(0,new ImageBean(0L, path, 0L, 1));
            }
            scanView.setRecycleList(imageBeans);
            // Subtracts one so the add tile is left out of the photo count.
            addNum.setText("共"+(scanView.getCount()-1)+"张");
        }
    }

    /**
     * Rejects the whole inserted text if any char in it is a UTF-16 surrogate, which covers emoji
     * and other characters outside the Basic Multilingual Plane. Returning "" inserts nothing, and
     * returning null keeps the input as typed. For example, pasting "ab😀" inserts nothing at all.
     */
    public static InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                if (type == Character.SURROGATE) {
                    return "";
                }
            }
            return null;
        }
    };

    @OnClick(R.id.pay_btn)
    public void onViewClicked() {
        if (isFastDoubleClick(false, 800)) return;
        // The checks stop at the first failure and show a toast for it. They run in this order: at
        // least one photo (size above 1 because of the tile), then a non-empty note, name and
        // phone, then the phone format.
        if (imageBeans.size()<=1){
            ToastUtil.toast("请添加图片！");
            return;
        }
        if (TextUtils.isEmpty(editTv.getText().toString())){
            ToastUtil.toast("请添写备注！");
            return;
        }
        if (TextUtils.isEmpty(editNameTv.getText().toString())){
            ToastUtil.toast("请添写姓名！");
            return;
        }
        String phone = editPhoneTv.getText().toString();
        if (TextUtils.isEmpty(phone)){
            ToastUtil.toast("请添写联系方式！");
            return;
        }
        // Only the length and the first char are checked. For example, "12345678901" passes, while
        // "2345678901" (10 chars) fails.
        if (!phone.startsWith("1")||phone.length()!=11){
            ToastUtil.toast("请填写正确的手机格式！");
            return;
        }
        //上报-点击支付按钮
        MoveActionClick.getInstance().advertClick(this, "oldphoto", "0", "40004");
        // When the user is not logged in, the app opens login and does not submit; the user has to
        // tap pay again afterwards.
        if (!UIUtils.isLogin(this)){
            ActivityUtil.toLogin(this);
        }else{
            getCreateCustomOrder();
        }
    }

    /**
     * 创建人工修复订单
     */
    private void getCreateCustomOrder() {
        // The loading dialog shown here is dismissed in both callbacks.
        showLoadingDialog("提交修复订单中...");
        List<String> paths=new ArrayList<>();
        for(ImageBean bean:imageBeans){
            // Only photos (type 1) are sent, so the add tile is skipped.
            if (bean.type==1){
                paths.add(bean.filePath);
            }
        }
        ApiService.getCreateCustomOrder(paths, editNameTv.getText().toString(), editPhoneTv.getText().toString(), editTv.getText().toString(), new OnHttpCallBackListener() {
            @Override
            public void onComplete(String result) {
                MyApplication.Companion.getMHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        OrderBean mData = JsonUtil.parseJsonToBean(result, OrderBean.class);
                        // Success needs a parsed bean with code 200 and non-null data. The data
                        // then goes to PayOrderActivity as the "data" extra, and this activity
                        // stays open. Otherwise the toast shows the server's msg, or a fallback
                        // text when msg is empty.
                        if (mData!=null&&mData.code==200&&mData.data!=null) {
                            Intent intent = new Intent(YuOrderActivity.this, PayOrderActivity.class);
                            intent.putExtra("data", mData.data);
                            startActivity(intent);
                        } else {
                            ToastUtil.toast(mData!=null&&!TextUtils.isEmpty(mData.msg)?mData.msg:"提交失败");
                        }
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onError(String msg) {
                MyApplication.Companion.getMHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        ToastUtil.toast(TextUtils.isEmpty(msg)?"提交失败":msg);
                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the soft keyboard before finishing, and returning true consumes the key.
        // Other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideInput();
            finish();
            return true;
        }
        return false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
