package com.braredor.photo.photorestoration.popup

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.util.JKActivityTack
import com.braredor.photo.photorestoration.view.CustomTextView

/**
 * 隐私政策提示弹窗
 */

class TipsPopupwindow(mContext: Context,serectPopupwindow: SerectPopupwindow,showView: View) : PopupWindow() {
    var mContext: Context

    init {
        this.mContext=mContext
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_tips, null)
        contentView = rootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isTouchable = true
        isFocusable = true
        setBackgroundDrawable(BitmapDrawable())
        isOutsideTouchable = true

        var sure: CustomTextView = rootView.findViewById(R.id.sure)
        var canel: CustomTextView = rootView.findViewById(R.id.canle)

        //同意
        sure.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Agreeing here reopens the privacy popup at the same anchor rather than storing
                // consent.
                serectPopupwindow.showAtLocation(showView, Gravity.BOTTOM, 0, 0)
                dismiss()
            }
        })
        //不同意
        canel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Declining twice leaves the app through the activity stack's exit, so consent is
                // never saved.
                JKActivityTack.getInstanse().exit();
                dismiss()
            }
        })
    }
}
