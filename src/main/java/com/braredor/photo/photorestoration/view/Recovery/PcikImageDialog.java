/*
 * Full-screen dialog that pages through images with a ViewPager, shows each one's time, size and
 * selected state, and lets the user toggle selection or start recovery. Selection lives in the
 * application-wide choose collection of file paths, so changes made here are seen by other
 * screens. CHOOSE_NUM, VIEWPAGER_POSITION and PICIMAGE_SAVE_PIC events tell those screens what
 * happened. The constructor filters the list, builds the views and calls show(), so creating the
 * dialog displays it. Non-VIP users see a hint and an overlay image, and are sent to login or
 * payment instead of recovering.
 */
package com.braredor.photo.photorestoration.view.Recovery;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.Storage;
import com.braredor.photo.photorestoration.util.Tools;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.umeng.analytics.MobclickAgent;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PcikImageDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private LayoutInflater layoutInflater = null;
    ViewPager viewpager;
    ImageView shuiyin;
    TextView timeTv;
    TextView hintTv;
    TextView sizeTv;
    RelativeLayout titleLay;
    private PickPageAdapter mAdapter;
    /**
     * Own list filled by the constructor; the adapter receives this same list object.
     */
    private List<ImageBean> imageBeans = new ArrayList<>();
    TextView selectButton;
    TextView payPicNum;
    RelativeLayout bottomLayout;
    /**
     * Read once in init, so a status change while the dialog is open is not picked up.
     */
    private boolean isVip = false;
    TextView recoverBtn;
    /**
     * Index of the page on screen, kept in sync by the page listener and reported on close.
     */
    private int current = 0;
    /**
     * Stays null if setImageBean fails before fetching, for example with an empty list; the select
     * handler checks for that.
     */
    private ImageBean currentBean = null;

    public PcikImageDialog(Context context, List<ImageBean> list, String filePath) {
        super(context);
        this.context = context;
        imageBeans.clear();
        // Items with type 5 are left out, so positions refer to the filtered list. If several
        // items share filePath, the last one becomes the start page; if none match, it stays 0.
        for (ImageBean bean : list) {
            if(bean.type != 5){
                imageBeans.add(bean);
                if (TextUtils.equals(bean.filePath,filePath)) {
                    current = imageBeans.size() - 1;
                }
            }
        }

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // init ends with show(), so the fields above must be set before this call.
        init();
    }

    private void initWindow() {
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.black);
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setWindowAnimations(R.style.animation_left_to_right);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private void init() {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_pick_image, null);
        setContentView(view);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        shuiyin = (ImageView) view.findViewById(R.id.shuiyin);
        timeTv = (TextView) view.findViewById(R.id.time_tv);
        hintTv = (TextView) view.findViewById(R.id.hint_tv);
        sizeTv = (TextView) view.findViewById(R.id.size_tv);
        titleLay = (RelativeLayout) view.findViewById(R.id.title_lay);
        selectButton = view.findViewById(R.id.select_button);
        payPicNum = view.findViewById(R.id.pay_pic_num);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        recoverBtn = view.findViewById(R.id.recover_btn);
        selectButton.setOnClickListener(this);
        recoverBtn.setOnClickListener(this);
        view.findViewById(R.id.back_btn).setOnClickListener(this);
        // VIP users get neither the hint text nor the overlay image.
        isVip = isVip();
        hintTv.setVisibility(isVip ? View.GONE : View.VISIBLE);
        shuiyin.setVisibility(isVip ? View.GONE : View.VISIBLE);
        mAdapter = new PickPageAdapter(context, imageBeans);
        viewpager.setAdapter(mAdapter);
        // The page listener is attached only below, so the info bar for the first page is filled
        // in by hand.
        viewpager.setCurrentItem(current, false);
        setImageBean(current);
        // Keeps up to four pages on each side of the current one alive instead of recreating them.
        viewpager.setOffscreenPageLimit(4);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                setImageBean(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The button label depends on the build channel.
        recoverBtn.setText(TextUtils.equals(MyApplication.Companion.getChannel(), "hw-tp") ? "立即导出" : "立即恢复");
        show();
    }

    private boolean isVip() {
        boolean state = MyApplication.Companion.getSoftSetting().getState();
        // When the soft setting's state is false, every user is treated as VIP; otherwise a stored
        // VIP value above 0 is needed.
        if (state == false) {
            return true;
        }
        int vip = Storage.getInt(MyApplication.Companion.getInstance(), "VIP");
        return vip > 0;
    }

    //更新显示图片信息
    private void setImageBean(int position) {
        try {
            currentBean = imageBeans.get(position);
            // time is read as milliseconds since the epoch and formatted in the device's default
            // time zone.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String timeSt = sf.format(new Date(currentBean.time));
            timeTv.setText(timeSt);
            sizeTv.setText(Tools.Companion.getInstence().formatFileSize(currentBean.size));
            // The icon mirrors whether this file path is in the shared choose collection.
            if (MyApplication.Companion.getChoose().contains(currentBean.filePath)) {
                selectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.choose_image, 0, 0, 0);
            } else {
                selectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_dian_null, 0, 0, 0);
            }
            payPicNum.setText("已选"+MyApplication.Companion.getChoose().size()+"张");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closing through here, rather than with dismiss() alone, also reports the last viewed
     * position to listeners.
     */
    private void dissmissDialog() {
        dismiss();
        EventBusUtils.post(new EventMessage<>(EventBusCode.VIEWPAGER_POSITION, current));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through dissmissDialog so the position event is sent; other
        // keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dissmissDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                dissmissDialog();
                break;
            case R.id.recover_btn:
                // A VIP recovery always includes the image on screen, adding its path without
                // duplicates. The dialog then closes without posting the position and asks for
                // saving via PICIMAGE_SAVE_PIC.
                if (isVip) {
                    if (currentBean != null && !MyApplication.Companion.getChoose().contains(currentBean.filePath)) {
                        MyApplication.Companion.getChoose().add(currentBean.filePath);
                    }
                    dismiss();
                    EventBusUtils.post(new EventMessage<>(EventBusCode.PICIMAGE_SAVE_PIC, null));
                } else {
                    // Non-VIP users are sent to login or payment and an analytics event is logged;
                    // the dialog stays open.
                    toPay();
                    MobclickAgent.onEvent(context,"recovery_pay_id");
                }
                break;
            case R.id.select_button:
                // Guards the case where no bean could be loaded.
                if (currentBean == null) {
                    break;
                }
                if (MyApplication.Companion.getChoose().contains(currentBean.filePath)) {
                    MyApplication.Companion.getChoose().remove(currentBean.filePath);
                    selectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_dian_null, 0, 0, 0);
                } else {
                    MyApplication.Companion.getChoose().add(currentBean.filePath);
                    selectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.choose_image, 0, 0, 0);
                }
                // Other screens are told the count changed, and the label here is refreshed from
                // the same collection.
                EventBusUtils.post(new EventMessage<>(EventBusCode.CHOOSE_NUM,null));
                payPicNum.setText("已选"+MyApplication.Companion.getChoose().size()+"张");
                break;
        }
    }

    private void toPay() {
        // Login comes first; payment opens only for a user who is logged in.
        if (!UIUtils.isLogin(context)) {
            ActivityUtil.toLogin(context);
            return;
        }
        ActivityUtil.toPay(context);
    }
}
