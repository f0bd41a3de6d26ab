/*
 * Shows a finished restoration next to its source photo and lets the user switch the large preview
 * between them, save the result or move to other screens. onCreate reads the type and both image
 * paths from the launching Intent, and setView then fills the title, the two thumbnails and the
 * preview. The preview and the two selection markers shift together: flLayout2 selects the result,
 * and the fl_layout1 branch of onClick selects the source. Saving copies the file at path, so path
 * must point to a readable local file.
 */
package com.braredor.photo.photorestoration.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jk.fufeicommon.utils.FufeiCommonKFUtil
import com.braredor.photo.new1.MainActivity
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.util.FileUtil
import com.braredor.photo.photorestoration.util.ImagineSizeFitUtils
import com.braredor.photo.photorestoration.util.TimeUtil
import com.braredor.photo.photorestoration.util.ToastUtil
import com.braredor.photo.photorestoration.util.UIUtils
import com.braredor.photo.photorestoration.util.UtilsStatusBarColor
import com.braredor.photo.photorestoration.view.CustomTextView

import java.io.File

class PhotoRestoractionDeatilActivity : BaseActivity(), View.OnClickListener {
    /**
     * Type code from the launching Intent, defaulting to 0; only the title text is derived from it
     * here, and it is passed unchanged to ImagineSizeFitUtils.
     */
    var ActivityType=0
    /**
     * Location of the restored image; it is shown in the second thumbnail and is the file copied
     * when saving.
     */
    var path = ""
    var originalPath = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UIUtils.setTranslucentStatus(this,false);
        UtilsStatusBarColor.setStatusTextColor(true,this)
        setContentView(R.layout.activity_photo_restoration_deatil)
        initToolBar(R.layout.activity_title_base_restore)

        ActivityType=intent.getIntExtra("ActivityType",0)
        // A missing extra becomes the four-character text "null", not an empty string, because
        // calling toString on a null String? returns that text.
        path = intent.getStringExtra("path").toString()
        originalPath = intent.getStringExtra("originalPath").toString()
        setView()
    }

    private fun setView() {
        leftImg.setOnClickListener(this)
        centerTxt.text=ImagineSizeFitUtils.get().getTypeName(ActivityType)
        statusBottomLines.visibility=View.GONE

        // With disk caching off, every load reads the file again instead of reusing a stored copy.
        // The same options are built again in flLayout2 and in onClick.
        var mGlideOption = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        mGlideOption.dontAnimate()
            .error(R.drawable.default_null_icon)
        // This first load of originalPath into the preview is overtaken by flLayout2 below, so the
        // screen opens with the result selected.
        Glide.with(this).load(originalPath)
            .apply(mGlideOption).into(findViewById<ImageView>(R.id.iv_topimg))

        Glide.with(this).load(originalPath).apply(mGlideOption).into(findViewById(R.id.iv_img1))
        Glide.with(this).load(path).apply(mGlideOption).into(findViewById(R.id.iv_img2))

        findViewById<FrameLayout>(R.id.fl_layout1).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_layout2).setOnClickListener(this)
        findViewById<CustomTextView>(R.id.ctv_connect_customer).setOnClickListener(this)
        findViewById<TextView>(R.id.back_home).setOnClickListener(this)
        findViewById<TextView>(R.id.custom_tv).setOnClickListener(this)

       // Must run after the thumbnails are bound, so that the preview and the markers start in the
       // "result selected" state.
       flLayout2()
        rightTxt.setOnClickListener(this)
    }

    /**
     * Selects the result. It loads path into the preview, then shows the second marker and hides
     * the first. It is called from setView and from the fl_layout2 click.
     */
    private fun flLayout2(){
        var mGlideOption = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        mGlideOption.dontAnimate()
            .error(R.drawable.default_null_icon)
        Glide.with(this).load(path).apply(mGlideOption)
            .into(findViewById<ImageView>(R.id.iv_topimg))

        findViewById<CustomTextView>(R.id.ctv_kuang1).visibility = View.GONE
        findViewById<CustomTextView>(R.id.ctv_kuang2).visibility = View.VISIBLE

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_basetitle_leftbackimg->{
                finish()
            }

            // Mirror of flLayout2: it puts the source photo in the preview and moves the marker to
            // the first thumbnail.
            R.id.fl_layout1 ->{
                var mGlideOption = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                mGlideOption.dontAnimate()
                    .error(R.drawable.default_null_icon)
                Glide.with(this).load(originalPath).apply(mGlideOption).into(findViewById(R.id.iv_topimg))
                findViewById<CustomTextView>(R.id.ctv_kuang1).visibility = View.VISIBLE
                findViewById<CustomTextView>(R.id.ctv_kuang2).visibility = View.GONE

            }

            R.id.fl_layout2 ->{
                flLayout2()
            }

            R.id.ctv_connect_customer ->{
                FufeiCommonKFUtil.openCustom(this)
            }

            // Starts MainActivity without calling finish, so this screen stays on the back stack.
            R.id.back_home ->{
                startActivity(
                    Intent(
                        this,
                        MainActivity::class.java
                    )
                )
            }

            R.id.custom_tv->{
                val intent = Intent(this, PhotoRestorationCaseNewActivity::class.java)
                intent.putExtra("ActivityType", 2)
                startActivity(intent)
            }

            // Save action. Non-VIP users go to toPay and nothing is saved. isFastDoubleClick drops
            // repeated taps, so one tap produces one copy.
            R.id.tv_basetitle_righttxt->{
                if (!isVip) {
                    toPay()
                    return
                }
                if (!isFastDoubleClick()) {
                    var oldFilePath = FileUtil.getRootFilePath(
                        this,
                        getString(R.string.app_name)
                    ) + TimeUtil.getStringDateFile() + ".png"
                    // The name depends only on the current time, so if a file with that name
                    // already exists the loop keeps rebuilding it until TimeUtil returns a
                    // different string.
                    while (File(oldFilePath).exists()) {
                        oldFilePath = FileUtil.getRootFilePath(
                            this,
                            getString(R.string.app_name)
                        ) + TimeUtil.getStringDateFile() + ".png"
                    }
                    FileUtil.copy(path, oldFilePath)
                    this.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + File(oldFilePath).absolutePath)
                        )
                    )
                    ToastUtil.toast("已保存到相册")
                }
            }
        }
    }
}
