/*
 * Lets the user resize an image whose path arrives in the intent. It shows a preview along with
 * the original pixel size and file size, and takes a target width and height in two text fields.
 * Each field's watcher strips leading zeros, caps the value at the original dimension, and
 * disables the other field while it holds text. On the set button, Glide decodes the full-size
 * bitmap and the missing dimension is derived from the aspect ratio. big() then scales the bitmap,
 * saveImage() writes it as a JPEG to the cache directory, and the path goes to ResultActivity.
 */
package com.braredor.photo.photorestoration.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.util.FileSizeUtil
import com.braredor.photo.photorestoration.util.FileUtil
import com.braredor.photo.photorestoration.util.LogUtil
import com.braredor.photo.photorestoration.util.TimeUtil
import com.braredor.photo.photorestoration.util.ToastUtil
import com.braredor.photo.photorestoration.util.Tools
import com.umeng.analytics.MobclickAgent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ChangeSizeActivity : BaseActivity(), View.OnClickListener {
    /**
     * Filled by inti() from the "imaginePath" extra; it stays null if the extra is absent. Both
     * the preview and the resize read it.
     */
    private var imagePath: String? = null
    lateinit var imageView: ImageView
    lateinit var ed_One: EditText
    lateinit var ed_Two: EditText
    lateinit var txt_Info: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_size)
        setView()
        // Order matters: setView() must bind the views and inti() must set imagePath before
        // setData() uses either.
        inti()
        setData()
    }

    private fun setView() {
        centerTxt!!.text = "尺寸修改"
        imageView = findViewById(R.id.img)
        ed_One = findViewById(R.id.et_one)
        ed_Two = findViewById(R.id.et_two)
        txt_Info = findViewById(R.id.txt_info)
        leftImg!!.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_set).setOnClickListener(this)
    }

    private fun inti() {
        val intent = intent
        imagePath = intent.getStringExtra("imaginePath")
    }

    fun setData() {
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        options.dontAnimate()
        options.error(R.drawable.default_null_icon)
        Glide.with(this).load(imagePath)
            .apply(options)
            .into(imageView!!)
        val options1 = BitmapFactory.Options()
        // With inJustDecodeBounds only the header is read, so outWidth and outHeight are filled
        // without allocating pixels. If the decode fails, both are -1.
        options1.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options1)
        val height = options1.outHeight
        val width = options1.outWidth
        txt_Info!!.text =
            "图片信息: 尺寸" + width + "X" + height + "PX  大小" + FileSizeUtil.getFileSize(imagePath) / 1024 + "Kb"
        // The width and height captured here are the caps for the two fields. For an
        // 800-pixel-wide image, typing 1000 into ed_One resets it to "800".
        ed_One!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                LogUtil.d("打印变化值ed_Two：" + ed_One!!.text.toString())
            }

            override fun afterTextChanged(editable: Editable) {
                LogUtil.d("打印变化值ed_Two：" + ed_One!!.text.toString())
                // setTxtInputLimit may call setText, which re-enters this watcher. The checks
                // below therefore see the already normalised text.
                setTxtInputLimit(ed_One!!)
                if (!TextUtils.isEmpty(ed_One!!.text.toString().trim { it <= ' ' })) {
                    // While ed_One holds text, ed_Two cannot be edited, so only one dimension is
                    // usually typed and the other is derived on save.
                    ed_Two!!.isEnabled = false
                    if (ed_One!!.text.toString().trim { it <= ' ' }
                            .replace(" ", "")
                            .toFloat() > width) {
                        // setText fires this watcher again, but the new value equals width and is
                        // no longer greater, so the nesting stops after one level.
                        ed_One!!.setText("" + width)
                        ed_One!!.setSelection(ed_One!!.text.toString().length)
                    }
                } else {
                    ed_Two!!.isEnabled = true
                }
            }
        })
        ed_Two!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                LogUtil.d("打印变化值ed_Two：" + ed_Two!!.text.toString())
            }

            override fun afterTextChanged(editable: Editable) {
                setTxtInputLimit(ed_Two!!)
                LogUtil.d("打印变化值ed_Two：" + ed_Two!!.text.toString())
                if (!TextUtils.isEmpty(ed_Two!!.text.toString().trim { it <= ' ' })) {
                    ed_One!!.isEnabled = false
                    if (ed_Two!!.text.toString().trim { it <= ' ' }
                            .replace(" ", "")
                            .toFloat() > height) {
                        ed_Two!!.setText("" + height)
                        ed_Two!!.setSelection(ed_Two!!.text.toString().length)
                    }
                } else {
                    ed_One!!.isEnabled = true
                }
            }
        })
    }

    /**
     * Removes whitespace and leading zeros, so "007" becomes "7" and "000" becomes empty. It
     * rewrites the field only when the result differs from the trimmed input. That condition ends
     * the recursion that setText would otherwise cause through the watchers.
     */
    private fun setTxtInputLimit(edit: EditText) {
        val content = edit.text.toString()
        val trimmed = content.trim { it <= ' ' }.replace(" ", "")
        var rule = trimmed
        if (!TextUtils.isEmpty(rule) == true) {
            while (rule.toString().startsWith("0")) {
                rule = rule.substring(1)
            }
            if (TextUtils.isEmpty(rule.toString()) == true) {
                edit.setText("")
                edit.setSelection(edit.text.toString().length)
            } else if (rule != trimmed) {
                edit.setText(rule)
                edit.setSelection(edit.text.toString().length)
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_basetitle_leftbackimg -> finish()
            R.id.txt_set -> {
                // When isVip is false, toPay() is called and no resize happens.
                if (!isVip) {
                    toPay()
                    return
                }
                if (Tools.getInstence().isEmpty(imagePath)) {
                    ToastUtil.toast("未检测到图片!")
                    return
                }
                // At least one dimension is required; the other is computed from the aspect ratio
                // in onResourceReady.
                if (Tools.getInstence()
                        .isEmpty(ed_One!!.text.toString().trim { it <= ' ' }) && Tools.getInstence()
                        .isEmpty(
                            ed_Two!!.text.toString().trim { it <= ' ' }
                        )
                ) {
                    ToastUtil.toast("图片尺寸至少输入一个!")
                    return
                }
                // asBitmap with SIZE_ORIGINAL asks Glide for the full pixel dimensions, so the
                // scale factors in big() are relative to the true image size.
                Glide.with(this)
                    .asBitmap().load(imagePath)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            ToastUtil.toast("图片加载失败!")
                            // Returning false lets Glide continue its normal failure handling
                            // after the toast.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // The multiplication runs in Float before the division. For a 1200x800
                            // bitmap with 600 typed as width, the height is 600 * 800 / 1200 =
                            // 400.
                            var result: Bitmap?
                            result = if (("" != ed_One!!.text.toString().trim { it <= ' ' }) and ("" != ed_Two!!.text.toString().trim { it <= ' ' })) {
                                big(
                                    resource,
                                    ed_One!!.text.toString().toFloat(),
                                    ed_Two!!.text.toString().toFloat()
                                )
                            } else {
                                // With only ed_Two filled, the width is derived instead. A height
                                // of 400 on 1200x800 gives 400 * 1200 / 800 = 600.
                                if ("" == ed_Two!!.text.toString().trim { it <= ' ' }) {
                                    big(
                                        resource,
                                        ed_One!!.text.toString().toFloat(),
                                        ed_One!!.text.toString()
                                            .toFloat() * resource.height / resource.width
                                    )
                                } else {
                                    big(
                                        resource,
                                        ed_Two!!.text.toString()
                                            .toFloat() * resource.width / resource.height,
                                        ed_Two!!.text.toString().toFloat()
                                    )
                                }
                            }
                            LogUtil.d("打印bitmap大小4：高度：" + result.height + "宽度" + result.width)
                            MobclickAgent.onEvent(this@ChangeSizeActivity, "event_5")
                            // saveImage returns null on an IOException, and that null is what gets
                            // passed as "file_path".
                            val imgPath = saveImage(result)
                            val intent = Intent(this@ChangeSizeActivity, ResultActivity::class.java)
                            intent.putExtra("file_path", imgPath)
                            intent.putExtra("file_free", true)
                            startActivity(intent)
                            // Returning false lets Glide still deliver the bitmap to the target
                            // after this callback.
                            return false
                        }
                    }).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            }
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG, named from TimeUtil.stringDateFile, into
     * FileUtil.cacheImgPath. It returns the absolute path, or null if writing throws an
     * IOException.
     */
    fun saveImage(bmp: Bitmap): String? {
        val dir = File(FileUtil.cacheImgPath)
        if (!dir.exists()) {
            // mkdir creates only the last directory level, so the parent path must already exist
            // for the write to succeed.
            dir.mkdir()
        }
        val file = File(dir, TimeUtil.stringDateFile + ".jpg")
        return try {
            // use closes the stream even when compress or flush throws.
            FileOutputStream(file).use { out ->
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
            file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Scales the bitmap to the requested size by applying per-axis factors (target divided by
     * current size) through a Matrix. Resizing a 1200-wide image to 600 gives a scaleWidth of 0.5.
     * Unequal factors stretch the image.
     */
    fun big(bitmap: Bitmap, widthNew: Float, heightNew: Float): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val matrix = Matrix()
        val scaleWidth = widthNew / width
        val scaleHeight = heightNew / height
        // 缩放图片
        matrix.postScale(scaleWidth, scaleHeight)
        LogUtil.d("打印bitmap:", "scaleWidth:$scaleWidth  scaleHeight:$scaleHeight")
        // A bitmap with a zero dimension would divide by zero above, so it is returned unchanged.
        return if (width < 1 || height < 1) {
            bitmap
        } else try {
            // The filter flag set to true makes the scaled copy use bilinear filtering instead of
            // nearest-pixel sampling.
            val newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
            newbm
        } catch (e: Exception) {
            // Any failure in createBitmap, for instance one that would produce a zero-size result,
            // falls back to the unscaled bitmap, so the caller always receives a bitmap.
            bitmap
        }
    }
}
