/*
 * A FrameLayout that overlays a loading panel and a failure panel on its own content, each
 * inflated on first use and reused afterward. loading adds the loading panel and removes the
 * failure panel, and fail does the reverse while wiring its retry and close areas to the
 * onClickItemInterface callbacks. success removes both panels, and setfail removes only the
 * loading panel. Calls may repeat and come in any order, because each add checks indexOfChild and
 * each remove checks for a parent.
 */
package com.braredor.photo.photorestoration.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braredor.photo.photorestoration.R;

public class MattingPageLayout extends FrameLayout {
    private Context mContext;
    private View loadingView;
    private View view;
    /**
     * Receives onReLoad and onClose from the failure panel; it may stay null, in which case those
     * taps do nothing.
     */
    private onClickItemInterface onClickItemInterface;

    public MattingPageLayout(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setOnClickItemInterface(MattingPageLayout.onClickItemInterface onClickItemInterface) {
        this.onClickItemInterface = onClickItemInterface;
    }

    public interface onClickItemInterface {

        void onReLoad();

        void onClose();

    }

    public MattingPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public MattingPageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MattingPageLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
    }

    /**
     * Both panels stay inflated, so a later loading or fail call reuses them instead of inflating
     * again.
     */
    public void success() {
        if (loadingView != null) {
            if (loadingView.getParent() != null) {
                this.removeView(loadingView);
            }
        }
        if (view != null) {
            if (view.getParent() != null) {
                this.removeView(view);
            }
        }
    }

    public void fail() {
        if (view == null) {
            // Inflates against this layout for its parameter type without adding the panel; the
            // add below places it with its own full-size parameters.
            view = LayoutInflater.from(mContext).inflate(R.layout.main_layout_matting_fail, this, false);
        }
        ViewGroup try_layout = view.findViewById(R.id.layout_try);//重试
        ViewGroup close_layout = view.findViewById(R.id.layout_close);//放弃
        // Listeners are set again on every fail call, and each one replaces the last, so repeated
        // calls do not stack handlers.
        close_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onClickItemInterface) {
                    onClickItemInterface.onClose();
                }
            }
        });
        try_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onClickItemInterface) {
                    onClickItemInterface.onReLoad();
                }
            }
        });
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(0, 0, 0, 0);
        // Adding is skipped when the panel is already a child, since adding a view that has a
        // parent throws.
        if (indexOfChild(view) < 0) {
            this.addView(view, layoutParams);
        }
        if (loadingView != null) {
            if (loadingView.getParent() != null) {
                this.removeView(loadingView);
            }
        }
    }

    /**
     * Drops the loading panel without showing the failure panel, leaving the rest of this layout's
     * children as they are.
     */
    public void setfail() {
        if (loadingView != null) {
            if (loadingView.getParent() != null) {
                this.removeView(loadingView);
            }
        }
    }

    public void loading() {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(mContext).inflate(R.layout.main_layout_matting_loading, this, false);
        }
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(0, 0, 0, 0);
        if (indexOfChild(loadingView) < 0) {
            this.addView(loadingView, layoutParams);
        }
        // Removing the failure panel here means a retry that goes from fail back to loading shows
        // only the loading panel.
        if (view != null) {
            if (view.getParent() != null) {
                this.removeView(view);
            }
        }
    }


}
