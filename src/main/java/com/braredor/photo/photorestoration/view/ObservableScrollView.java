/*
 * Extends NestedScrollView to report three facts about its single child. These are a scroll state
 * (idle, or touch scroll or fling, up or down), whether the bottom of the content is visible, and
 * a current and total page count, where one page is the view's height. Every scroll change runs
 * through onScrollChanged, which recomputes all three and then forwards the raw offsets. Touch
 * hooks keep mTouched current. After a release or a fling step, a main-looper handler polls the
 * offset every 80 ms until it stops moving, which is the only path back to IDLE. The first global
 * layout seeds the end flag and the total page count.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

public class ObservableScrollView extends NestedScrollView {

    private static final String TAG = "ObservableScrollView";
    private static final int MSG_SCROLL = 2468;
    private static final int CHECK_SCROLL_DELAY_MILLIS = 80;
    /**
     * Added to the fractional page in computeScrollPage, so the page number advances once the next
     * page fills half the viewport.
     */
    private static final float NEXT_PAGE_RATIO = 0.5F;
    private boolean mTouched = false;
    private boolean mScrolledEnd = false;
    private int mPage = 1;
    private int mTotalPage = 0;
    private ScrollState mScrollState = ScrollState.IDLE;
    private OnScrollStateChangedListener mOnScrollStateChangedListener;
    private OnScrolledEndChangedListener mOnScrolledEndChangedListener;
    private OnScrollPageNumChangedListener mOnScrollPageNumChangedListener;

    public enum ScrollState{
        IDLE,
        TOUCH_SCROLL_UP,
        TOUCH_SCROLL_DOWN,
        FLING_UP,
        FLING_DOWN,
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        // Holds the offset from the previous check. MIN_VALUE means no check has run yet, so the
        // first check after a fresh start never matches and always reschedules.
        private int mLastY = Integer.MIN_VALUE;
        @Override
        public boolean handleMessage(Message msg) {
            if(MSG_SCROLL == msg.what) {
                int curY = getScrollY();
                // The state becomes idle only when no finger is down and the offset did not change
                // between two checks. Resetting mLastY makes the next fling start a fresh
                // comparison.
                if(!mTouched && mLastY == curY) {
                    mLastY = Integer.MIN_VALUE;
                    setScrollState(ScrollState.IDLE);
                } else {
                    mLastY = curY;
                    restartCheckTimer();
                }
                return true;
            }
            return false;
        }
    });

    public ObservableScrollView(Context context) {
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Child and view heights are zero before layout, so the end flag and page values are first
        // computed here. The listener then removes itself so this runs once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int scrollY = getScrollY();
                computeScrolledEnd(scrollY);
                computeTotalPage();
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void computeScrolledEnd(int scrollY) {
        // Requires the single content child to exist.
        View child = getChildAt(0);
        int totalPageHeight = child.getHeight();
        // The view is at the end when the bottom of the viewport reaches the content height: an
        // 800 px view at scrollY 1200 over a 2000 px child counts as the end. The listener is
        // notified on every call, even when the value is unchanged.
        setScrolledEnd(getHeight() + scrollY >= totalPageHeight);
    }

    private void setScrolledEnd(boolean scrolledEnd) {
        mScrolledEnd = scrolledEnd;
        Log.i(TAG, "mScrolledEnd = " + mScrolledEnd);
        if(mOnScrolledEndChangedListener != null) {
            mOnScrolledEndChangedListener.onScrolledEnd(mScrolledEnd);
        }
    }

    private void computeTotalPage() {
        View child = getChildAt(0);
        int totalPageHeight = child.getHeight();
        Log.i(TAG, "totalPageHeight = " + totalPageHeight);
        int pageHeight = getHeight();
        Log.i(TAG, "pageHeight = " + pageHeight);
        // Ceil counts a partial last page: 2000 px of content in an 800 px view gives 2.5, so 3
        // pages. The current page is passed unchanged, so only the total can trigger a callback.
        int totalPage = (int) Math.ceil(totalPageHeight * 1.0F / pageHeight);
        setPageNumChanged(mPage, totalPage);
    }

    private void setPageNumChanged(int curPage, int totalPage) {
        // The page listener fires only when either number actually changes.
        if(curPage != mPage || totalPage != mTotalPage) {
            mPage = curPage;
            mTotalPage = totalPage;
            Log.i(TAG, "mPage = " + mPage);
            Log.i(TAG, "mTotalPage = " + mTotalPage);
            if(mOnScrollPageNumChangedListener != null) {
                mOnScrollPageNumChangedListener.onScrollPageNumChanged(mPage, mTotalPage);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The page step relies on mTotalPage set by the layout pass. The raw-offset callback runs
        // last, after every derived value for this scroll is current.
        computeScrollStateOnScroll(t, oldt);
        computeScrolledEnd(t);
        computeScrollPage(t);
        setScrollPositionChanged(l, t, oldl, oldt);
    }

    private void computeScrollStateOnScroll(int curScrollY, int oldScrollY) {
        int diff = curScrollY - oldScrollY;
        if(mTouched) {//touch_scroll
            // A zero difference counts as scrolling up.
            setScrollState(diff > 0 ? ScrollState.TOUCH_SCROLL_DOWN : ScrollState.TOUCH_SCROLL_UP);
        } else {//fling
            setScrollState(diff > 0 ? ScrollState.FLING_DOWN : ScrollState.FLING_UP);
            // No touch events arrive during a fling, so each scroll step re-arms the idle check.
            // The state becomes IDLE only after 80 ms without movement.
            restartCheckTimer();
        }
    }

    private void setScrollState(ScrollState scrollState) {
        if(scrollState != mScrollState) {
            mScrollState = scrollState;
            Log.i(TAG, "mScrollState = " + mScrollState);
            if(mOnScrollStateChangedListener != null) {
                mOnScrollStateChangedListener.onScrollStateChanged(mScrollState);
            }
        }
    }

    private void restartCheckTimer() {
        // Removing first keeps a single pending check, so continuous scrolling keeps pushing the
        // IDLE transition back.
        mHandler.removeMessages(MSG_SCROLL);
        mHandler.sendEmptyMessageDelayed(MSG_SCROLL, CHECK_SCROLL_DELAY_MILLIS);
    }

    private void computeScrollPage(int scrollY) {
        // Gives a one-based page from the fractional offset. With an 800 px view and 3 pages,
        // scrollY 400 gives 1.5, plus 0.5 is 2.0, so page 2. scrollY 1300 gives 2.625, which
        // exceeds 2, so it is clamped to page 3.
        float newPage = (scrollY * 1.0F / getHeight()) + 1;
        if(newPage > mTotalPage - 1) {
            newPage = mTotalPage;
        } else {
            newPage += NEXT_PAGE_RATIO;
        }
        //()内的是浮点数，后面要强转为int
        setPageNumChanged((int) newPage, mTotalPage);
    }

    private void setScrollPositionChanged(int l, int t, int oldl, int oldt) {
        Log.i(TAG, "scrollY = " + t);
        if(mOnScrollStateChangedListener != null) {
            mOnScrollStateChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The intercept hook sees ACTION_DOWN, and the up or cancel events, even when a child
        // handles the touch, so the touched flag is set and cleared here.
        int action = ev.getAction();
        // Once down is seen, scroll changes are reported as touch scrolls.
        if(action == MotionEvent.ACTION_DOWN) {
            handleDownEvent();
        } else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            handleUpEvent();
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void handleDownEvent() {
        mTouched = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // The release is handled here as well because, once this view has taken over the gesture,
        // the up event may reach onTouchEvent directly. A second call only clears the flag again
        // and reschedules the same single check.
        if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            handleUpEvent();
        }
        return super.onTouchEvent(ev);
    }

    private void handleUpEvent() {
        // Starting the timer lets a drag that ends without a fling still settle to IDLE after two
        // unchanged checks.
        mTouched = false;
        restartCheckTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending idle check so the handler stops polling a detached view.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        mOnScrollStateChangedListener = listener;
    }

    public void setOnScrollToEndChangedListener(OnScrolledEndChangedListener listener) {
        mOnScrolledEndChangedListener = listener;
    }

    public void setOnScrollPageNumChangedListener(OnScrollPageNumChangedListener listener) {
        mOnScrollPageNumChangedListener = listener;
    }

    /**
     * onScrollChanged here receives the raw offsets after the derived state, end flag and page for
     * that scroll have been updated.
     */
    public interface OnScrollStateChangedListener {
        void onScrollStateChanged(ScrollState newState);
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnScrolledEndChangedListener {
        void onScrolledEnd(boolean atEnd);
    }

    public interface OnScrollPageNumChangedListener {
        void onScrollPageNumChanged(int curPage, int totalPage);
    }
}
