/*
 * Builds a full-screen popup with two choice rows and two close controls. A caller assigns click
 * to learn which choice was tapped. Each choice calls the matching Onclick method when click is
 * non-null and then dismisses the popup. The close controls only dismiss. click is read at tap
 * time, so it can be set any time before the user taps.
 */
package com.braredor.photo.photorestoration.popup

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity

/**
 * 选择获取照片类型
 */
class SelectedGetPictureTypePopupwindow(mContext : BaseActivity) : PopupWindow(){

    /**
     * While this is null, tapping a choice only dismisses the popup.
     */
    var click : Onclick? = null

    var mContext: BaseActivity? = mContext

    var mClose: TextView? = null
    var mTakePicture: TextView? = null
    var mFromXiangCe: TextView? = null
    var mCloseBottom: TextView? = null

    init {
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_selected_take_picture_type,null)
        contentView = rootView
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        isTouchable = true
        isFocusable = true
        setBackgroundDrawable(BitmapDrawable())
        isOutsideTouchable = true

        mClose = rootView.findViewById(R.id.tv_topview_dismiss)
        mTakePicture = rootView.findViewById(R.id.ctv_take_picture)
        mFromXiangCe = rootView.findViewById(R.id.ctv_take_picture_from_xiangce)
        mCloseBottom = rootView.findViewById(R.id.ctv_closed)

        mClose!!.setOnClickListener {
            dismiss()
        }

        mCloseBottom!!.setOnClickListener {
            dismiss()
        }

        // The callback runs before dismiss(), so the handler executes while the popup is still
        // showing.
        mTakePicture!!.setOnClickListener {
            if (click != null){
                click!!.onTakePicture()
            }
            dismiss()
        }

        mFromXiangCe!!.setOnClickListener {
            if (click != null){
                click!!.onGetFromXiangCe()
            }
            dismiss()
        }
    }

    /**
     * onTakePicture is called from the ctv_take_picture row and onGetFromXiangCe from the
     * ctv_take_picture_from_xiangce row.
     */
    interface Onclick{
        fun onGetFromXiangCe()
        fun onTakePicture()
    }
}
