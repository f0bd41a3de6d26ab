/*
 * Shows a simulated scanning progress bar whose fill is drawn by shrinking the right padding of a
 * bar layout, advanced by a runnable that reposts itself on this view's message queue. start()
 * posts the runnable, pasuse() removes it, and setTotal() and setLimit() set how fast and how far
 * it runs. The ImageView toggles a pause/continue flag that is only reported to the
 * LoadingListener. Progress creeps to 98 and holds there until setLimit(100) is called; it then
 * runs past 100, and the runnable posts a SCAN_DONE event once and stops.
 */
package com.braredor.photo.photorestoration.view.Recovery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.view.SimpleLinearLayout;

public class LoadingV9View extends SimpleLinearLayout {


    ImageView progressTv;
    /**
     * Target set by setLimit; only the value 100 changes behaviour, lifting the 98 cap and
     * speeding up the ticks.
     */
    private int limit = 0;
    /**
     * Progress step reached so far; nothing resets it, so start() after pasuse() resumes from
     * here.
     */
    private int current = 0;
    /**
     * Delay in milliseconds between ticks, chosen by setTotal and dropped to 10 once limit is 100.
     */
    private int time_speed = 1000;
    LinearLayout loadingBar;
    TextView numText;
    TextView numName;
    private boolean isCancel = false;
    /**
     * Bar width in pixels, captured lazily by the first setProgress call that sees a nonzero
     * width.
     */
    private int max = 0;
    private boolean isScan = true;
    private LoadingListener listener;


    public LoadingV9View(Context context) {
        super(context);
    }

    public LoadingV9View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        contentView = inflate(mContext, R.layout.dialog_loading_v9, this);
        loadingBar = (LinearLayout) contentView.findViewById(R.id.loading_bar);
        numText = (TextView) contentView.findViewById(R.id.num_text);
        numName = (TextView) contentView.findViewById(R.id.num_name);
        progressTv = (ImageView) contentView.findViewById(R.id.progress_tv);
        progressTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag, the icon and the listener change here; this handler itself
                // neither posts nor removes the runnable.
                isScan = !isScan;
                if (listener != null) {
                    listener.onOK(isScan);
                }
                progressTv.setImageResource(isScan ? R.drawable.scan_pause : R.drawable.scan_continue);

            }
        });
    }

    public void start() {
        loadingBar.setVisibility(VISIBLE);
        // Removing first keeps a repeated start() from queueing two runnables that would each
        // advance the bar.
        removeCallbacks(runnable);
        post(runnable);
    }

    public void pasuse() {
        removeCallbacks(runnable);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (current < 101) {

                // Example with limit 100: 98 becomes 101, the bar is not redrawn, the runnable
                // reschedules, and the next tick falls into the else branch and posts SCAN_DONE.
                if (limit == 100) {
                    time_speed = 10;
                    current = current + 3;
                } else {
                    current++;
                }
                // Without limit 100 the value is pinned at 98, so the bar waits near full until
                // the limit arrives.
                if (current > 98 && limit != 100) {
                    current = 98;
                }
                if (current < 101) {
                    setProgress(current);
                }

                // After setCancel the runnable simply stops, without posting SCAN_DONE.
                if (!isCancel) {
                    postDelayed(this, time_speed);
                    return;
                }
            } else {
                EventBusUtils.post(new EventMessage<>(EventBusCode.SCAN_DONE, null));
            }

        }
    };

    public void setListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setProgress(int current) {
        if (max == 0) {
            max = loadingBar.getWidth();
        }
        // Right padding is the unfilled share of the bar: with max 500 and current 40, p = 500 -
        // 40*500/100 = 300, leaving 200 pixels drawn. While the bar still reports width 0, max
        // stays 0 and the padding is 0.
        int p = max - current * max / 100;
        loadingBar.setPadding(0, 0, p, 0);
    }

    public void setNumText(int num) {
        numText.setText(num + "");
    }

    public void setNumView() {
        numName.setText("个视频");
    }

    public void setNumVoice() {
        numName.setText("个语音");
    }

    public void setNumFile() {
        numName.setText("个附件");
    }

    public void setLimit(int total) {
        this.limit = total;
    }

    /**
     * Maps total to a tick delay through ascending thresholds, the first match winning. For
     * example, total 50 gives 100 ms per step, and 30*1024*1024 falls under the 100*1024*1024
     * bound and gives 800 ms. Larger totals make the simulated bar move more slowly.
     */
    public void setTotal(long total) {
        if (total < 100) {
            time_speed = 100;
        } else if (total < 1024 * 1024 * 25) {
            time_speed = 400;
        } else if (total < 1024 * 1024 * 100) {
            time_speed = 800;
        } else if (total < 214572800L) {
            time_speed = 1000;
        } else if (total < 1024 * 1024 * 300) {
            time_speed = 1500;
        } else if (total < 1024 * 1024 * 500) {
            time_speed = 2500;
        } else if (total < 1024 * 1024 * 1024) {
            time_speed = 3500;
        } else {
            time_speed = 4000;
        }

    }

    public void setCancel() {
        isCancel = true;
    }

    public interface LoadingListener {
        void onOK(boolean isScan);
    }

}
