/*
 * A before-and-after comparison frame. It inflates a layout with two image layers and a seek bar,
 * and the bar's progress sets the width of the container holding the left image. initView picks
 * the drawable pair and, for some modes, the thumb icon. onSizeChanged then sizes both images to
 * the view's width, resets the container to zero width, and starts a repeating runnable on the
 * application handler that slides the bar to four fifths of the width. leftId and rightId are the
 * shared state: each call that sets them reapplies the backgrounds, and the delayed size pass
 * applies them again.
 */
package com.braredor.photo.photorestoration.view;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.util.LogUtil;

public class PictureCompireView extends FrameLayout {
    public PictureCompireView(Context context) {
        super(context);
        addChildView(context);
    }

    public PictureCompireView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChildView(context);
    }

    public PictureCompireView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addChildView(context);
    }

    public PictureCompireView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        addChildView(context);
    }

    FrameLayout fl_top_case_layout;
    TextView tv_right;
    TextView tv_left;
    FrameLayout fl_left_parent;
    CustomSeekBar seekbar_progress;
    View view;
    private Context context;
    LottieAnimationView loadView;
    int leftId,rightId;
    /**
     * Called from every constructor, so the child views exist before initView or setLeftAndRight
     * is used.
     */
    private void addChildView(Context context){
        this.context = context;
        view = View.inflate(context, R.layout.include_img_compire_view, null);
        addView(view);
        fl_top_case_layout = view.findViewById(R.id.fl_top_case_layout);
        tv_right = view.findViewById(R.id.tv_right);
        fl_left_parent = view.findViewById(R.id.fl_left_parent);
        tv_left = view.findViewById(R.id.tv_left);
        seekbar_progress = view.findViewById(R.id.seekbar_progress);
        loadView = view.findViewById(R.id.load_view);
    }

    String ltRes,ltGift;
    /**
     * Resets the slide counter and maps the mode number to a drawable pair. Modes 0, 1, 2 and 19
     * also change the thumb, while the other listed modes keep the current thumb.
     */
    public void initView(int flag,String ltRes,String ltGift){
        flagType1=0;
        if (flag == 0) {//修复
            seekbar_progress.setThumb(context.getResources().getDrawable(R.drawable.icon_repair_second));
            leftId = R.drawable.case_detail_1_right;
            rightId = R.drawable.case_detail_1_left;
        } else if (flag == 1) {//上色
            seekbar_progress.setThumb(context.getResources().getDrawable(R.drawable.icon_addcolor_second));
            leftId = R.drawable.case_detail_2_right;
            rightId = R.drawable.case_detail_2_left;
        } else if (flag == 2) {
            seekbar_progress.setThumb(context.getResources().getDrawable(R.drawable.icon_scale_second));
            leftId = R.drawable.case_detail_9_right;
            rightId = R.drawable.case_detail_9_left;
        } else if (flag == 3) {
            leftId = R.drawable.case_detail_3_left;
            rightId = R.drawable.case_detail_3_right;
        } else if (flag == 4) {
            leftId = R.drawable.case_detail_4_left;
            rightId = R.drawable.case_detail_4_right;
        } else if (flag == 5) {
            leftId = R.drawable.case_detail_5_left;
            rightId = R.drawable.case_detail_5_right;
        } else if (flag == 6) {
            leftId = R.drawable.case_detail_6_left;
            rightId = R.drawable.case_detail_6_right;
        } else if (flag == 7) {
            leftId = R.drawable.case_detail_7_left;
            rightId = R.drawable.case_detail_7_right;
        } else if (flag == 8) {
            leftId = R.drawable.case_detail_8_left;
            rightId = R.drawable.case_detail_8_right;
        } else if (flag == 10) {
            leftId = R.drawable.case_detail_10_left;
            rightId = R.drawable.case_detail_10_right;
        }  else if (flag == 19) {//卡通头像
            seekbar_progress.setThumb(context.getResources().getDrawable(R.drawable.icon_cartoon_second));
            leftId = R.drawable.case_detail_11_right;
            rightId = R.drawable.case_detail_11_left;
        } else if (flag == 21) {
            leftId = R.drawable.case_detail_21_left;
            rightId = R.drawable.case_detail_21_right;
        } else if (flag == 22) {
            leftId = R.drawable.case_detail_22_left;
            rightId = R.drawable.case_detail_22_right;
        } else if (flag == 23) {
            leftId = R.drawable.case_detail_23_left;
            rightId = R.drawable.case_detail_23_right;
        } else if (flag == 24) {
            leftId = R.drawable.case_detail_24_left;
            rightId = R.drawable.case_detail_24_right;
        } else {
            seekbar_progress.setThumb(context.getResources().getDrawable(R.drawable.icon_thum_seek_bg));
            leftId = R.drawable.case_detail_1_left;
            rightId = R.drawable.case_detail_1_right;
        }

        // Setting the backgrounds here makes the images show before the first size pass, which
        // sets them again.
        tv_right.setBackgroundResource(rightId);
        tv_left.setBackgroundResource(leftId);
    }

    private void initLottie(String ltRes,String ltGift){
        // ltRes names the animation passed to Lottie, and ltGift is the folder its image assets
        // are loaded from. The view hides itself when the animation ends.
        loadView.setAnimation(ltRes);
        loadView.setImageAssetsFolder(ltGift);
        loadView.playAnimation();
        loadView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                loadView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }
    int speed1 = 10;
    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.0, truncated
     * to 28.
     */
    private int dp2px( Context context,int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
    int width = 0;
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LogUtil.d("打印宽高度变化onLayout："+getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtil.d("打印宽高度变化onSizeChanged："+getWidth());
        //View初始化完成，宽度值和高度值已经生效
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //确保宽高生效之后处理你的逻辑
                width = getMeasuredWidth();
                tv_right.setBackgroundResource(rightId);
                tv_left.setBackgroundResource(leftId);
                FrameLayout.LayoutParams leftLayoutParam = (FrameLayout.LayoutParams) tv_left.getLayoutParams();
                // Both images get the full view width so they line up whatever the container's
                // width.
                leftLayoutParam.width = width;
                tv_left.setLayoutParams(leftLayoutParam);

                // The casts require tv_right and fl_left_parent to sit in a RelativeLayout and
                // tv_left in a FrameLayout in the inflated layout.
                RelativeLayout.LayoutParams rightLayoutParam = (RelativeLayout.LayoutParams) tv_right.getLayoutParams();
                rightLayoutParam.width = width;
                tv_right.setLayoutParams(rightLayoutParam);

                RelativeLayout.LayoutParams leftParam = (RelativeLayout.LayoutParams) fl_left_parent.getLayoutParams();
                leftParam.width = 0;
                fl_left_parent.setLayoutParams(leftParam);

                // The bar's maximum equals the width in pixels, so progress maps one to one to the
                // container width.
                seekbar_progress.setMax(leftLayoutParam.width);
                seekbar_progress.setProgress(0);

                seekbar_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                        RelativeLayout.LayoutParams layoutParám = (RelativeLayout.LayoutParams) fl_left_parent.getLayoutParams();
                        // Scales the image width by progress over max: width 1080 with progress
                        // 540 of 1080 gives 540 px. Multiplying before dividing keeps integer
                        // precision.
                        layoutParám.width = tv_left.getLayoutParams().width * progress / seekBar.getMax();
                        fl_left_parent.setLayoutParams(layoutParám);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                seekbar_progress.interceptAction(true);
                // Removing before posting keeps a single slide running when size changes arrive
                // close together. Resetting the counter to 0 makes each pass slide from the left.
                MyApplication.Companion.getMHandler().removeCallbacks(runnableType1);
                flagType1 = 0;
                MyApplication.Companion.getMHandler().postDelayed(runnableType1, 20);
            }
        }, 1);
    }
    /**
     * The slide counter in pixels, shared by initView, the size pass and runnableType1.
     */
    int flagType1 = 0;
    int move = 0, start = 0;
    boolean isChange = false;
    boolean isShow;
    /**
     * Each run advances the counter by 10 and reposts itself after speed1 ms. With width 1000 it
     * stops when the counter reaches 800, after 80 runs, and the bar was last set to 790.
     */
    Runnable runnableType1 = new Runnable() {
        @Override
        public void run() {
            flagType1 += 10;
                if (flagType1 < width * 4 / 5) {
                    seekbar_progress.setProgress(flagType1);
                }
            if (flagType1 < width * 4 / 5) {
                MyApplication.Companion.getMHandler().postDelayed(runnableType1, speed1);
            }
        }
    };

    /**
     * The first argument is stored as rightId and shown on tv_right, the second as leftId on
     * tv_left, so the next size pass keeps this pair.
     */
    public void setLeftAndRight(int leftResid,int rightResid){
        rightId = leftResid;
        leftId = rightResid;
        tv_right.setBackgroundResource(leftResid);
        tv_left.setBackgroundResource(rightResid);
    }
}
