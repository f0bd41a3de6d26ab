package com.braredor.photo.photorestoration.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.util.UIUtils;

public class QQCustomDialog extends Dialog {
    private Context context = null;
    private LayoutInflater layoutInflater = null;
    private String url;

    public QQCustomDialog(Context context,String url) {
        super(context);
        this.context = context;
        this.url = url;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        init();

    }

    private void initWindow() {
        // requestWindowFeature must run before setContentView, which is why initWindow comes
        // before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(R.drawable.white_sty2);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // On a screen 1080 px wide this gives 900 px.
        lp.width = UIUtils.getScreenWidth(this.getContext()) * 5 / 6;

        window.setAttributes(lp);
    }

    private void init() {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_qq_custom, null);
        setContentView(view);

        // mqqwpa 链接直接唤起 QQ，否则显示对话框
        if(MyApplication.Companion.getSoftSetting()!=null){
            String url = MyApplication.Companion.getSoftSetting().getQq_url();

            if(url != null && url.contains("mqqwpa://")){
                try{
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }catch (Exception e){
                    // Reached when no installed app handles the link, since startActivity throws
                    // in that case.
                    ToastUtil.toast(context, "请检查客户端是否安装!");
                }

            }else{
                show();
            }
        }
    }

    private static long lastClickTime;
    private static long lastForResultClickTime;
    /**
     * 判断按钮两次点击的间隔
     */
    public static boolean isFastDoubleClick(boolean isForResult, int MIN_CLICK_DELAY_TIME) {
        long time = System.currentTimeMillis();
        long lastTime;
        if (isForResult) {
            lastTime = lastForResultClickTime;
        } else {
            lastTime = lastClickTime;
        }
        long timeD = time - lastTime;
        // A rejected click leaves the stored time unchanged. With 800 ms, a click at 0 is
        // accepted, one at 500 is rejected, and one at 900 is accepted. A negative gap, from a
        // clock moved back, counts as a new click.
        if (0 <= timeD && timeD < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // Separate timestamps let ordinary and for-result clicks be throttled independently. Both
        // are static, so every caller in the process shares them.
        if (isForResult) {
            lastForResultClickTime = time;
        } else {
            lastClickTime = time;
        }
        return false;
    }

    public boolean isFastDoubleClick() {
        return isFastDoubleClick(false, 800);
    }
}
