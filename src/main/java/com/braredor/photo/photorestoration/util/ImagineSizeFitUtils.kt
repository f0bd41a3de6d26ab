/*
 * Checks a cropped Bitmap against the size limits of a numbered processing type, resizes it when
 * needed, and reports the outcome through onFitCallBack. onFitDo picks the limits for the type and
 * sends the bitmap to one of three strategies. onImgXiufu caps the area and then the longer side,
 * wusunfangda caps only the area, and renXiangDongMan caps only the longer side. Every downscale
 * goes through zoomImg. Instances hold no state, so the one shared through get can be used for any
 * number of calls.
 */
package com.braredor.photo.photorestoration.util

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build

class ImagineSizeFitUtils {
    /**
     * A strategy call ends in exactly one of these methods: onSuccess with the bitmap to use, or
     * isSizeNotFit with a user-facing message, never both.
     */
    interface onFitCallBack {
        fun onSuccess(bm: Bitmap)
        fun isSizeNotFit(txt: String)
    }
    companion object {
        private var util: ImagineSizeFitUtils? = null
        /**
         * Creates the instance on the first call and hands back that same object on later calls.
         */
        fun get(): ImagineSizeFitUtils {
            if (util == null) {
                util = ImagineSizeFitUtils()
            }
            return util ?: throw NullPointerException();
        }
    }

    /**
     * Type codes not listed here, such as 19, 20 or any negative value, fall through every branch
     * and return without invoking the callback. Types 0 and 7 share the same limits.
     */
    public fun onFitDo(crop: Bitmap, type: Int, callback: onFitCallBack) {
        if(type==0||type==7){//模糊照片修复
            //面积：小于等于921600；边长小于4096以内，长宽比小于3，边长大于长度时，边长大于等于64，反之
            onImgXiufu(crop, type, callback,921600f, 4096, 64)
        }else if (type==1){//黑白照片上色
            //长宽均小于800;边长小于800以内，长宽比小于3，边长大于长度时，边长大于等于64，反之
            renXiangDongMan(crop, type,callback,800,64)
        }else if (type==2){//人像动漫化
            //长宽均小于4096;边长小于4096以内，长宽比小于3，边长大于长度时，边长大于等于64，反之
            LogUtil.d("打印bitmap大小2："+getBitmapSize(crop))
            renXiangDongMan(crop, type, callback,4096,64)
        }else if (type == 10//卡通画
            || type ==11//铅笔画
            || type ==12//哥特油画
            ||type==13//彩色糖块油画
            ||type ==14//彩色铅笔画
            ||type==15//呐喊油画
            ||type==16//神奈川冲浪油画
            ||type==17//奇异油画
            ||type==18//薰衣草油画
        ){
            //面积：小于等于4000000；边长小于4096以内，长宽比小于3，边长大于长度时，边长大于等于50，反之
            onImgXiufu(crop, type, callback,4000000F, 4096, 50)
        }else if (type==3){//图像去雾
            //长宽均小于4096;边长小于4096以内，长宽比小于3，边长大于长度时，边长大于等于200，反之
            renXiangDongMan(crop, type, callback,4096,200)
        }else if(type==8){//图像对比度增强
            //长宽均小于4096;边长小于4096以内，长宽比小于3，边长大于长度时，边长大于等于64，反之
            renXiangDongMan(crop, type, callback,4096,64)
        }else if (type==6){//图像无损放大

            // This strategy gets only an area limit, so no aspect-ratio or minimum-side check
            // applies to this type.
            wusunfangda(crop, type, callback,2560000F)
        }else if (type==5){//上色图像恢复
            //长宽均小于4096;边长小于4096以内，长宽比小于3，边长大于长度时，边长大于等于64，反之
            renXiangDongMan(crop, type, callback,4096,64)
        }else if (type==4){//图像修复
            //边长小于2000以内，长宽比小于3，边长大于长度时，边长大于等于100，反之
            renXiangDongMan(crop, type, callback,2000,100)
        }else if (type==9) {//图像色彩增强
            //面积：小于等于4000000；边长小于2049以内，长宽比小于3，边长大于长度时，边长大于等于64，反之
            onImgXiufu(crop, type, callback,4000000F,2049,64)
        }
    }

    /**
     * First shrinks the bitmap until width times height is below maxArea, keeping the aspect
     * ratio. Then it caps the longer side at maxSide and rejects a shorter side below minSide.
     */
    private fun onImgXiufu(crop: Bitmap, type: Int, callback: onFitCallBack?,maxArea:Float,maxSide:Int,minSide:Int){
        var crop = crop
        var originW = crop.width
        var originH = crop.height
        var big = if (originW > originH) {
            originW.toFloat()
        } else {
            originH.toFloat()
        }
        var small = if (originW > originH) {
            originH.toFloat()
        } else {
            originW.toFloat()
        }
        // The longer side divided by the shorter must stay under 3. For example, 3000x1000 gives
        // exactly 3.0 and is rejected before any resizing.
        if (big / small >= 3) { //对图片大小进行处理
            callback?.isSizeNotFit("请保持长宽比在3:1以内")
            return
        }
        var saveWidth = originW
        var saveHeight = originH
        // Steps the longer side down one pixel at a time and derives the other side with integer
        // division. Example with maxArea 921600 and a 2000x1000 image: at i=1357 the height is 678
        // and the area is 920046, which is the first value below the limit. The loop also stops at
        // minSide even if the area still exceeds maxArea. If the longer side starts below minSide,
        // the loop is skipped and the original size is passed to zoomImg.
        if (originW.toFloat() * originH > maxArea) {//对图片大小进行处理
            if (originW > originH) {
                if (originW >= minSide) {
                    for (i in originW downTo minSide) {
                        saveWidth = i
                        saveHeight = originH * i / originW
                        if (saveWidth * saveHeight < maxArea
                            || saveWidth == minSide
                        ) {
                            break
                        }
                    }
                }
            } else {
                if (originH >= minSide) {
                    for (i in originH downTo minSide) {
                        saveHeight = i
                        saveWidth = originW * i / originH
                        if (saveHeight * saveWidth < maxArea ||
                            saveHeight == minSide
                        ) {
                            break
                        }
                    }
                }
            }
            crop = zoomImg(crop, saveWidth, saveHeight)
        }
        // The side checks use the dimensions after the area step. The minSide test reads
        // originW/originH as they were before any maxSide cap below.
        originW = crop.width//此时为crop处理后的宽高
        originH = crop.height
        var success = true

        if (originW > originH) {
            if (originW > maxSide) {
                saveWidth = maxSide//修改后的宽
                saveHeight = originH * saveWidth / originW//修改后的高度
                crop = zoomImg(crop, saveWidth, saveHeight)
                LogUtil.d("打印bitmap大小3：高度：" + crop?.height + "宽度"+crop?.width)
            }
            if (originH < minSide) {
                callback?.isSizeNotFit("图片高度过低，请重新裁剪")
                success = false
            }
        } else {
            if (originH > maxSide) {
                saveHeight = maxSide
                saveWidth = originW * saveHeight / originH
                crop = zoomImg(crop, saveWidth, saveHeight)
                LogUtil.d("打印bitmap大小4：高度：" + crop?.height + "宽度"+crop?.width)
            }
            if (originW < minSide) {
                callback?.isSizeNotFit("图片宽度过低，请重新裁剪")
                success = false
            }
        }

        // If a minSide check failed, onSuccess is skipped because isSizeNotFit has already been
        // called.
        if (success) {
            callback?.onSuccess(crop)
        }
    }

    /**
     * Unlike onImgXiufu, the loop runs down to a fixed 64 and there is no aspect check. Example
     * with 2000x2000 and maxArea 2560000: a square takes the else branch, and i=1599 gives
     * 1599x1599 = 2556801, the first area under the limit. A bitmap already within the area is
     * returned unchanged.
     */
    private fun wusunfangda(crop: Bitmap, type: Int, callback: onFitCallBack?,maxArea:Float) {
        val originW = crop.width
        val originH = crop.height
        var saveWidth = originW
        var saveHeight = originH
        if (originW.toFloat() * originH > maxArea) {//对图片大小进行处理
            if (originW > originH) {
                for (i in originW downTo 64) {
                    saveWidth = i
                    saveHeight = originH * i / originW
                    if (saveWidth * saveHeight < maxArea
                    ) {
                        break
                    }
                }
            } else {
                for (i in originH downTo 64) {
                    saveHeight = i
                    saveWidth = originW * i / originH
                    if (saveHeight * saveWidth < maxArea
                    ) {
                        break
                    }
                }
            }
            val bitmap = zoomImg(crop, saveWidth, saveHeight) //改变比率大小
            if (saveWidth * saveHeight < maxArea) {
                callback?.onSuccess(bitmap)
            } else {
                callback?.isSizeNotFit("图像宽高比例过大")
            }
        } else {
            callback?.onSuccess(crop)
        }
    }

    //人像动漫化、上色、去雾、修复图像
    private fun renXiangDongMan(crop: Bitmap, type: Int, callback: onFitCallBack?,maxSide:Int,minSide:Int) {
        // Same aspect and side rules as the second half of onImgXiufu, but with no area step. crop
        // is reassigned so that a capped copy replaces the input.
        var crop = crop
        var originW = crop.width
        var originH = crop.height
        var big = if (originW > originH) {
            originW.toFloat()
        } else {
            originH.toFloat()
        }
        var small = if (originW > originH) {
            originH.toFloat()
        } else {
            originW.toFloat()
        }
        if (big / small >= 3) { //对图片大小进行处理
            callback?.isSizeNotFit("请保持长宽比在3:1以内")
            return
        }
        var saveWidth = originW
        var saveHeight = originH
        var success = true

        // Example with maxSide 800 and a 1200x900 image: the width is capped to 800 and the height
        // becomes 900*800/1200 = 600. The original height 900 then passes a minSide of 64.
        if (originW > originH) {
            if (originW > maxSide) {
                saveWidth = maxSide//修改后的宽
                saveHeight = originH * saveWidth / originW//修改后的高度
                crop = zoomImg(crop, saveWidth, saveHeight)
                LogUtil.d("打印bitmap大小3：高度：" + crop?.height + "宽度"+crop?.width)
            }
            if (originH < minSide) {
                callback?.isSizeNotFit("图片高度过低，请重新裁剪")
                success = false
            }
        } else {
            if (originH > maxSide) {
                saveHeight = maxSide
                saveWidth = originW * saveHeight / originH
                crop = zoomImg(crop, saveWidth, saveHeight)
                LogUtil.d("打印bitmap大小4：高度：" + crop?.height + "宽度"+crop?.width)
            }
            if (originW < minSide) {
                callback?.isSizeNotFit("图片宽度过低，请重新裁剪")
                success = false
            }
        }

        if (success) {
            callback?.onSuccess(crop)
        }
    }
    /**
     * Scales the bitmap to f by f2 pixels using separate x and y factors, so the aspect ratio may
     * change. If createBitmap throws, the exception is swallowed and the input bitmap is returned
     * as is.
     */
    fun big(bitmap: Bitmap, f: Float, f2: Float): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val matrix = Matrix()
        matrix.postScale(f / width, f2 / height)
        var createBitmap: Bitmap = bitmap
        if (width >= 1 && height >= 1) {
            try {
                createBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
            } catch (e: Exception) {
            }
        }
        val createBitmap2: Bitmap = createBitmap
        return createBitmap2
    }

    // 把原图缩放至目标大小
    private fun zoomImg(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        // 获得图片的宽高
        val width = bm.width
        val height = bm.height
        // 计算缩放比例
        val scaleWidth = newWidth.toFloat() / width
        // The factors are target size over current size. For example, 2000x1000 to 1357x678 gives
        // 0.6785 and 0.678. The bitmap is created with filtering enabled.
        val scaleHeight = newHeight.toFloat() / height
        // 取得想要缩放的matrix参数
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)

        LogUtil.d("打印bitmap:","scaleWidth:"+scaleWidth+"  scaleHeight:"+scaleHeight)
        var createBitmap: Bitmap = bm
        // Bitmaps with a side under 1 are returned unscaled. There is no try/catch here, so
        // createBitmap failures propagate to the caller.
        if (width >= 1 && height >= 1) {
            createBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
        }
        return createBitmap
    }

    /**
     * Returns memory use in bytes. From API 19, allocationByteCount can exceed byteCount when a
     * bitmap reuses a larger buffer. Below API 12, rowBytes times height is the count.
     */
    fun getBitmapSize(bitmap: Bitmap): Int {
        //API 12: 该图片的字节数 = bitmap.getByteCount(); API 19: 允许存放bitmap的字节数 = bitmap.getAllocationByteCount()
        return if (Build.VERSION.SDK_INT >= 19) { // API 19
            bitmap.allocationByteCount
        } else {
            if (Build.VERSION.SDK_INT >= 12) { // API 12
                bitmap.byteCount
            } else bitmap.rowBytes * bitmap.height
        }
    }
    /**
    0 =模糊照片修复
    1 =黑白照片上色
    2 =人像动漫化
    3 =图像去雾
    4 =图像修复
    5 =上色图像恢复
    6 =图像无损放大
    7 =图像清晰度增强
    8 =图像对比度增强
    9 =图像色彩增强
     */
    fun getTypeName(type:Int):String{
        // Maps codes 0 through 20 to display names. The KDoc above lists only 0 through 9. Any
        // other code gets the default name from the else branch.
        var txt = ""
        when(type){
            0->txt="模糊照片修复"
            1->txt="黑白照片上色"
            2->txt ="人像动漫化"
            3->txt ="图像去雾"
            4->txt ="图像修复"
            5->txt ="上色图像恢复"
            6->txt ="图像无损放大"
            7->txt ="图像清晰度增强"
            8->txt ="图像对比度增强"
            9->txt ="图像色彩增强"
            10->txt ="卡通画"
            11->txt ="铅笔画"
            12->txt ="哥特油画"
            13-> txt ="彩色糖块油画"
            14-> txt ="彩色铅笔画"
            15-> txt ="呐喊油画"
            16-> txt ="神奈川冲浪油画"
            17-> txt ="奇异油画"
            18-> txt ="薰衣草油画"
            19-> txt ="照片动漫化"
            20-> txt ="照片动态"
            else -> txt="照片修复"
        }
        return txt
    }
}
