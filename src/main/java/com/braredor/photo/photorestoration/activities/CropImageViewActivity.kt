/*
 * Lets the user crop a photo whose file path arrives in the "path" extra, then hands the saved
 * result to the next screen. Files over the size limit are rejected, and the rest are decoded on a
 * ThreadManager worker, turned upright from their EXIF orientation and shown in the CropImageView.
 * The user can rotate by 90 degrees or reset the selection to the whole image; every rotation
 * replaces the shared bitmap field and reloads the view. Cropping, size fitting through
 * ImagineSizeFitUtils and saving the JPEG run off the UI thread. The loading dialog is then
 * dismissed and the next activity is chosen on the UI thread according to the "ActivityType"
 * extra.
 */
package com.braredor.photo.photorestoration.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.basic.util.ThreadManager
import com.braredor.photo.photorestoration.bean.EventBusCode
import com.braredor.photo.photorestoration.bean.EventMessage
import com.braredor.photo.photorestoration.util.EventBusUtils
import com.braredor.photo.photorestoration.util.FileUtil
import com.braredor.photo.photorestoration.util.ImagineSizeFitUtils
import com.braredor.photo.photorestoration.util.LogUtil
import com.braredor.photo.photorestoration.util.TimeUtil
import com.braredor.photo.photorestoration.util.ToastUtil
import com.braredor.photo.photorestoration.view.imageSlected.CropImageView
import com.braredor.photo.photorestoration.util.BitmapUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

//裁剪图片
class CropImageViewActivity : BaseActivity(), View.OnClickListener {
    lateinit var ivCrop: CropImageView //裁剪View
    lateinit var mLeftTxt: TextView//左旋90
    lateinit var mRightTxt: TextView
    lateinit var mNextTxt: TextView
    var imaginePath: String? = null
    /**
     * Holds the image currently in the crop view; rotation swaps in a new instance and recycles
     * the old one, so no other reference to the previous bitmap may be kept.
     */
    var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_imagine)
        imaginePath = intent.getStringExtra("path")
        // Finishing here happens before findView, so the lateinit views are never set on this
        // path.
        if (imaginePath == null || imaginePath == "") {
            finish()
            ToastUtil.toast("未选择图片或图片已被删除")
            return
        }
        findView()
        //判断大小是否合适不合适弹窗提示返回
        if (!PictureIsSizeFit(imaginePath!!, 10 * 1024 * 1024)) {
            ToastUtil.toast("所选图片过大、暂时不支持剪切！")
            finish()
            return
        }
        inti()
    }

    fun findView() {
        ivCrop = findViewById(R.id.iv_crop)
        mLeftTxt = findViewById(R.id.tv_crop_imagineview_left)
        mRightTxt = findViewById(R.id.tv_crop_imagineview_right)
        mNextTxt = findViewById(R.id.tv_crop_imagineview_next)
        // leftImg and centerTxt belong to the BaseActivity title bar; leftImg's clicks go to the
        // same onClick as the crop buttons.
        leftImg.setOnClickListener(this)
        centerTxt.text = "选择裁剪区域"
        mLeftTxt.setOnClickListener(this)
        mRightTxt.setOnClickListener(this)
        mNextTxt.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_crop_imagineview_all).setOnClickListener(this)
    }

    fun inti() {
        showLoadingDialog("获取图片中")
        // Decoding a large file can be slow, so it runs on the pool, and every later view or
        // bitmap step is posted back with runOnUiThread.
        ThreadManager.getInstance().execute {
            try {
                val path = imaginePath
                bitmap = BitmapFactory.decodeFile(path)
                // If decodeFile returns null, the !! here throws, and the catch below shows the
                // failure toast and closes the screen.
                LogUtil.d("打印bitmap大小0：" + ImagineSizeFitUtils.get().getBitmapSize(bitmap!!))
                runOnUiThread {
                    if (bitmap == null) {
                        ToastUtil.toast(this@CropImageViewActivity, "获取图片失败")
                        finish()
                        return@runOnUiThread
                    } else {
                        val exif = getExifOrientation(path!!)
                            // Only the non-zero degrees from getExifOrientation lead to a rotated
                            // bitmap; 0 keeps the decoded one.
                            if (	exif > 0) {
                                bitmap = BitmapUtils.rotaingImageView(
                                    exif,
                                    bitmap!!
                                )
                            }
                    }
                    setbitampToCrop(bitmap!!)
                    dismissDialog()
                }
            } catch (e: Exception) {
                runOnUiThread {
                    ToastUtil.toast(this@CropImageViewActivity, "获取图片失败")
                    finish()
                }
            }
        }
    }

    /**
     * Maps EXIF orientation 6 to 90, 3 to 180 and 8 to 270 degrees. Every other value, including a
     * missing tag (-1), an unreadable file or mirrored orientations such as 2, gives 0.
     */
    fun getExifOrientation(filepath: String): Int {
        var degree = 0
        var exif: ExifInterface? = null
        try {
            exif = ExifInterface(filepath)
        } catch (ex: IOException) {
        }
        if (exif != null) {
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
            if (orientation != -1) {
                when (orientation) {
                    6 -> degree = 90
                    3 -> degree = 180
                    8 -> degree = 270
                    else -> {
                    }
                }
            }
        }
        return degree
    }


    /**
     * Loading a bitmap also resets the selection to the full image, so any earlier selection is
     * lost after a rotation. Any exception from the view closes the screen.
     */
    fun setbitampToCrop(bitmap: Bitmap) {
        try {
            ivCrop.setImageToCrop(bitmap)
            ivCrop.setFullImgCrop()
        } catch (e: Exception) {
            ToastUtil.toast("所选图片过大、暂时不支持剪切！")
            finish()
        }
    }

    /**
     * Rotates around the origin with a Matrix; createBitmap shifts the result so it starts at
     * zero, and for ±90 degrees an 800x600 image becomes 600x800.
     */
    private fun rotateBitmap(origin: Bitmap?, alpha: Float): Bitmap? {
        if (origin == null) {
            return null
        }
        val width = origin.width
        val height = origin.height
        val matrix = Matrix()
        matrix.setRotate(alpha)
        // 围绕原地进行旋转
        val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
        // createBitmap can hand back the same instance, and recycling it then would destroy the
        // bitmap being returned.
        if (newBM == origin) {
            return newBM
        }
        origin.recycle()
        return newBM
    }

    override fun onClick(v: View?) {
        // A second click within 500 ms of the last one is dropped, which keeps rapid taps from
        // starting two rotations or two crops.
        if (isFastDoubleClick(false, 500)) {
            return
        }
        when (v?.id) {
            R.id.iv_basetitle_leftbackimg -> {
                finish()
            }
            R.id.tv_crop_imagineview_left -> {
                // A negative angle turns the image counterclockwise, and 90f on the right button
                // turns it clockwise.
                bitmap = rotateBitmap(bitmap, -90f)
                setbitampToCrop(bitmap!!)
            }
            R.id.tv_crop_imagineview_right -> {
                bitmap = rotateBitmap(bitmap, 90f)
                setbitampToCrop(bitmap!!)
            }
            R.id.tv_crop_imagineview_all -> {
                ivCrop.setFullImgCrop()
            }
            R.id.tv_crop_imagineview_next -> {
                // Cropping proceeds only when the crop view reports its selection can be cut.
                if (!ivCrop.canRightCrop()) {
                    Toast.makeText(this, "裁剪失败", Toast.LENGTH_SHORT).show()
                    return
                }
                showLoadingDialog("正在裁剪中", false)
                // The crop, the size fitting and saveImage all run on this worker thread; only the
                // callbacks' UI parts are posted back.
                ThreadManager.getInstance().execute {
                    val bit = ivCrop.crop()
                    LogUtil.d("打印bitmap大小1：" + ImagineSizeFitUtils.get().getBitmapSize(bit))
                    val activityType = intent.getIntExtra("ActivityType", 0)
                    ImagineSizeFitUtils.get()
                        .onFitDo(bit, activityType, object : ImagineSizeFitUtils.onFitCallBack {
                            override fun isSizeNotFit(txt: String) {
                                runOnUiThread {
                                    // An empty message only closes the dialog, without a toast,
                                    // and leaves the user on this screen to try again.
                                    if (!TextUtils.isEmpty(txt)) {
                                        ToastUtil.toast(txt)
                                    }
                                    dismissDialog()
                                }
                            }

                            override fun onSuccess(bm: Bitmap) {
                                goToNextActivity(bm)
                                LogUtil.d("打印bitmap大小5：高度：${bm.height}宽度${bm.width}")
                            }
                        })
                }
            }
        }
    }

    /**
     * Writes the file on the calling worker thread first, so the UI thread only checks the result
     * and navigates.
     */
    private fun goToNextActivity(crop: Bitmap) {
        val filePath = saveImage(crop)
        LogUtil.d("打印bitmap大小6：高度：${crop.height}宽度${crop.width}")
        runOnUiThread {
            dismissDialog()

            // A null path from a failed save, or a file that has disappeared, counts as a failed
            // crop.
            if (TextUtils.isEmpty(filePath) || !File(filePath!!).exists()) {
                Toast.makeText(this@CropImageViewActivity, "裁剪失败", Toast.LENGTH_SHORT).show();
                return@runOnUiThread;
            }
            //进入下一步
            val activityType = intent.getIntExtra("ActivityType", 0)
            // For example, 1 opens SureToRestorationActivity with "ActivityType" = 1, and 12 opens
            // SpecialExportActivity with "flag" = 12 but posts no event, since only values below
            // 10 do. Values outside 0..18 start nothing and leave this screen open.
            when (activityType) {
                0, 1 -> {
                    val nextIntent = Intent(this@CropImageViewActivity, SureToRestorationActivity::class.java)
                    nextIntent.putExtra("path", filePath)
                    nextIntent.putExtra("ActivityType", activityType)
                    startActivity(nextIntent)
                    EventBusUtils.post(EventMessage(EventBusCode.CROP_IMG_SUCCESS, ""))
                }
                in 2..18 -> {
                    val nextIntent = Intent(this@CropImageViewActivity, SpecialExportActivity::class.java)
                    nextIntent.putExtra("path", filePath)
                    nextIntent.putExtra("flag", activityType)
                    startActivity(nextIntent)
                    if (activityType < 10) {
                        EventBusUtils.post(EventMessage(EventBusCode.CROP_IMG_SUCCESS, ""))
                    }
                }

            }
        }
    }


    //将bitmap保存为jpg格式图片
    fun saveImage(bitmap: Bitmap): String? {
        // mkdir creates only the last folder level, so the parent of the cache path must already
        // exist.
        val folder = File(FileUtil.getCacheFilePath())
        if (!folder.exists()) {
            folder.mkdir()
        }
        // The name comes only from TimeUtil's date string, so two saves that get the same string
        // write to the same file.
        val name =TimeUtil.getStringDateFile()+"_Crop.jpg"
        val file = File(folder, name)
        try {
            val out = FileOutputStream(file)
            //格式为JPEG
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            // An IOException skips this return, and the null that follows makes goToNextActivity
            // report a crop failure.
            return file.absolutePath!!
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null;
    }

    //文件限制大小
    fun PictureIsSizeFit(photoPath: String, MaxFileSize: Int): Boolean {
        val fileSize = FileUtil.getFileOrFilesSize(photoPath, 1)
        // A size exactly equal to the limit still passes.
        return !(fileSize > MaxFileSize)
    }




    /**
     * Closes the loading dialog and shows the crop failure toast; both touch views, so it must run
     * on the UI thread.
     */
    private inner class CropFailedRunnable : Runnable {
        override fun run() {
            dismissDialog()
            Toast.makeText(this@CropImageViewActivity, "裁剪失败", Toast.LENGTH_SHORT).show()
        }
    }
}
