/*
 * Builds a full-screen, focusable popup that plays a looping loading animation. The init block
 * inflates the layout and sets the size and touch flags. It then starts an asynchronous Glide load
 * of wait_restoration into a custom target. The image is set only if the loaded drawable is a
 * GifDrawable, so any other result leaves the ImageView unchanged.
 */
package com.braredor.photo.photorestoration.popup

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.braredor.photo.photorestoration.R

class LoaddingPopupwindow(mContext : Context) : PopupWindow(){

    var mContext: Context? = mContext

    init {
         val rootView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_loadding,null)
         contentView = rootView
         width = LinearLayout.LayoutParams.MATCH_PARENT
         height = LinearLayout.LayoutParams.MATCH_PARENT
         isTouchable = true
         isFocusable = true
         // A non-null background is set together with isOutsideTouchable, so touches outside the
         // content can dismiss the popup.
         setBackgroundDrawable(BitmapDrawable())
         isOutsideTouchable = true

        val mLoadding = rootView.findViewById<ImageView>(R.id.iv_loadding)

        val mRequestOptions = RequestOptions()
                .placeholder(R.drawable.icon_nodata)//加载成功之前占位图
                .error(R.drawable.icon_nodata)//加载错误之后的错误图
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        // The load completes after construction, so the animation can start after the popup is
        // already showing. The target captures mLoadding from this init block.
        Glide.with(mContext).load(R.drawable.wait_restoration).apply(mRequestOptions).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                try {
                    if (drawable is GifDrawable) {
                        // -1 is GifDrawable's loop-forever value. The drawable is set on the view
                        // before start(), so playback begins on a drawable that is already
                        // attached.
                        drawable.setLoopCount(-1)
                        mLoadding.setImageDrawable(drawable)
                        drawable.start()
                    }
                } catch (e: Exception) {
                }

            }
        })
    }
}
