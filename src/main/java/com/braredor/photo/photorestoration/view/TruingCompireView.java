/*
 * Builds a before/after comparison from two text views that carry the left and right images as
 * backgrounds, with a seek bar that sets the width of the left-side container. Every constructor
 * inflates the child layout and looks up its views. On each size change a runnable posted 1 ms
 * later sizes both image views to the measured width, starts the container at half of that width
 * and attaches the seek bar listener. leftId and rightId hold the current images so the resize can
 * reapply them, and setLeftAndRight replaces them.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.util.LogUtil;

public class TruingCompireView extends FrameLayout {

    FrameLayout fl_top_case_layout;
    FrameLayout fl_left_parent;
    CustomSeekBar  seekbar_progress;
    TextView tv_right;
    TextView tv_left;
    /**
     * Measured width saved when the delayed resize runs; it stays 0 until then.
     */
    int width = 0;
    /**
     * Background resource ids that every resize reapplies to the two image views.
     */
    int rightId;
    int leftId;

    public TruingCompireView(Context context) {
        super(context);
        addChildView(context);
    }

    public TruingCompireView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChildView(context);
    }

    public TruingCompireView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addChildView(context);
    }

    public TruingCompireView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        addChildView(context);

    }

    private Context context;
    View view;

    private void addChildView(Context context) {
        this.context = context;
        // Inflating with a null parent drops the root's layout attributes, so addView gives the
        // root this FrameLayout's default params.
        addView(view = View.inflate(context, R.layout.include_img_compire_view2, null));
        fl_top_case_layout = view.findViewById(R.id.fl_top_case_layout);
        tv_right = view.findViewById(R.id.tv_right);
        fl_left_parent = view.findViewById(R.id.fl_left_parent);
        tv_left = view.findViewById(R.id.tv_left);
        seekbar_progress = view.findViewById(R.id.seekbar_progress);
        leftId = R.mipmap.tuning_case_left;
        rightId = R.mipmap.tuning_case_right;
        tv_left.setBackgroundResource(R.mipmap.tuning_case_left);
        tv_right.setBackgroundResource(rightId);
    }

    /**
     * The width argument is not read. The call only restores the default image pair, which also
     * discards ids set by setLeftAndRight.
     */
    public void initView(int width) {
        leftId = R.mipmap.tuning_case_left;
        rightId = R.mipmap.tuning_case_right;
        tv_left.setBackgroundResource(R.mipmap.tuning_case_left);
        tv_right.setBackgroundResource(rightId);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LogUtil.d("打印宽高度变化onLayout："+getWidth());

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtil.d("打印宽高度变化onSizeChanged："+getWidth());
        // Posting the work runs the LayoutParams changes after the current layout pass, so they
        // take effect in a new pass. The Handler is tied to the thread running onSizeChanged.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: a width of 1080 makes both images 1080 px wide and the container 540
                // px, and sets the seek bar to max 1080 with progress 540.
                width = getMeasuredWidth();
                tv_right.setBackgroundResource(rightId);
                tv_left.setBackgroundResource(leftId);

                FrameLayout.LayoutParams left_layout = (FrameLayout.LayoutParams)tv_left.getLayoutParams();
                left_layout.width = width;
                tv_left.setLayoutParams(left_layout);

                FrameLayout.LayoutParams right_layout = (FrameLayout.LayoutParams)tv_right.getLayoutParams();
                right_layout.width = width;
                tv_right.setLayoutParams(right_layout);

                FrameLayout.LayoutParams left_parent_layout = (FrameLayout.LayoutParams)fl_left_parent.getLayoutParams();
                left_parent_layout.width = width/2;
                fl_left_parent.setLayoutParams(left_parent_layout);

                seekbar_progress.setMax(left_layout.width);
                // This progress is set before the listener is attached, so the starting half width
                // comes from the container params set above, not from the callback.
                seekbar_progress.setProgress(left_layout.width/2);

                seekbar_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // 与seekbar绑定，根据寻道条移动设置左边视图宽度
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_left_parent.getLayoutParams();//得到布局对象
                        int width = tv_left.getLayoutParams().width;//得到左侧视图的宽度
                        // Because max equals the image width, this reduces to i pixels: 1080 * 300
                        // / 1080 = 300. Multiplying before dividing keeps integer precision.
                        layoutParams.width = width * i / seekBar.getMax();//设置对象宽度
                        fl_left_parent.setLayoutParams(layoutParams);//设置布局
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                });
                seekbar_progress.interceptAction(true);
            }
        }, 1);
    }


    /**
     * Converts dp to pixels by the screen density and rounds to the nearest pixel: 10 dp at
     * density 2.75 is 27.5, and adding 0.5 gives 28.
     */
    private int dp2px(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Right id comes first. The leftId/rightId fields are updated, so the next onSizeChanged
     * keeps these images.
     */
    public void setLeftAndRight(int rightId, int leftId) {
        this.rightId = rightId;
        this.leftId = leftId;
        // The backgrounds are applied at once, so the change shows without waiting for a resize.
        tv_right.setBackgroundResource( rightId);
        tv_left.setBackgroundResource(leftId);
    }

}
