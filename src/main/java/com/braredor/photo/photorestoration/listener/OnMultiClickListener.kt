/*
 * Forwards clicks to onMultiClick, but drops a repeat from the same view id that comes within 500
 * ms of the last forwarded click. A click on a different view is always forwarded and resets both
 * the tracked id and the time.
 */
package com.braredor.photo.photorestoration.listener

import android.view.View

abstract class OnMultiClickListener: View.OnClickListener{

    /**
     * 最后一次点击的时间
     */
    private var mLastClickTime: Long = 0
    /**
     * 最后一次点击的控件ID
     */
    private var mViewId = -1
    companion object {
        /**
         * 快速点击的时间间隔
         */
        private const val MIN_CLICK_DELAY_TIME = 500
    }

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val viewId = v.id
        if (mViewId == viewId) {
            // For example, clicks on one view at 0, 300 and 600 ms: 0 and 600 pass, and 300 is
            // dropped.
            if (currentTime - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
                mLastClickTime = currentTime
                onMultiClick(v)
            }
        } else {
            mViewId = viewId
            mLastClickTime = currentTime
            onMultiClick(v)
        }
    }

    protected abstract fun onMultiClick(v: View)
}
