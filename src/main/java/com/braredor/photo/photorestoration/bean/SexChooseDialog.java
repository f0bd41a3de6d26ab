/*
 * Dialog asking the user to pick man or woman. Constructing it inflates the layout, binds views
 * and clicks through ButterKnife, and shows it at once. Tapping either option only records the
 * choice and swaps the two icons. Close, confirm and skip each dismiss the dialog and pass the
 * recorded choice to the callback, with true only for confirm.
 */
package com.braredor.photo.photorestoration.bean;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredor.photo.photorestoration.R;
import com.luck.picture.lib.tools.ScreenUtils;

public class SexChooseDialog extends Dialog {

    @BindView(R.id.txt_man)
    TextView txt_man;
    @BindView(R.id.txt_woman)
    TextView txt_woman;

    private Context activity = null;
    private LayoutInflater layoutInflater = null;
    private onCallBack onCallBack;
    /**
     * Starts at 0, so closing, skipping or confirming without a tap reports 0.
     */
    private int sex;

    public SexChooseDialog(Context activity) {
        super(activity );
        this.activity = activity;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // init ends with show(), so set the callback right after construction, before any tap.
        init();
    }

    public void setOnCallBack(SexChooseDialog.onCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    private void init() {
        initWindow();
        View  view = layoutInflater.inflate(R.layout.dialog_sex_choose, null);
        this.setContentView(view);

        // Binding must come after setContentView, because the views have to be in the inflated
        // tree already.
        ButterKnife.bind(this,view);

        this.show();
    }

    private void initWindow() {
        // Touches outside do not dismiss the dialog, but the back key can still cancel it, since
        // it stays cancelable by default; that path calls no callback.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer math that multiplies first: a 1080 by 2340 screen gives 864 by 1002.
        params.width = ScreenUtils.getScreenWidth(activity)*8/10;
        params.height = ScreenUtils.getScreenHeight(activity)*3/7;
        window.setAttributes(params);
    }

    @OnClick({R.id.image_delete, R.id.txt_woman, R.id.txt_sure, R.id.txt_man,R.id.txt_not_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_delete:
                // The dialog is dismissed before the callback runs.
                dismiss();
                if(onCallBack != null){
                    onCallBack.onDismmiss(sex,false);
                }
                break;
            case R.id.txt_sure:
                dismiss();
                if(onCallBack != null){
                    onCallBack.onDismmiss(sex,true);
                }
                break;
            case R.id.txt_man:
                initView(0);
                break;
            case R.id.txt_woman:
                initView(1);
                break;
            case R.id.txt_not_choose:
                dismiss();
                if(onCallBack != null){
                    onCallBack.onDismmiss(sex,false);
                }
                break;
        }
    }

    /**
     * 0 lights the man icon and 1 the woman icon; each call replaces both top drawables.
     */
    private void initView(int type){
        sex = type;
        Drawable manDrawable;
        if(type==0){
            manDrawable =  activity.getResources().getDrawable(R.mipmap.icon_sex_man_select);
        }else {
            manDrawable =  activity.getResources().getDrawable(R.mipmap.icon_sex_man_not_select);
        }
        Drawable WomanDrawable;
        if(type==1){
            WomanDrawable =  activity.getResources().getDrawable(R.mipmap.icon_sex_woman_select);
        }else {
            WomanDrawable =  activity.getResources().getDrawable(R.mipmap.icon_sex_woman_not_select);
        }
        txt_man.setCompoundDrawablesWithIntrinsicBounds(null,manDrawable,null,null);

        txt_woman.setCompoundDrawablesWithIntrinsicBounds(null,WomanDrawable,null,null);
    }

    public interface onCallBack{
        void onDismmiss(int sex,boolean aBoolean);
    }
}
