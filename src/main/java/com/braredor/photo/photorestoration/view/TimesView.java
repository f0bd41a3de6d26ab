/*
 * Shows a countdown to thirty minutes after a start time given in milliseconds, as hours, minutes
 * and seconds in three text views. startScroll stores the start time and posts a runnable that
 * works out the remaining time from the wall clock and reposts itself every 50 ms. stopScroll
 * removes that runnable. Visibility changes call both methods, so the ticking runs only while the
 * view is shown, and showing it again resumes from the stored start time instead of resetting it.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.util.LogUtil;

public class TimesView extends SimpleLinearLayout {

    /**
     * Start time in milliseconds since the epoch; the deadline is this value plus thirty minutes.
     * Both the runnable and onVisibilityChanged read it.
     */
    long currentTime;

    @BindView(R.id.time_tv1)//小时
    TextView timeTv1;
    @BindView((R.id.time_tv2))//分钟
    TextView timeTv2;
    @BindView(R.id.time_tv3)//秒
    TextView timeTv3;
    @BindView(R.id.tv2_dsc)
    TextView tv2Dsc;
    @BindView(R.id.tv3_dsc)
    TextView tv3Dsc;
    private long saveTime;

    public TimesView(Context context) {
        super(context);
    }

    public TimesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void initViews() {
        super.initViews();
        // The layout must be inflated into this view before ButterKnife binds, because the bound
        // text views are looked up inside it.
        contentView = inflate(mContext, R.layout.layout_times_view, this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Before any startScroll call currentTime is 0, so the deadline has long passed and all
        // three fields show "00".
        if (visibility==VISIBLE){
            startScroll(currentTime);
            LogUtil.show("onVisibilityChanged----VISIBLE");
        }else {
            stopScroll();
            LogUtil.show("onVisibilityChanged----Gone");
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // Remaining time is start + 1 800 000 ms − now. Example: a start 10 000 ms ago leaves
            // 1 790 000 ms, which is 1790 s, giving ss = 50, mm = 29 and hh = 0.
            currentTime = TimesView.this.currentTime + (30 * 60 * 1000) - currentTime;
            // Once the deadline passes the display holds at zeros, but the runnable keeps
            // reposting until removed.
            if (currentTime < 0) {
                timeTv1.setText("00");
                timeTv2.setText("00");
                timeTv3.setText("00");
            } else {
                long second = currentTime / 1000;
                //秒
                long ss = second % 60;
                second /= 60;
                //分
                long mm = second % 60;
                second /= 60;
                //时
                long hh = second;

                timeTv1.setText("0" + hh);
                // Minutes and seconds get a leading zero only below 10, so 5 becomes "05" and 29
                // stays "29".
                timeTv2.setText((mm < 10 ? "0" : "") + mm);
                timeTv3.setText((ss < 10 ? "0" : "") + ss);
            }
            // The 50 ms repost keeps the seconds current; the loop ends only through
            // removeCallbacks.
            TimesView.this.postDelayed(this, 50);
        }
    };

    public void startScroll(long currentTime) {
        this.currentTime = currentTime;
        // Removing first leaves a single copy of the runnable queued, so repeated calls do not
        // stack parallel update loops.
        removeCallbacks(runnable);
        post(runnable);
    }

    public void stopScroll() {
        removeCallbacks(runnable);
    }

}
