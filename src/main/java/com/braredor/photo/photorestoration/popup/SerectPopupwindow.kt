package com.braredor.photo.photorestoration.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.util.ActivityUtil
import com.braredor.photo.photorestoration.util.MyClickTextMain
import com.braredor.photo.photorestoration.util.Storage
import com.braredor.photo.photorestoration.view.CustomTextView

/**
 * 隐私政策弹窗
 */

class SerectPopupwindow(mContext: Context,showView: View) : PopupWindow() {
    private var listener: SerectListener? = null
    var mContext: Context

    init {
        this.mContext=mContext
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_serect_intro, null)
        contentView = rootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isTouchable = true
        isFocusable = true
        // A non-null background lets outside touches and the back key dismiss the window on older
        // platform releases.
        setBackgroundDrawable(BitmapDrawable())
        isOutsideTouchable = true

        var sure: CustomTextView = rootView.findViewById(R.id.sure)
        var content: TextView = rootView.findViewById(R.id.tv_content)
        var canel: CustomTextView = rootView.findViewById(R.id.canle)

        var textBoldWidth: TextView = rootView.findViewById(R.id.tv_bold)
        val tv = textBoldWidth.paint
        tv.setFakeBoldText(true)

        content.movementMethod = ScrollingMovementMethod.getInstance()
        var word = SpannableString(mContext.resources.getString(R.string.serect_intro))
        setTxtSpan(word, 0, "《"+mContext.getString(R.string.yinsizhengce)+"》")
        setTxtSpan(word, 1, "《"+mContext.getString(R.string.yonghuxieyi)+"》")
        content.text = word

        // This replaces the scrolling method set above. LinkMovementMethod also scrolls, and the
        // spans only get clicks through it.
        content.movementMethod = LinkMovementMethod.getInstance()
        //设置点击高亮无颜色
        content.setHighlightColor(Color.TRANSPARENT)

        //同意
        sure.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The key includes the version code, so agreement is stored per app version and a
                // new version asks again.
                Storage.saveBoolean(mContext,"SerectPopupwindowShow"+ActivityUtil.getVerCode(mContext),true)
                // The window is dismissed before onSure runs, so the listener sees it already
                // closed.
                dismiss()
                listener?.onSure()
            }
        })
        //不同意
        canel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // This window is passed in so the tips popup can reopen it if the user changes
                // their mind.
                TipsPopupwindow(mContext,this@SerectPopupwindow,showView).showAtLocation(showView, Gravity.BOTTOM, 0, 0)
                dismiss()
            }
        })
    }

    /**
     * Spans every occurrence of rePlaceTxt. For "a《X》b《X》" the split gives ["a","b",""]: spans go
     * at [1,4) and [5,8). With no match the list has one entry and nothing is spanned.
     */
    private fun setTxtSpan(str: SpannableString, type: Int, rePlaceTxt: String) {
        val list: List<String> = str.toString().split(rePlaceTxt)
        var lastCount = list.get(0).length
        for (i in 0 until list.size - 1){
            str.setSpan(MyClickTextMain(mContext,type),lastCount,lastCount+rePlaceTxt.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // This advances past the match and the text after it. Kotlin's split keeps trailing
            // empty strings, so a match at the very end still gets its span.
            lastCount += rePlaceTxt.length + list.get(i + 1).length
        }
    }

    /**
     * 设置弹窗关闭结果返回
     *
     */
    fun setSerectListener(listener: SerectListener){
        this.listener = listener
    }

    interface SerectListener{
        //同意
        fun onSure()
    }
}
