/*
 * Converts a picture given by path into JPEG, PNG, WEBP or a hand-built 24-bit BMP, chosen by a
 * radio group, and opens ResultActivity on the written file. onCreate wires the views, reads the
 * path from the intent and previews it with Glide. A tap on the set button checks membership and
 * the path and decodes the bitmap. It then either compresses the bitmap through saveImage or
 * assembles BMP bytes from addBMPImageHeader, addBMPImageInfosHeader and addBMP_RGB. The path and
 * both views are shared state set in onCreate and read by the click handler.
 */
package com.braredor.photo.photorestoration.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.util.FileUtil
import com.braredor.photo.photorestoration.util.TimeUtil
import com.braredor.photo.photorestoration.util.ToastUtil
import com.braredor.photo.photorestoration.util.Tools
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ChangeStyleActivity : BaseActivity(), View.OnClickListener {
    lateinit var imageView: ImageView
    lateinit var group: RadioGroup
    /**
     * Filled from the "imaginePath" extra and may be null; onClick stops with a toast when Tools
     * reports it empty.
     */
    private var imagePath: String? = null
    /**
     * setView must run before setData, which draws into imageView, and inti must run before
     * setData, which loads imagePath.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_style)
        setView()
        inti()
        setData()
    }

    private fun setView() {
        getCenterTxt().setText("格式转换")
        imageView = findViewById(R.id.img)
        group = findViewById(R.id.rg_index)
        getLeftImg().setOnClickListener(this)
        findViewById<TextView>(R.id.txt_set).setOnClickListener(this)
    }

    private fun inti() {
        imagePath = intent.getStringExtra("imaginePath")
    }

    /**
     * Glide caches the transformed resource on disk, skips the fade-in and shows default_null_icon
     * if loading fails.
     */
    fun setData() {
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        options.dontAnimate()
        options.error(R.drawable.default_null_icon)
        Glide.with(this).load(imagePath).apply(options).into(imageView)
    }

    // 从最后一行像素开始，逐像素写入 B、G、R 三个字节
    private fun addBMP_RGB(data: IntArray, width: Int, height: Int): ByteArray {
        val size = data.size
        println(data.size)
        // Each BMP row is padded to a multiple of 4 bytes: width 5 gives 15 pixel bytes,
        // (15+3)/4*4 = 16, so one zero byte ends every row.
        val rowSize = (width * 3 + 3) / 4 * 4
        val nData = ByteArray(rowSize * height)
        var j = 0
        // i starts at the last pixel, and each pass takes the row ending at i, so rows go bottom
        // to top while pixels inside a row go left to right, the order a positive BMP height
        // expects.
        var i = size - 1
        while (i >= 0) {
            val end = i
            val start: Int = i - width + 1
            for (k in start..end) {
                // getPixels yields ARGB ints: the low byte is blue, then green, then red, and
                // alpha is dropped.
                nData[j + 0] = (data[k] shr 0 and 0xff).toByte()
                nData[j + 1] = (data[k] shr 8 and 0xff).toByte()
                nData[j + 2] = (data[k] shr 16 and 0xff).toByte()
                j += 3
            }
            // Skips the row padding, which stays zero from the array allocation.
            j += rowSize - width * 3
            i -= width
        }
        return nData
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_basetitle_leftbackimg -> finish()
            R.id.txt_set -> {
                // Membership is checked first, so non-members are sent to payment even when no
                // picture is present.
                if (!isVip()) {
                    toPay()
                    return
                }
                if (Tools.getInstence().isEmpty(imagePath)) {
                    ToastUtil.toast("未检测到图片！")
                    return
                }
                // decodeFile returns null for a missing or undecodable file.
                var bitmap = BitmapFactory.decodeFile(imagePath)
                if (bitmap == null) {
                    ToastUtil.toast("未检测到图片！")
                    return
                }
                // Stays null when rb_four or no known button is checked; in that case only the
                // rb_four branch below writes anything.
                var compressFormat: Bitmap.CompressFormat? = null
                when (group.checkedRadioButtonId) {
                    R.id.rb_one -> compressFormat = Bitmap.CompressFormat.JPEG
                    R.id.rb_two -> compressFormat = Bitmap.CompressFormat.PNG
                    R.id.rb_three -> compressFormat = Bitmap.CompressFormat.WEBP
                }

                // The analytics event fires before either save, so it is counted even when writing
                // fails.
                MobclickAgent.onEvent(this@ChangeStyleActivity, "event_6")

                if (group.checkedRadioButtonId == R.id.rb_four) {
                    var width = bitmap.width
                    var height = bitmap.height
                    var data = IntArray(width * height)
                    bitmap.getPixels(data, 0, width, 0, 0, width, height)
                    var RGB = addBMP_RGB(data, width, height)
                    // The size field counts the 54 header bytes plus the padded pixel bytes: a 5x2
                    // image gives 54 + 2*16 = 86.
                    var header = addBMPImageHeader(54 + RGB.size)
                    var infosHeader = addBMPImageInfosHeader(width, height)
                    var bmpData = ByteArray(header.size + infosHeader.size + RGB.size)
                    // The pieces land at offsets 0, 14 and 54, the last matching the data offset
                    // written into header[10].
                    System.arraycopy(header, 0, bmpData, 0, header.size)
                    System.arraycopy(infosHeader, 0, bmpData, 14, infosHeader.size)
                    System.arraycopy(RGB, 0, bmpData, 14 + infosHeader.size, RGB.size)
                    try {
                        var path = FileUtil.getCacheImgPath() + TimeUtil.getStringDateFile() + ".bmp"
                        // use closes the stream even when write throws.
                        FileOutputStream(path).use { output -> output.write(bmpData) }
                        var intent = Intent(this@ChangeStyleActivity, ResultActivity::class.java)
                        intent.putExtra("file_path", path)
                        intent.putExtra("file_free", true)
                        startActivity(intent)

                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        ToastUtil.toast("保存失败！")
                    } catch (e: IOException) {
                        e.printStackTrace()
                        ToastUtil.toast("保存失败！")
                    }

                } else if (compressFormat != null) {
                    var file = saveImage(bitmap, compressFormat)
                    var intent = Intent(this@ChangeStyleActivity, ResultActivity::class.java)
                    intent.putExtra("file_path", file)
                    intent.putExtra("file_free", true)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Creates the cache directory if absent and names the file from TimeUtil's date string plus an
     * extension read again from the radio group. It writes at quality 100 and returns the absolute
     * path, or null on IOException.
     */
    fun saveImage(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat): String? {
        var file: File? = File(FileUtil.getCacheImgPath())
        if (!file!!.exists()) {
            file.mkdir()
        }
        // Stays .webp when no known button is checked.
        var head = ".webp"
        when (group.checkedRadioButtonId) {
            R.id.rb_one -> head = ".jpg"
            R.id.rb_two -> head = ".png"
            R.id.rb_three -> head = ".webp"
        }
        var fileName = TimeUtil.getStringDateFile() + head
        file = File(file, fileName)
        try {
            var out = FileOutputStream(file)
            // PNG is lossless and ignores the quality argument.
            bitmap.compress(compressFormat, 100, out)
            out.flush()
            out.close()
            return file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds the 14-byte file header; multi-byte fields are little-endian, so the lowest byte is
     * written first.
     */
    private fun addBMPImageHeader(size: Int): ByteArray {
        var header = ByteArray(14)
        // 文件头
        // 文件标识
        header[0] = 'B'.toByte() // 0X42
        header[1] = 'M'.toByte() // 0X4D
        // 文件大小
        header[2] = (size shr 0 and 0xff).toByte()
        header[3] = (size shr 8 and 0xff).toByte()
        header[4] = (size shr 16 and 0xff).toByte()
        header[5] = (size shr 24 and 0xff).toByte()
        // 保留: 0
        header[6] = 0
        header[7] = 0
        header[8] = 0
        header[9] = 0
        // 实际 RGB 数据的位置,就意味着是 文件头和信息头的总大小 = 14 + 40
        header[10] = 54
        header[11] = 0
        header[12] = 0
        header[13] = 0
        return header
    }

    /**
     * Builds the 40-byte info header for an uncompressed 24-bit image, storing width and height
     * little-endian like the file size.
     */
    private fun addBMPImageInfosHeader(width: Int, height: Int): ByteArray {
        var infos = ByteArray(40)
        // 信息头 大小
        infos[0] = 40
        infos[1] = 0
        infos[2] = 0
        infos[3] = 0
        // 图像宽度
        infos[4] = (width shr 0 and 0xff).toByte()
        infos[5] = (width shr 8 and 0xff).toByte()
        infos[6] = (width shr 16 and 0xff).toByte()
        infos[7] = (width shr 24 and 0xff).toByte()
        // 图像高度
        infos[8] = (height shr 0 and 0xff).toByte()
        infos[9] = (height shr 8 and 0xff).toByte()
        infos[10] = (height shr 16 and 0xff).toByte()
        infos[11] = (height shr 24 and 0xff).toByte()
        // 恒定值
        infos[12] = 1
        infos[13] = 0
        // 色深
        infos[14] = 24
        infos[15] = 0
        // 压缩方式
        infos[16] = 0
        infos[17] = 0
        infos[18] = 0
        infos[19] = 0
        // 实际的RGB数据的大小
        infos[20] = 0x00.toByte()
        infos[21] = 0x00.toByte()
        infos[22] = 0x00.toByte()
        infos[23] = 0x00.toByte()
        // 水平分辨率
        infos[24] = 0xe0.toByte()
        infos[25] = 0x01.toByte()
        infos[26] = 0x00.toByte()
        infos[27] = 0x00.toByte()
        // 垂直分辨率
        infos[28] = 0x02.toByte()
        infos[29] = 0x03.toByte()
        infos[30] = 0x00.toByte()
        infos[31] = 0x00.toByte()
        // 调色板
        infos[32] = 0x00.toByte()
        infos[33] = 0x00.toByte()
        infos[34] = 0x00.toByte()
        infos[35] = 0x00.toByte()
        // 重要的颜色
        infos[36] = 0x00.toByte()
        infos[37] = 0x00.toByte()
        infos[38] = 0x00.toByte()
        infos[39] = 0x00.toByte()
        return infos
    }

}
