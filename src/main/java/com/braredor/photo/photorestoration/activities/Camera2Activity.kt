/*
 * Runs a capture screen that produces one image file and then reports it through the event bus.
 * After the camera and storage permissions are granted, initParams sizes the preview and opens the
 * camera, and intiCameraHelpSetting resolves the output path and the content type, which becomes
 * the mask type. A shutter tap takes a snapshot, which is decoded, turned to portrait if needed,
 * cropped to the mask frame and written as JPEG on a pool thread. A gallery tap copies the picked
 * file to the same path instead. Both paths end in setTakePictureSuccess, which posts
 * TAKE_IMG_SUCCESS and finishes the activity.
 */
package com.braredor.photo.photorestoration.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.adapter.CardTypeRecyclviewAdapter
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.bean.CardTypeBean
import com.braredor.photo.photorestoration.bean.EventBusCode
import com.braredor.photo.photorestoration.bean.EventMessage
import com.braredor.photo.photorestoration.bean.TakePictureSuccess
import com.braredor.photo.photorestoration.util.EventBusUtils
import com.braredor.photo.photorestoration.util.FileUtil
import com.braredor.photo.photorestoration.util.LogUtil
import com.braredor.photo.photorestoration.util.PermissionUtils
import com.braredor.photo.photorestoration.util.TimeUtil
import com.braredor.photo.photorestoration.util.ToastUtil
import com.braredor.photo.photorestoration.util.UIUtils
import com.braredor.photo.photorestoration.util.camera2.CameraThreadPool
import com.braredor.photo.photorestoration.view.imageSlected.ImagineBean
import com.otaliastudios.cameraview.BitmapCallback
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction

import kotlinx.android.synthetic.main.activity_carame2.*

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * One onClick handles the cancel, flash, shutter and gallery taps by switching on the view id;
 * takePhotoPath, contentType and cropMaskView2.maskType are the state that the capture, crop and
 * result steps share.
 */
class Camera2Activity : BaseActivity(), View.OnClickListener {
    companion object {
        /**
         * Intent extra keys: contentType and the output path are read in intiCameraHelpSetting,
         * and startClassName is read in setTakePictureSuccess.
         */
        const val KEY_CONTENT_TYPE = "contentType" //类型
        const val KEY_NATIVE_ENABLE = "nativeEnable"
        const val KEY_NATIVE_MANUAL = "nativeEnableManual"

        /**
         * If this extra is null or empty, intiCameraHelpSetting builds a timestamped path in the
         * image cache directory instead.
         */
        const val KEY_OUTPUT_FILE_PATH = "outputFilePath"

        /**
         * Mask types set from these values in intiCameraHelpSetting: general 0, ID front 1, ID
         * back 2, bank card 11, household register 31 and general card 41; handwriting, translate
         * and unknown values stay 0 and hide the mask.
         */
        const val CONTENT_TYPE_GENERAL = "general" // 照相
        const val CONTENT_TYPE_BANK_CARD = "bankCard" // 银行卡
        const val CONTENT_TYPE_WRITE_HANDWRITINGRECOGNITION = "Write_handwritingrecognition"// 手写识别
        const val CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront" // 身份证正面
        const val CONTENT_TYPE_ID_CARD_BACK = "IDCardBack" // 身份证反面
        const val CONTENT_TYPE_HOUSEID_CARD = "HouseIdCard" // 户口本
        const val CONTENT_TYPE_GENERAL_CARD = "generalcard"//卡片快速识别
        const val CONTENT_TYPE_TEXT_TRANSLATE = "TextTranslate"//文本翻译


        /**
         * The value of this extra is copied with toString() into the result event, so a missing
         * extra arrives as the text "null".
         */
        const val StartClassName = "startClassName"
    }


    /**
     * 权限的处理 start =======
     **/
    val storagePermission = 200

    /**
     * All three permissions are checked together, once before the camera is set up and again
     * before the gallery picker opens.
     */
    val mPermissionList = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /** 权限的处理 end ======= */

    var takePhotoPath: String? = null
    /**
     * Both takePhotoPath above and this field are filled in by intiCameraHelpSetting; contentType
     * is never null after that, which the !! in setTakePictureSuccess depends on.
     */
    private var contentType: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.d("开始初始化：" + System.currentTimeMillis())
        setContentView(R.layout.activity_carame2)
        setView()
    }

    private fun setView() {
        RemoveTopView()
        // The card type list stays hidden unless setRecyclView runs for the general card content
        // type.
        rv_type_selected2.visibility = View.INVISIBLE
        rootview2.setPadding(0, getStatusBarHeight(), 0, 0)
        tv_cancle2.setOnClickListener(this)
        ll_light_button2.setOnClickListener(this)
        takePhotoBtn2.setOnClickListener(this)
        iv_xiangce2.setOnClickListener(this)
        // The mask stays hidden until the permissions are granted; initParams shows it, and the
        // content type may hide it again.
        cropMaskView2.visibility = View.INVISIBLE //是否显示识别框3
        // initParams runs only when every listed permission is held, so the camera is never set up
        // without them; a refusal, remembered or not, shows a toast and closes the screen.
        PermissionUtils.checkMorePermissions(this,
            mPermissionList,
            object : PermissionUtils.PermissionRequestSuccessCallBack,
                PermissionUtils.PermissionCheckCallBack {
                override fun onUserHasAlreadyTurnedDown(vararg permission: String) {
                    ToastUtil.toast("您需开启权限才可使用该功能")
                    finish()
                }

                override fun onUserHasAlreadyTurnedDownAndDontAsk(vararg permission: String) {
                    ToastUtil.toast("您需开启权限才可使用该功能")
                    finish()
                }

                override fun onHasPermission() {
                    initParams()
                }
            })
    }

    private fun initParams() {
        cropMaskView2.visibility = View.VISIBLE //是否显示识别框1
        var screenWidth = UIUtils.getScreenWidth(this)
        // Gives the preview a 9:16 portrait size with integer math, for example a width of 1080
        // gives 1920 and a width of 720 gives 1280.
        var needHeight = screenWidth * 1920 / 1080
        var params = camera.layoutParams
        params.width = screenWidth
        params.height = needHeight
        camera.layoutParams = params
        // This runs once after the first layout. If the container is measured taller than the
        // preview, it is cut to needHeight so that the crop math in cropPicture matches what is
        // shown. The listener then removes itself.
        fl_takePicture_layout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (params.height < fl_takePicture_layout.height) {
                    // This shadows the outer params; a zero weight lets the fixed height apply
                    // inside the LinearLayout parent.
                    var params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 0f
                    )
                    params.height = needHeight;
                    fl_takePicture_layout.layoutParams = params;
                }
                fl_takePicture_layout.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
        })
        // Camera setup is called while the layout listener is still pending, so
        // fl_takePicture_layout may not yet have its final size at this point.
        intiCameraHelpSetting()

    }

    private fun intiCameraHelpSetting() {
        camera.mapGesture(Gesture.PINCH, GestureAction.ZOOM)//手势
        camera.flash = Flash.AUTO
        // Opens the camera on the first setup; onResume opens it again only when it is not already
        // open.
        camera.open()
        camera.playSounds = false
        camera.audio = Audio.OFF
        camera.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
                // Decodes the snapshot into a bitmap bounded by 1080 by 1920. A null bitmap means
                // the decode failed, and the user only sees a toast.
                result.toBitmap(1080, 1920, object : BitmapCallback {
                    override fun onBitmapReady(bitmap: Bitmap?) {
                        if (bitmap != null) {
                            LogUtil.d("获取旋转角度" + result.rotation + "    宽是否大于高 " + (bitmap.width > bitmap.height))
                            // The mask frame is laid out in portrait, so a landscape bitmap is
                            // rotated by -90 degrees first; for example, 1920x1080 becomes
                            // 1080x1920 before cropping.
                            if (bitmap.width > bitmap.height) {
                                val rotaingImageView = rotaingImageView(-90, bitmap)
                                cropPicture(rotaingImageView)
                            } else {
                                cropPicture(bitmap)
                            }
                        } else {
                            ToastUtil.toast("拍照失败")
                        }
                    }
                })
            }
        })

        //下面是处理获取到的数据
        takePhotoPath = intent.getStringExtra(KEY_OUTPUT_FILE_PATH)
        // The file name is rebuilt while a file with that name already exists, so an earlier
        // capture in the cache is not overwritten; the loop only moves on once the time string
        // changes.
        if (isSafeEmpty(takePhotoPath)) {
            takePhotoPath =
                FileUtil.getCacheImgPath() + TimeUtil.getStringDateFile() + ".jpg"
            while (File(takePhotoPath).exists()) {
                takePhotoPath =
                    FileUtil.getCacheImgPath() + TimeUtil.getStringDateFile() + ".jpg"
            }
        }
        contentType = intent.getStringExtra(KEY_CONTENT_TYPE)
        var mType = 0
        if (contentType == null) contentType = CONTENT_TYPE_GENERAL
        // Only the content types listed here get a nonzero mask type; any other string falls to
        // the else branch, keeps type 0 and hides the mask.
        when (contentType) {
            CONTENT_TYPE_GENERAL -> {
                cropMaskView2.visibility = View.INVISIBLE //是否显示识别框2
            }
            CONTENT_TYPE_ID_CARD_FRONT -> {
                mType = 1
            }
            CONTENT_TYPE_ID_CARD_BACK -> {
                mType = 2
            }
            CONTENT_TYPE_BANK_CARD -> {
                mType = 11
            }
            CONTENT_TYPE_HOUSEID_CARD -> {
                mType = 31
            }
            CONTENT_TYPE_GENERAL_CARD -> {
                mType = 41
                setRecyclView()
            }
            CONTENT_TYPE_WRITE_HANDWRITINGRECOGNITION -> {
                cropMaskView2.visibility = View.INVISIBLE //是否显示识别框3
            }
            CONTENT_TYPE_TEXT_TRANSLATE -> {
                cropMaskView2.visibility = View.INVISIBLE //是否显示识别框4
            }
            else -> {
                cropMaskView2.visibility = View.INVISIBLE //是否显示识别框5
            }
        }

        // The mask type chooses the crop branch in cropPicture and is reported as cardType in the
        // result event.
        cropMaskView2.maskType = mType
    }

    /**
     * Fills a horizontal list from R.array.card_type with the first entry preselected, which
     * matches the default mask type 41 set for general cards.
     */
    private fun setRecyclView() {
        rv_type_selected2.visibility = View.VISIBLE
        var layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL     //横向
        rv_type_selected2.layoutManager = layoutManager
        var datas = ArrayList<CardTypeBean>()
        var strings = resources.getStringArray(R.array.card_type)
        for (index in strings.indices) {
            var cardTypeBean = CardTypeBean()
            cardTypeBean.name = strings[index]
            if (index == 0) {
                cardTypeBean.isSelectd = true
            } else {
                cardTypeBean.isSelectd = false
            }
            datas.add(cardTypeBean)
        }

        var adapter = CardTypeRecyclviewAdapter(this, datas)
        rv_type_selected2.adapter = adapter
        // A tap selects exactly one entry and maps its position to a mask type: 0 maps to 41, 1 to
        // 51, 2 to 61, 3 to 21 and 4 to 71, and any other position falls back to 41.
        adapter.setOnItemClickListener(object : CardTypeRecyclviewAdapter.OnRecyclerItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                for (i in 0..(datas.size - 1)) {
                    datas.get(i).isSelectd = false
                }
                datas.get(position).isSelectd = true
                var mType = 41
                when (position) {
                    1 -> {
                        mType = 51
                    }
                    2 -> {
                        mType = 61
                    }
                    3 -> {
                        mType = 21
                    }
                    4 -> {
                        mType = 71
                    }
                }
                // cropPicture reads maskType when the picture arrives, so the type selected at
                // that moment decides the crop.
                cropMaskView2.maskType = mType
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.tv_cancle2 -> { //关闭
                finish()
            }
            R.id.ll_light_button2 -> {
                // The flash cycles AUTO → TORCH → OFF → AUTO; any other mode, such as ON, leaves
                // the flash and the label unchanged.
                when (camera.flash) {
                    Flash.AUTO -> {//自动切换闪光灯模式为常亮
                        camera.flash = Flash.TORCH
                        updateFlashMode()
                    }
                    Flash.OFF -> {//自动切换闪光灯模式为自动
                        camera.flash = Flash.AUTO
                        updateFlashMode()
                    }
                    Flash.TORCH -> {//自动切换闪光灯模式为关闭
                        camera.flash = Flash.OFF
                        updateFlashMode()
                    }
                    else -> {
                    }
                }
            }
            // Deletes any file already at the output path before capturing, so a leftover file
            // never stands in for the new image.
            R.id.takePhotoBtn2 -> {
                if (File(takePhotoPath!!).exists()) {
                    File(takePhotoPath!!).delete()

                }
                // Takes a snapshot of the preview; the image arrives asynchronously in
                // onPictureTaken.
                camera.takePictureSnapshot()
            }
            // Deletes the old output, checks the permissions again, then opens the picker limited
            // to one image with request code 100, which onActivityResult handles.
            R.id.iv_xiangce2 -> { //相册//取值,单选
                if (File(takePhotoPath!!).exists()) {
                    File(takePhotoPath!!).delete()
                }
                PermissionUtils.checkAndRequestMorePermissions(this,
                    mPermissionList,
                    storagePermission,
                    object : PermissionUtils.PermissionRequestSuccessCallBack {
                        override fun onHasPermission() {
                            //选择图片
                            val intent = Intent(this@Camera2Activity, SelectedPictureActivity::class.java)
                            intent.putExtra("MaxSlectedNum",1)
                            startActivityForResult(intent, 100)

                        }
                    })
            }
        }
    }


    /**
     * TORCH or ON shows the lit icon with the label 开启; OFF shows the closed icon with 关闭; every
     * other mode, AUTO here, shows the closed icon with 自动.
     */
    private fun updateFlashMode() {
        if (camera.flash == Flash.TORCH || camera.flash == Flash.ON) {
            iv_light_button2.setImageResource(R.drawable.image_shanguangdeng_light)
            tv_light_button2.text = "开启"
        } else if (camera.flash == Flash.OFF) {
            iv_light_button2.setImageResource(R.drawable.image_shanguangdeng_close)
            tv_light_button2.text = "关闭"

        } else {
            iv_light_button2.setImageResource(R.drawable.image_shanguangdeng_close)
            tv_light_button2.text = "自动"

        }
    }

    /**
     * Only a successful result for request 100 counts. Each picked file is copied to takePhotoPath
     * without cropping before the event is posted. An empty list posts nothing and leaves the
     * screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //图库
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // data!! assumes that a RESULT_OK reply always carries an intent.
            val listExtra = data!!.getParcelableArrayListExtra<ImagineBean>("resultList")
            if (listExtra != null && listExtra.size > 0) {
                for (index in listExtra.indices) {
                    FileUtil.copy(listExtra.get(index).filePath, takePhotoPath)
                }
                setTakePictureSuccess()
            }
        }
    }


    /**
     * Collects the output path, content type, current mask type and start class name into the
     * event, then finishes. It is called on the main thread from onActivityResult and on a pool
     * thread from onSaveBitmap.
     */
    private fun setTakePictureSuccess() {
        var photoSuccess = TakePictureSuccess()
        photoSuccess.filePath = takePhotoPath!!
        photoSuccess.contentType = contentType!!
        photoSuccess.cardType = cropMaskView2.maskType
        photoSuccess.startClassName =intent.getStringExtra(StartClassName).toString()
        EventBusUtils.post(EventMessage(EventBusCode.TAKE_IMG_SUCCESS, photoSuccess))
        finish()
    }

    /**
     * Works in two steps. First it trims the bottom of the bitmap so its shape matches the preview
     * container. Then, for a known mask type, it maps the mask's frame rectangle from view pixels
     * to bitmap pixels and crops to it. Type 0 skips the second step.
     */
    fun cropPicture(bitmap: Bitmap) {
        //按识别框对图片进行裁剪
        var mType = cropMaskView2.maskType
        var pocessBitmap = bitmap
        var heightTakepicture = fl_takePicture_layout.height//获取加载摄像头的高度
        var widthTakePicture = fl_takePicture_layout.width//获取加载摄像头的宽度
        var bitMapWidth = pocessBitmap!!.width
        var bitMapHeight = pocessBitmap!!.height
        // Example: a 1080-wide bitmap in a 1080x1700 container gives 1080*1700/1080 = 1700, which
        // is less than 1920, so the bitmap becomes 1080x1700 cut from the top-left and the bottom
        // 220 rows are dropped.
        var currentBitmapheight = bitMapWidth * heightTakepicture / widthTakePicture
        if (currentBitmapheight < pocessBitmap.height) {

            pocessBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitMapWidth
                , currentBitmapheight
            )
        }
        // Each branch scales the frame coordinates as value * bitmapSize / maskViewSize with
        // integer division. For example, a frame left of 100 in a 1080-wide mask view over a
        // 540-wide bitmap maps to 50.
        if (mType == 1) { //身份证 正面
            var left1 = cropMaskView2.getFrameRect().left
            var top1 = cropMaskView2.getFrameRect().top
            var width1 = cropMaskView2.getFrameRect().right - cropMaskView2.getFrameRect().left
            var height1 = cropMaskView2.getFrameRect().bottom - cropMaskView2.getFrameRect().top
            var measuredWidth1 = pocessBitmap!!.width
            var measuredHeight1 = pocessBitmap!!.height

            pocessBitmap = Bitmap.createBitmap(
                pocessBitmap!!,
                left1 * measuredWidth1 / cropMaskView2.width,
                top1 * measuredHeight1 / cropMaskView2.height,
                width1 * measuredWidth1 / cropMaskView2.width,
                height1 * measuredHeight1 / cropMaskView2.height
            )
        } else if (mType == 2) {//身份证  反面
            var left2 = cropMaskView2.getFrameRect().left
            var top2 = cropMaskView2.getFrameRect().top
            var width2 = cropMaskView2.getFrameRect().right - cropMaskView2.getFrameRect().left
            var height2 = cropMaskView2.getFrameRect().bottom - cropMaskView2.getFrameRect().top
            var measuredWidth2 = pocessBitmap!!.width
            var measuredHeight2 = pocessBitmap!!.height
            pocessBitmap = Bitmap.createBitmap(
                pocessBitmap!!,
                left2 * measuredWidth2 / cropMaskView2.width,
                top2 * measuredHeight2 / cropMaskView2.height,
                width2 * measuredWidth2 / cropMaskView2.width,
                height2 * measuredHeight2 / cropMaskView2.height
            )
        } else if (mType == 11) {//银行卡
            var left3 = cropMaskView2.getFrameRect().left
            var top3 = cropMaskView2.getFrameRect().top
            var width3 = cropMaskView2.getFrameRect().right - cropMaskView2.getFrameRect().left
            var height3 = cropMaskView2.getFrameRect().bottom - cropMaskView2.getFrameRect().top
            var measuredWidth3 = pocessBitmap!!.width
            var measuredHeight3 = pocessBitmap!!.height
            pocessBitmap = Bitmap.createBitmap(
                pocessBitmap!!,
                left3 * measuredWidth3 / cropMaskView2.width,
                top3 * measuredHeight3 / cropMaskView2.height,
                width3 * measuredWidth3 / cropMaskView2.width,
                height3 * measuredHeight3 / cropMaskView2.height
            )
        } else if (mType == 31) {//户口本
            var left4 = cropMaskView2.getFrameRect().left
            var top4 = cropMaskView2.getFrameRect().top
            var width4 = cropMaskView2.getFrameRect().right - cropMaskView2.getFrameRect().left
            var height4 = cropMaskView2.getFrameRect().bottom - cropMaskView2.getFrameRect().top
            var measuredWidth3 = pocessBitmap!!.width
            var measuredHeight3 = pocessBitmap!!.height

            pocessBitmap = Bitmap.createBitmap(
                pocessBitmap!!,
                left4 * measuredWidth3 / cropMaskView2.width,
                top4 * measuredHeight3 / cropMaskView2.height,
                width4 * measuredWidth3 / cropMaskView2.width,
                height4 * measuredHeight3 / cropMaskView2.height
            )
        } else if (mType == 21) {
            var left5 = cropMaskView2.getFrameRect().left
            var top5 = cropMaskView2.getFrameRect().top
            var width5 = cropMaskView2.getFrameRect().right - cropMaskView2.getFrameRect().left
            var height5 = cropMaskView2.getFrameRect().bottom - cropMaskView2.getFrameRect().top
            var measuredWidth5 = pocessBitmap!!.width
            var measuredHeight5 = pocessBitmap!!.height

            pocessBitmap = Bitmap.createBitmap(
                pocessBitmap!!,
                left5 * measuredWidth5 / cropMaskView2.width,
                top5 * measuredHeight5 / cropMaskView2.height,
                width5 * measuredWidth5 / cropMaskView2.width,
                height5 * measuredHeight5 / cropMaskView2.height
            )
        } else if (mType == 41) {//卡片快速识别
            var left6 = cropMaskView2.getFrameRect().left
            var top6 = cropMaskView2.getFrameRect().top
            var width6 = cropMaskView2.getFrameRect().right - cropMaskView2.getFrameRect().left
            var height6 = cropMaskView2.getFrameRect().bottom - cropMaskView2.getFrameRect().top
            var measuredWidth6 = pocessBitmap!!.width
            var measuredHeight6 = pocessBitmap!!.height

            pocessBitmap = Bitmap.createBitmap(
                pocessBitmap!!,
                left6 * measuredWidth6 / cropMaskView2.width,
                top6 * measuredHeight6 / cropMaskView2.height,
                width6 * measuredWidth6 / cropMaskView2.width,
                height6 * measuredHeight6 / cropMaskView2.height
            )
        } else if (mType == 51) {
            // The types that come only from the card list (51, 61 and 71, and 21 above) use the
            // same frame mapping as the document types.
            var left6 = cropMaskView2.getFrameRect().left
            var top6 = cropMaskView2.getFrameRect().top
            var width6 = cropMaskView2.getFrameRect().right - cropMaskView2.getFrameRect().left
            var height6 = cropMaskView2.getFrameRect().bottom - cropMaskView2.getFrameRect().top
            var measuredWidth6 = pocessBitmap!!.width
            var measuredHeight6 = pocessBitmap!!.height

            pocessBitmap = Bitmap.createBitmap(
                pocessBitmap!!,
                left6 * measuredWidth6 / cropMaskView2.width,
                top6 * measuredHeight6 / cropMaskView2.height,
                width6 * measuredWidth6 / cropMaskView2.width,
                height6 * measuredHeight6 / cropMaskView2.height
            )
        } else if (mType == 61) {
            var left6 = cropMaskView2.getFrameRect().left
            var top6 = cropMaskView2.getFrameRect().top
            var width6 = cropMaskView2.getFrameRect().right - cropMaskView2.getFrameRect().left
            var height6 = cropMaskView2.getFrameRect().bottom - cropMaskView2.getFrameRect().top
            var measuredWidth6 = pocessBitmap!!.width
            var measuredHeight6 = pocessBitmap!!.height

            pocessBitmap = Bitmap.createBitmap(
                pocessBitmap!!,
                left6 * measuredWidth6 / cropMaskView2.width,
                top6 * measuredHeight6 / cropMaskView2.height,
                width6 * measuredWidth6 / cropMaskView2.width,
                height6 * measuredHeight6 / cropMaskView2.height
            )
        } else if (mType == 71) {
            var left6 = cropMaskView2.getFrameRect().left
            var top6 = cropMaskView2.getFrameRect().top
            var width6 = cropMaskView2.getFrameRect().right - cropMaskView2.getFrameRect().left
            var height6 = cropMaskView2.getFrameRect().bottom - cropMaskView2.getFrameRect().top
            var measuredWidth6 = pocessBitmap!!.width
            var measuredHeight6 = pocessBitmap!!.height

            pocessBitmap = Bitmap.createBitmap(
                pocessBitmap!!,
                left6 * measuredWidth6 / cropMaskView2.width,
                top6 * measuredHeight6 / cropMaskView2.height,
                width6 * measuredWidth6 / cropMaskView2.width,
                height6 * measuredHeight6 / cropMaskView2.height
            )
        }

        // The cropped bitmap is saved asynchronously; the screen closes only after the write
        // succeeds.
        onSaveBitmap(pocessBitmap!!)
    }

    /**
     * Saving runs on a pool thread. The result event is posted after the try block, and only when
     * no IOException stops the write.
     */
    private fun onSaveBitmap(it: Bitmap) {

        //将it存储到路径比较耗时，放在子线程里
        CameraThreadPool.execute(object : Runnable {
            override fun run() {
                try {
                    val file = File(takePhotoPath!!)
                    val fos = FileOutputStream(file)
                    // Writes the JPEG at quality 100, then recycles the bitmap, so it cannot be
                    // drawn or reused after this point.
                    it!!.compress(
                        Bitmap.CompressFormat.JPEG,
                        100, fos
                    )
                    it!!.recycle()
                    fos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    // On a write error the return skips the success event, so the activity stays
                    // open and nothing is reported.
                    return
                }
                //处理成功，返回拍照结果
                setTakePictureSuccess()
            }

    })
    }

    /**
     * 将图片按照指定的角度进行旋转
     *
     * @param angle 指定的旋转角度
     * @param bitmap  需要旋转的图片
     * @return 旋转后的图片
     */
    fun rotaingImageView(angle: Int, bitmap: Bitmap): Bitmap {


        // The returned bitmap is either a new rotated copy or, if allocation throws
        // OutOfMemoryError, the original bitmap unrotated.
        var returnBm: Bitmap? = null

        // 根据旋转角度，生成旋转矩阵
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        try {
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } catch (e: OutOfMemoryError) {
        }

        if (returnBm == null) {
            returnBm = bitmap
        }
        // The source is recycled only when a new bitmap was made, so callers must use the returned
        // bitmap and never the argument.
        if (bitmap != returnBm) {
            bitmap.recycle()
        }
        return returnBm
    }

    override fun onReceiveEvent(event: EventMessage<*>) {
        super.onReceiveEvent(event)
        when (event.code) {
            // Another screen reporting CROP_IMG_SUCCESS closes this capture screen as well.
            EventBusCode.CROP_IMG_SUCCESS -> {
                finish()
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Reopens the camera after onPause closed it; any exception from the camera is
            // ignored.
            if (!camera.isOpened) {
                camera.open()
            }
        } catch (e: Exception) {
        }

    }

    override fun onPause() {
        super.onPause()
        try {
            // Releases the camera while the screen is in the background; errors are ignored so
            // that pausing always completes.
            camera.close()
        } catch (e: Exception) {
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Frees the camera view's resources for good when the activity is destroyed; errors
            // are ignored.
            camera.destroy()
        } catch (e: Exception) {
        }
    }

    /**
     * Answering true to this base-class question goes with onReceiveEvent above, which reacts to
     * CROP_IMG_SUCCESS.
     */
    override fun isRegisteredEventBus(): Boolean {
        return true
    }
}
