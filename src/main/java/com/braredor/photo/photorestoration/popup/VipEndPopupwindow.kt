package com.braredor.photo.photorestoration.popup

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.util.UIUtils
import com.braredor.photo.photorestoration.view.CustomTextView

/**
 * vip不可用弹窗
 */

class VipEndPopupwindow(mContext: BaseActivity, endDate: String) : PopupWindow() {
    var mContext: BaseActivity
    var mTopLayout: RelativeLayout? = null
    var mOpenImmeditly: CustomTextView? = null
    var mClosed: ImageView? = null
    var mIntro: TextView? = null

    init {
        this.mContext = mContext
        val rootView =
            LayoutInflater.from(mContext).inflate(R.layout.popup_vip_end_date, null)
        contentView = rootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isTouchable = true
        isFocusable = true
        setBackgroundDrawable(BitmapDrawable())
        isOutsideTouchable = true

        mTopLayout = rootView.findViewById(R.id.rl_top_bg_intro)
        mOpenImmeditly = rootView.findViewById(R.id.ctv_open_immeditly)
        mClosed = rootView.findViewById(R.id.iv_close_vip_end)
        mIntro = rootView.findViewById(R.id.tv_end_date_intro)
        // The date string is shown exactly as passed, with no formatting.
        mIntro!!.text = "您的会员已于" + endDate + "到期，\n续费会员继续享受权益"

        // The !! calls assume the layout has these ids and will throw otherwise.
        var layoutParams = mTopLayout!!.layoutParams
        // Screen width minus 120dp, kept at a 240:300 ratio. On a 1080px screen at density 3, the
        // width is 720 and the height is 900. Integer division truncates.
        layoutParams.width = UIUtils.getScreenWidth(mContext) - dp2px(mContext, 120)
        layoutParams.height = (layoutParams.width * 300 / 240)
        mTopLayout!!.layoutParams = layoutParams

        //关闭
        mClosed!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
               dismiss()
            }
        })

        //开通
        mOpenImmeditly!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Payment starts before the window closes.
                mContext.toPay()
                dismiss()
            }
        })
    }

    fun dp2px(context: Context, dpValue: Int): Int {
        val scale: Float = context.resources.displayMetrics.density
        // Adding 0.5 rounds positive values to the nearest pixel: 15dp at 1.5 gives 23.
        return (dpValue * scale + 0.5f).toInt()
    }
}
