/*
 * A white FrameLayout that hosts an inflated error panel with an icon, a message and a refresh
 * hint, kept hidden until setErrorSet fills it and shows it. init finds the child views and routes
 * the panel's click to the listener stored by setonErrorClick. addView attaches the panel, either
 * from the code constructor directly or from onFinishInflate when the layout is built from XML.
 * The visibility setters let callers hide the whole panel or any single part of it.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.braredor.photo.photorestoration.R;

/**
 * 网络加载失败
 */
public class EmptyLayout extends FrameLayout implements View.OnClickListener {
    private LinearLayout ll_error;
    private ImageView iv_errorimg;//错误图标
    private TextView tv_errorflag,tv_errorrefresh;//错误信息
    private Context context;
    View view;
    GifDrawable gifDrawable;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public EmptyLayout(Context context) {
        super(context);
        this.context=context;
        init();
        addView();
    }


    //初始化
    public void init() {
        // Inflated with no root, so it is not attached yet. It is attached in onFinishInflate
        // when this layout comes from XML, or by the constructor used from code.
        view = View.inflate(context, R.layout.layout_customview_error_view,null);
        ll_error = view.findViewById(R.id.lv_error_view_error);
        iv_errorimg = view.findViewById(R.id.iv_error_view_errorimg);
        tv_errorflag = view.findViewById(R.id.tv_error_view_errorflag);
        tv_errorrefresh = view.findViewById(R.id.tv_error_view_errorrefresh);
        this.setBackgroundColor(Color.WHITE);
        ll_error.setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The parent check keeps the panel from being added twice, since adding a view that
        // already has a parent throws IllegalStateException.
        if(view.getParent()==null) {
            addView();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the panel container registers this handler, so it fires for taps anywhere on the
        // panel; with no listener set, the tap is ignored.
        switch (v.getId()) {
            case R.id.lv_error_view_error:
                if (onclick != null) onclick.onClick(v);
                break;
        }
    }


    private OnClickListener onclick;
    public void setonErrorClick(OnClickListener onclick){
        this.onclick = onclick;
    }

    /**
     * 设置状态
     */
    public void setErrorSet(int arrimgId, int arrflagId,int arrrefreshId) {
        // A resource id of 0 becomes an empty string instead of a lookup; for example, passing 0
        // for the message id clears the message, while a nonzero refresh id is resolved to its
        // string.
        setErrorSet(arrimgId,arrflagId==0?"":getResources().getString(arrflagId),arrrefreshId!=0?getResources().getString(arrrefreshId):"");
    }

    /**
     * 设置状态
     */
    public void setErrorSet(int arrimgId, String arrflag,String arrrefresh) {
        //这里设置失败图标图标。
        if(arrimgId!=-1) {
            // Reached only when the id is not -1; passing -1 keeps whatever icon is already shown.
            iv_errorimg.setImageResource(arrimgId);
        }
        // Null text is shown as an empty string rather than handed to setText.
        tv_errorflag.setText(arrflag==null?"":arrflag);
        tv_errorrefresh.setText(arrrefresh==null?"":arrrefresh);
        // Showing the whole panel here undoes the GONE state set by addView or by
        // setLlErrorVisiblity.
        view.setVisibility(View.VISIBLE);
    }
    //设置图标可见性
    public void setImgVisiblity(int i){
        iv_errorimg.setVisibility(i);
    }

    //设置错误布局可见性
    public void setLlErrorVisiblity(int i){
        view.setVisibility(i);
    }
    //设置刷新提示可见性
    public void setErrorRefreshVisiblity(int i){
        tv_errorrefresh.setVisibility(i);
    }
    //设置text提示可见性
    public void setErrorFlagVisiblity(int i){
        tv_errorflag.setVisibility(i);
    }
    /**
     * 添加错误布局，默认隐藏
     */
    private void addView() {
      addView(view);
      // The panel starts GONE, so the layout shows only its white background until setErrorSet
      // runs.
      view.setVisibility(View.GONE);
      view.setBackgroundColor(Color.WHITE);
    }

    public void stopAnim(){
        try {
            if(gifDrawable!=null)
                gifDrawable.stop();
        }catch (Exception e){

        }

    }

}
