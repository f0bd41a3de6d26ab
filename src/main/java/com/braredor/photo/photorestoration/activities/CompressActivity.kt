/*
 * Shrinks a picture given by path toward a percentage of its file size and opens ResultActivity on
 * the saved JPEG. setData previews the image with Glide, decodes it once into sourceBitmap and
 * shows its pixel dimensions and file size. onClick checks membership, the path and the typed
 * percentage. It then asks BitmapUtils.compressBitmap for a bitmap near the target size and writes
 * it through saveImage.
 */
package com.braredor.photo.photorestoration.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.util.BitmapUtils
import com.braredor.photo.photorestoration.util.FileSizeUtil
import com.braredor.photo.photorestoration.util.FileUtil
import com.braredor.photo.photorestoration.util.TimeUtil
import com.braredor.photo.photorestoration.util.ToastUtil
import com.braredor.photo.photorestoration.util.Tools
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CompressActivity : BaseActivity(), View.OnClickListener {
    lateinit var imageView: ImageView
    lateinit var txt_Info: TextView
    lateinit var editText: EditText
    private var imagePath: String? = null
    /**
     * Decoded once in setData and reused on every click; null if the path cannot be decoded.
     */
    private var sourceBitmap: Bitmap? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compress)
        setView()
        inti()
        setData()
    }

    private fun setView() {
        getCenterTxt().setText("图片压缩")
        txt_Info = findViewById(R.id.txt_info)
        editText = findViewById(R.id.et_one)
        imageView = findViewById(R.id.img)
        getLeftImg().setOnClickListener(this)
        findViewById<TextView>(R.id.txt_set).setOnClickListener(this)
    }

    private fun inti() {
        imagePath = intent.getStringExtra("imaginePath")
    }

    fun setData() {
        // The Kotlin string "\\\\" is a regex matching one literal backslash, so every backslash
        // is removed before any load.
        imagePath = imagePath?.replace("\\\\".toRegex(), "")
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        options.dontAnimate()
        options.error(R.drawable.default_null_icon)
        Glide.with(this).load(imagePath).apply(options).into(imageView)

        sourceBitmap = BitmapFactory.decodeFile(imagePath)
        // inJustDecodeBounds reads only the image header, filling outWidth and outHeight without
        // allocating pixels.
        val options2 = BitmapFactory.Options()
        options2.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options2)
        val height = options2.outHeight
        val width = options2.outWidth
        txt_Info.text =
            "图片信息: 尺寸" + width + "X" + height + "PX  大小" + FileSizeUtil.getFileSize(imagePath) / 1024 + "Kb"
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_basetitle_leftbackimg -> finish()
            R.id.txt_set -> {
                if (!isVip()) {
                    toPay()
                    return
                }
                if (Tools.getInstence().isEmpty(imagePath)) {
                    ToastUtil.toast("未检测到图片！")
                    return
                }
                // trim drops spaces and every control character, that is any char up to ' '.
                if (Tools.getInstence().isEmpty(editText.text.toString().trim { it <= ' ' })) {
                    ToastUtil.toast("请输入压缩比例!")
                    return
                }
                // Only values above 100 are rejected here, and the text must parse as an integer.
                if (Integer.valueOf(editText.text.toString().trim { it <= ' ' }) > 100) {
                    ToastUtil.toast("比例最大是100!")
                    return
                }
                MobclickAgent.onEvent(this@CompressActivity, "event_4")
                // The target is file size in KB times percent/100: a 400 KB file at 25 gives 400 *
                // 25.0 / 100.0 = 100.0.
                var bitmap = BitmapUtils.compressBitmap(
                    sourceBitmap,
                    (FileSizeUtil.getFileSize(imagePath) / 1024) * (editText.text.toString()
                        .toInt() * 1.0) / 100.0
                )
                var file = saveImage(bitmap)
                // Null means writing the JPEG raised an IOException.
                if (file == null) {
                    ToastUtil.toast("保存失败!")
                    return
                }
                var intent = Intent(this@CompressActivity, ResultActivity::class.java)
                intent.putExtra("file_path", file)
                intent.putExtra("file_free", true)
                startActivity(intent)
            }
        }

    }

    /**
     * Creates the cache image directory if absent and writes the bitmap as JPEG at quality 100
     * under a date-based name. It returns the absolute path, or null on IOException.
     */
    fun saveImage(bitmap: Bitmap): String? {
        var file: File? = File(FileUtil.getCacheImgPath())
        if (!file!!.exists()) {
            file.mkdir()
        }
        var fileName = TimeUtil.getStringDateFile() + ".jpg"
        file = File(file, fileName)
        try {
            var out = FileOutputStream(file)
            // 格式为 JPEG
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            return file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
}
