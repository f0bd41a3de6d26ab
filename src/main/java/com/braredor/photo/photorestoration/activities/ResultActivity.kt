/*
 * Shows an image whose path arrives in the launching intent and lets the user save a copy of it
 * under the app's root folder. onCreate runs setView, inti and then initView in that order,
 * because the Glide callbacks write into imageView and the load reads imagePath. The save action
 * first checks isFree, isVip and the shared soft setting, and may send the user to payment
 * instead.
 */
package com.braredor.photo.photorestoration.activities

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.basic.activities.MyApplication
import com.braredor.photo.photorestoration.util.FileUtil
import com.braredor.photo.photorestoration.util.TimeUtil
import com.braredor.photo.photorestoration.util.ToastUtil
import com.braredor.photo.photorestoration.view.CustomTextView
import java.io.File

class ResultActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set from the "file_free" extra; false when that extra is absent, which leaves the payment
     * check active.
     */
    private var isFree = false
    private var imagePath: String? = null
    lateinit var imageView: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)
        setView()
        inti()
        initView()
    }

    /**
     * Must run before initView, since the Glide listener writes into the lateinit imageView.
     */
    private fun setView() {
        imageView = findViewById(R.id.result_activity_img)
        centerTxt.text = "处理结果"
        leftImg.setOnClickListener(this)
        findViewById<CustomTextView>(R.id.result_activity_choose_again).setOnClickListener(this)
        findViewById<CustomTextView>(R.id.result_activity_deal).setOnClickListener(this)
    }

    private fun inti() {
        imagePath = intent.getStringExtra("file_path")
        isFree = intent.getBooleanExtra("file_free", false)
    }

    fun initView() {
        val options = RequestOptions()
        // Caching is disabled, so a file rewritten at the same path is read fresh rather than
        // served from disk cache.
        options.diskCacheStrategy(DiskCacheStrategy.NONE)
        options.dontAnimate()
        options.error(R.drawable.default_null_icon)
        // The request is not bound to imageView, so the listener is what puts the bitmap or the
        // fallback icon on screen. Returning false leaves the event unconsumed for Glide's own
        // target.
        Glide.with(this)
            .asBitmap()
            .load(imagePath)
            .apply(options)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    imageView.setImageResource(R.drawable.default_null_icon)
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    imageView.setImageBitmap(resource)
                    return false
                }

            })
            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_basetitle_leftbackimg -> finish()
            R.id.result_activity_deal -> {
                // Repeated taps inside the base class's fast-click window are dropped, so one tap
                // makes one copy.
                if (isFastDoubleClick())return
                // Payment is required only when all three hold: the image is not free, the user is
                // not VIP, and softSetting.state is true. softSetting must already be loaded, or
                // the !! throws.
                if (!isFree&&!isVip&&MyApplication.softSetting!!.state){
                    toPay()
                    return
                }
                // Generate timestamped names until one does not exist yet
                var path= FileUtil.getRootFilePath(this,getString(R.string.app_name))+TimeUtil.getStringDateFile()+imagePath!!.substring(imagePath!!.lastIndexOf("."))
                while (File(path).exists()){
                    path= FileUtil.getRootFilePath(this,getString(R.string.app_name))+TimeUtil.getStringDateFile()+imagePath!!.substring(imagePath!!.lastIndexOf("."))
                }
                FileUtil.copy(imagePath,path)
                // Asks the media scanner to index the new file so galleries can list it.
                sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + File(path).absolutePath)))
                ToastUtil.toast("已保存到相册")
            }
            R.id.result_activity_choose_again -> backAnimActivity()
        }
    }
}
