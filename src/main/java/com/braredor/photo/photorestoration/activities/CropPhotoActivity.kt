/*
 * Lets the user crop one photo to a chosen pixel size and then opens a result screen with the
 * cropped file. onCreate binds the views, reads the starting path from the "imaginePath" extra,
 * fills a three-column grid with six preset sizes and decodes a screen-sized preview. For VIP
 * users, the action button takes the typed width and height, or else the picked preset, and opens
 * UCrop under request code 200. onActivityResult then sends the cropped file's path to
 * ResultActivity. Choosing again opens SelectedPictureActivity under request code 100 and reloads
 * the preview, so imagePath, width and height are state shared across these steps.
 */
package com.braredor.photo.photorestoration.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.adapter.CropSizeAdapter
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.bean.CropSizeModel
import com.braredor.photo.photorestoration.util.ActivityUtil
import com.braredor.photo.photorestoration.util.FileSizeUtil
import com.braredor.photo.photorestoration.util.FileUtil
import com.braredor.photo.photorestoration.util.PermissionUtils
import com.braredor.photo.photorestoration.util.Tools
import com.braredor.photo.photorestoration.view.CropImageView
import com.braredor.photo.photorestoration.view.CustomTextView
import com.braredor.photo.photorestoration.view.MyGridLayoutManager
import com.braredor.photo.photorestoration.view.imageSlected.ImagineBean
import com.umeng.analytics.MobclickAgent
import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CropPhotoActivity : BaseActivity(), CropImageView.OnBitmapSaveCompleteListener, View.OnClickListener {
    lateinit var cropImageView: CropImageView
    lateinit var edit_Width: EditText
    lateinit var edit_Height: EditText
    lateinit var edit_file_max_size: EditText
    lateinit var edit_file_min_size: EditText
    lateinit var txt_Size: TextView
    /**
     * Filled once from sizeList in setData and handed to the grid adapter.
     */
    lateinit var list: ArrayList<CropSizeModel>
    lateinit var adapter: CropSizeAdapter
    lateinit var recyclerView: RecyclerView
    /**
     * Preset last tapped in the grid. It stays null until a tap, and beginCompress then falls back
     * to the stored width and height.
     */
    var cropSizeModel: CropSizeModel? = null
    /**
     * Result of the preview decode; it becomes null whenever the current path cannot be decoded.
     */
    var mBitmap: Bitmap? = null
    /**
     * Request code given to PermissionUtils when asking for mPermissionList before the picker
     * opens.
     */
    val StoragePermission = 200
    val mPermissionList = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    var imagePath = ""
    var size_Show = ""
    /**
     * Crop size in pixels sent to UCrop. It starts at 0 and keeps its last value between taps.
     */
    var width: Int = 0
    var height: Int = 0
    /**
     * setView must run before setData, which uses the views, and inti must run before it too,
     * since setData adds to list and shows imagePath.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_photo)
        setView()
        inti()
        setData()
    }

    private fun setView() {
        centerTxt.text = "图片裁剪"
        leftImg.setOnClickListener(this)
        findViewById<CustomTextView>(R.id.corp_activity_choose_again).setOnClickListener(this)
        findViewById<TextView>(R.id.corp_activity_deal).setOnClickListener(this)
        cropImageView = findViewById(R.id.cropImg)
        txt_Size = findViewById(R.id.crop_activity_pic_size)
        recyclerView = findViewById(R.id.recyclerview)
        edit_Width = findViewById(R.id.edit_width)
        edit_Height = findViewById(R.id.edit_height)
        edit_file_min_size = findViewById(R.id.edit_file_min_size)
        edit_file_max_size = findViewById(R.id.edit_file_max_size)
    }

    private fun inti() {
        list = ArrayList()
        // A missing extra becomes an empty path, so decoding in initBitamp returns null.
        imagePath = intent.getStringExtra("imaginePath") ?: ""
    }

    fun setData() {
        list.addAll(sizeList)
        cropImageView.setOnBitmapSaveCompleteListener(this)
        adapter = CropSizeAdapter(this)
        // Three columns, so the six presets fill two rows.
        val layoutManager1 = MyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        layoutManager1.setScrollEnabled(true)
        recyclerView.setLayoutManager(layoutManager1)
        adapter.setList(list)
        recyclerView.setAdapter(adapter)
        // Runs after setView, since it writes to txt_Size and cropImageView.
        initBitamp()
        // The callback only records the choice; nothing is cropped until the action button is
        // tapped.
        adapter.setItemClickInterface(object : CropSizeAdapter.itemClickInterface {
            override fun select(cropSizeModel: CropSizeModel) {
                this@CropPhotoActivity.cropSizeModel = cropSizeModel
            }
        })
    }

    private fun initBitamp() {
        size_Show = FileSizeUtil.getAutoFileOrFilesSize(imagePath)
        val options = BitmapFactory.Options()
        // The first pass fills only outWidth and outHeight without allocating pixels, so the
        // sample size can be picked before the real decode.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        val dm = resources.displayMetrics
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels
        options.inSampleSize = calculateInSampleSize(options, screenWidth, screenHeight)
        options.inJustDecodeBounds = false
        mBitmap = BitmapFactory.decodeFile(imagePath, options)
        // On a failed decode, the label and preview keep showing the previous photo.
        if (Tools.getInstence().isEmpty(mBitmap)) {
            return
        }
        // These dimensions are those of the decoded, possibly subsampled bitmap, while size_Show
        // is the string FileSizeUtil gives for the file on disk.
        txt_Size.text = "图片信息：尺寸" + mBitmap!!.width + "×" + mBitmap!!.height + "px" + "\t" + "|" + "\t" + "大小:" + size_Show
        // Turns the preview by the angle FileUtil.getBitmapDegree reports for the file, so it
        // appears upright.
        cropImageView.setImageBitmap(cropImageView.rotate(mBitmap, FileUtil.getBitmapDegree(imagePath)))
    }

    /**
     * Creates the file if it is missing and writes the bitmap into it as PNG. Any IOException or
     * other exception is printed and swallowed, so callers get no failure signal.
     */
    fun SavaImage(bmp: Bitmap, file: File) {
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        var fos: FileOutputStream
        try {
            fos = FileOutputStream(file)
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the opacity of the whole window: 1.0 is opaque and 0.0 is fully transparent.
     */
    fun setBackgroundAlpha(bgAlpha: Float) {
        val lp: WindowManager.LayoutParams = getWindow().getAttributes()
        lp.alpha = bgAlpha
        getWindow().setAttributes(lp)
    }

    /**
     * Takes the larger side of the image and divides it by the matching screen side. For example,
     * 4000×3000 on a 1080×1920 screen: width is larger, so 4000 / 1080 = 3 by integer division.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options,
                              reqWidth: Int, reqHeight: Int): Int {
        val width = options.outWidth
        val height = options.outHeight
        // An image that fits the screen in both directions decodes at full size.
        if (height > reqHeight || width > reqWidth) {
            return if (width > height) {
                width / reqWidth
            } else height / reqHeight
        }
        return 1
    }

    private fun beginCompress() {
        // Typed width and height take priority over a preset, but only when both fields are
        // non-blank.
        if (!Tools.getInstence().isEmpty(edit_Width.text.toString().trim { it <= ' ' }) && !Tools.getInstence().isEmpty(edit_Height.text.toString().trim { it <= ' ' })) {
            // A non-numeric entry such as "12a" returns without opening the cropper.
            width = edit_Width.text.toString().trim { it <= ' ' }.toIntOrNull() ?: return
            height = edit_Height.text.toString().trim { it <= ' ' }.toIntOrNull() ?: return
            ActivityUtil.startUCrop(this, imagePath, 200, width, height)
            return
        }
        // A tapped preset replaces the stored size.
        if (!Tools.getInstence().isEmpty(cropSizeModel)) {
            width = cropSizeModel!!.width
            height = cropSizeModel!!.height
        }
        // With no typed size and no preset, this sends the stored values, which are 0 and 0 on
        // first use.
        ActivityUtil.startUCrop(this, imagePath, 200, width, height)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_basetitle_leftbackimg -> finish()
            // Opens the picker only once the permissions are granted, with a selection limit of
            // one.
            R.id.corp_activity_choose_again -> PermissionUtils.checkAndRequestMorePermissions(this, mPermissionList, StoragePermission, object : PermissionUtils.PermissionRequestSuccessCallBack {
                override fun onHasPermission() {
                    val intent = Intent(this@CropPhotoActivity, SelectedPictureActivity::class.java)
                    intent.putExtra("MaxSlectedNum", 1)
                    startActivityForResult(intent, 100)
                }
            })
            // Users without VIP are sent to payment, and nothing is cropped or logged.
            R.id.corp_activity_deal -> if (!isVip()) {
                toPay()
            } else {
                beginCompress()
                MobclickAgent.onEvent(this, "event_3")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results of either request are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100 -> {
                    // Only the first returned item is used, matching the limit of one set when the
                    // picker was opened.
                    val imagineBeans: ArrayList<ImagineBean>? = data!!.getParcelableArrayListExtra<ImagineBean>("resultList")
                    if (imagineBeans != null && imagineBeans.size > 0) {
                        imagePath = imagineBeans[0].filePath
                    }
                    // Runs even when nothing came back, which just decodes the current path again.
                    initBitamp()
                }
                200 -> {
                    // Reads the cropped file's URI from the UCrop result and turns it into a file
                    // path for ResultActivity.
                    val fileName = FileUtil.getRealFilePath(this, UCrop.getOutput(data!!))
                    val intent = Intent(this@CropPhotoActivity, ResultActivity::class.java)
                    intent.putExtra("file_path", fileName)
                    intent.putExtra("file_free", true)
                    startActivity(intent)
                }

            }
        }
    }

    /**
     * Builds a new list on every read. It holds six presets with codes 0 to 5, whose width and
     * height in pixels match the numbers in their titles.
     */
    val sizeList: ArrayList<CropSizeModel>
        get() {
            val list: java.util.ArrayList<CropSizeModel> = java.util.ArrayList<CropSizeModel>()
            for (i in 0..5) {
                val model = CropSizeModel()
                model.code = i
                if (i == 0) {
                    model.title = "  一寸295*413PX  "
                    model.height = 413
                    model.width = 295
                } else if (i == 1) {
                    model.title = "小一寸260*378PX"
                    model.height = 378
                    model.width = 260
                } else if (i == 2) {
                    model.title = "大一寸390*567PX"
                    model.height = 567
                    model.width = 390
                } else if (i == 3) {
                    model.title = "  二寸413*579PX  "
                    model.height = 579
                    model.width = 413
                } else if (i == 4) {
                    model.title = "小二寸413*531PX"
                    model.height = 531
                    model.width = 413
                } else if (i == 5) {
                    model.title = "大二寸413*626PX"
                    model.height = 626
                    model.width = 413
                }
                list.add(model)
            }
            return list
        }

    override fun onBitmapSaveError(file: File) {

    }

    override fun onBitmapSaveSuccess(file: File) {

    }
}
