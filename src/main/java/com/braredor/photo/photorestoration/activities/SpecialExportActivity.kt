/*
 * Lets the user run one image-processing operation on a photo passed in through the intent: it
 * sends the photo to a remote image API on a worker thread, saves the result, and opens a detail
 * screen. setView reads the "flag" and "path" extras and shows either an intro text or a
 * horizontal style list, and setData builds that list and keeps flag in step with the tapped
 * style. Tapping begin export checks VIP status, sets RestorationType to 0 and calls
 * setShowDialog, which shows a tip dialog or a loading popup and then gets an auth token, calls
 * the operation chosen by flag and decodes the returned image to a file. RestorationType, dialog
 * and popupwindow are shared by the worker result handlers (onSaveCard, onErrorShow) and the
 * dialog's button, so the screen reacts to whichever of them acts first. For flag 4,
 * onWindowFocusChanged sizes the crop frame to the photo, and Scale maps crop coordinates back to
 * image pixels.
 */
package com.braredor.photo.photorestoration.activities

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.adapter.SpecialExportAdapter
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.basic.activities.MyApplication
import com.braredor.photo.photorestoration.basic.util.ThreadManager
import com.braredor.photo.photorestoration.bean.ExportPictureBean
import com.braredor.photo.photorestoration.bean.SpecialExportStyleSelected
import com.braredor.photo.photorestoration.popup.LoaddingPopupwindow
import com.braredor.photo.photorestoration.util.FileUtil
import com.braredor.photo.photorestoration.util.GreenDaoBeanUtil
import com.braredor.photo.photorestoration.util.ImagineSizeFitUtils
import com.braredor.photo.photorestoration.util.LogUtil
import com.braredor.photo.photorestoration.util.Storage
import com.braredor.photo.photorestoration.util.TimeUtil
import com.braredor.photo.photorestoration.util.ToastUtil
import com.braredor.photo.photorestoration.util.baidu.AuthService
import com.braredor.photo.photorestoration.util.baidu.Base64Util
import com.braredor.photo.photorestoration.util.baidu.GeneralBasic
import com.braredor.photo.photorestoration.util.baidu.GsonUtils
import com.braredor.photo.photorestoration.view.CommonDialog
import com.umeng.analytics.MobclickAgent

import java.io.File

import kotlinx.android.synthetic.main.activity_special_export.*

import org.json.JSONException

class SpecialExportActivity : BaseActivity(), View.OnClickListener {
    /**
     * Starts from the "flag" extra. For values 10 to 18 it is rewritten to position + 10 when a
     * style item is tapped, so flag - 10 is the index of the selected style.
     */
    var flag = 0//2-自拍、3-去雾霾、4-去遮挡、5拉伸恢复、6图片无损放大、7图片智能提清 8-画面亮度、9-画质调节、10-各种特效（滤镜类型）
    /**
     * Source image path from the "path" extra. It is loaded for the preview, sent in the remote
     * call and copied as the saved original.
     */
    var ImaginePath = ""
    lateinit var mRecyclview: RecyclerView
    lateinit var mIntroView: LinearLayout
    lateinit var adapter: SpecialExportAdapter
    /**
     * Filled by setData from three resource arrays read side by side. The entry marked isSelected
     * decides the style that is sent for flags 10 to 18.
     */
    lateinit var StyleList: ArrayList<SpecialExportStyleSelected>
    /**
     * Loading popup shown while processing. onSaveCard opens the detail screen right away only if
     * this popup is still showing.
     */
    var popupwindow: LoaddingPopupwindow? = null
    /**
     * Set to 0 before a run starts and to 1 or 2 by onSaveCard or onErrorShow. The tip dialog's
     * button reads it to choose between showing the popup, opening the result, or reporting
     * failure.
     */
    var RestorationType = -1//0-修复中1-修复成功2-修复失败

    /**
     * Full-size bitmap kept by onWindowFocusChanged, so the image is fetched again only until one
     * load succeeds.
     */
    var Picbitmap: Bitmap? = null
    /**
     * Image pixels per layout pixel of the crop frame, set by setXiuFuSelected. Crop coordinates
     * are multiplied by it before they are sent. It stays 0 unless flag is 4, so the logged
     * coordinates are then all 0.
     */
    var Scale: Float = 0.toFloat()
    var haveSet: Boolean = false//是否设置修复红框的矩形范围
    /**
     * Kept by onSaveCard so the tip dialog's button can open the result after the run has
     * finished.
     */
    var SavePicturePath = ""
    var SaveoriginalPath = ""
    var dialog: CommonDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_special_export)
        // setView must run first, because setData uses mRecyclview and flag, which setView sets.
        setView()
        inti()
    }

    private fun setView() {
        mRecyclview = findViewById(R.id.rv_selected_pic_type)
        mIntroView = findViewById(R.id.ll_intro)
        getLeftImg().setOnClickListener(this)
        // Falls back to 2 when the extra is missing.
        flag = intent.getIntExtra("flag", 2)
        ImaginePath = intent.getStringExtra("path").toString()
        getCenterTxt().text = ImagineSizeFitUtils.get().getTypeName(flag)
        // The crop frame is hidden here for every operation and shown again only in the flag 4
        // branch.
        val mCropView = findViewById<FrameLayout>(R.id.fl_crop_contain_parent)
        mCropView.visibility = View.GONE
        // Flags 2 to 9 each show a fixed description and hide the style list. Flags 10 to 18 show
        // the style list instead. Any other value leaves both views as the layout defines them.
        if (flag == 2) {
            findViewById<TextView>(R.id.tv_intro).text = "运用世界领先的对抗生成网络，结合人脸检测、头发分割、人像分割等技术，为用户量身定制千人千面的二次元动漫形象"
            mRecyclview.visibility = View.GONE
            mIntroView.visibility = View.VISIBLE
        } else if (flag == 3) {
            mRecyclview.visibility = View.GONE
            mIntroView.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_intro).text = "对浓雾天气下拍摄，导致细节无法辨认的图像进行去雾处理，还原更清晰真实的图像"
        } else if (flag == 4) {
            mRecyclview.visibility = View.GONE
            mIntroView.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_intro).text = "去除图片中不需要的遮挡物，并用背景内容填充，提高图像质量"
            val mCropView = findViewById<FrameLayout>(R.id.fl_crop_contain_parent)
            mCropView.visibility = View.VISIBLE
        } else if (flag == 5) {
            mRecyclview.visibility = View.GONE
            mIntroView.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_intro).text = "自动识别过度拉伸的图像，将图像内容恢复成正常比例"
        } else if (flag == 6) {
            mRecyclview.visibility = View.GONE
            mIntroView.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_intro).text = "输入一张图片，可以在尽量保持图像质量的条件下，将图像在长宽方向各放大两倍"
        } else if (flag == 7) {
            mRecyclview.visibility = View.GONE
            mIntroView.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_intro).text = "对压缩后的模糊图像实现智能快速去噪，优化图像纹理细节，使画面更加自然清晰"
        } else if (flag == 8) {
            mRecyclview.visibility = View.GONE
            mIntroView.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_intro).text = "调整过暗或者过亮图像的对比度，使图像更加鲜明"
        } else if (flag == 9) {
            mRecyclview.visibility = View.GONE
            mIntroView.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_intro).text = "可智能调节图片的色彩饱和度、亮度、对比度，使得图片内容细节、色彩更加逼真，可用于提升网站图片、手机相册图片、视频封面图片的质量"
        } else if (flag >= 10 && flag <= 18) {
            mRecyclview.visibility = View.VISIBLE
            mIntroView.visibility = View.GONE
        }
        // The preview skips the disk cache and animation, and shows a placeholder drawable if the
        // path cannot be loaded.
        val requestOptions = RequestOptions()
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.dontAnimate()
        requestOptions.error(R.drawable.default_null_icon)
        Glide.with(this)
            .load(ImaginePath)
            .apply(requestOptions)
            .into(findViewById<ImageView>(R.id.iv_topimg))
        findViewById<TextView>(R.id.ctv_begin_export).setOnClickListener(this)
    }

    private fun inti() {
        StyleList = ArrayList()
        setData()
    }

    private fun setData() {
        mRecyclview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The image, name and type arrays are matched by index. The loop runs over the image
        // array's length, so the other two arrays need at least as many entries.
        val array = resources.obtainTypedArray(R.array.special_export_activity_img)
        val NameArray = resources.getStringArray(R.array.special_export_activity_name)// 获取xml中字符串数组
        val TypeArray = resources.getStringArray(R.array.special_export_activity_type)// 获取xml中字符串数组
        var SelectedIndex = 0 // 默认第一个选中
        for (i in 0 until array.length()) {
            val madeStyle = SpecialExportStyleSelected()
            madeStyle.name = (NameArray[i])
            madeStyle.type = (TypeArray[i])
            madeStyle.drawableId = (array.getResourceId(i, 0))
            // With flag 12, the entry at index 2 is marked selected. With flags below 10 no entry
            // is marked, and SelectedIndex stays 0.
            if (flag - 10 == i) {//得到需要选中的矿下标
                madeStyle.isSelected = true
                SelectedIndex = i
            } else {
                madeStyle.isSelected = false
            }
            StyleList.add(madeStyle)
        }
        // Recycling is done after reading, because the resource IDs copied out are plain ints and
        // stay valid.
        array.recycle()
        adapter = SpecialExportAdapter(this, StyleList)
        mRecyclview.adapter = adapter
        // The offset-based call puts the preselected style at the left edge instead of just
        // scrolling it into view.
        if(SelectedIndex!=-1){
            mRecyclview.scrollToPosition(SelectedIndex)
            val layoutManager= mRecyclview.layoutManager
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(SelectedIndex,0)
        }

        adapter.setOnItemClickListener(object :
            SpecialExportAdapter.OnRecyclerItemClickListener {
            // Single selection: every entry is cleared, then the tapped one is marked and flag
            // becomes position + 10. Tapping index 3 gives flag 13, and the title changes to that
            // operation's name.
            override fun onItemClick(view: View?, position: Int) {
                for (i in 0..StyleList.size - 1) {
                    StyleList[i].isSelected = false
                }
                StyleList[position].isSelected = true
                flag = position + 10
                getCenterTxt().text = ImagineSizeFitUtils.get().getTypeName(flag)
                adapter.notifyDataSetChanged()
            }
        });
    }

    override fun onClick(v: View?) {
        // Handles the back arrow and the begin export button.
        when (v?.id) {
            R.id.iv_basetitle_leftbackimg -> finish()//左上角返回按钮
            R.id.ctv_begin_export -> {//开始修复，付费
                // Only logs the current crop rectangle scaled to image pixels.
                sysLocation()
                // Non-VIP users are sent to payment, and no processing starts.
                if (!isVip()) {
                    //这里打开VIP充值界面
                    toPay()
                } else {
                    if (RestorationType == 0) {
                        if (RestorationType != 0) {
                            RestorationType = 0
                            setShowDialog()
                        }
                    } else {
                        //这里设置显示弹出框
                        if (RestorationType != 0) {
                            // A run starts only when none is in progress. Setting 0 before
                            // setShowDialog makes further taps do nothing until onSaveCard or
                            // onErrorShow change the state.
                            RestorationType = 0
                            setShowDialog()
                        }
                    }

                }
            }
        }
    }

    /**
     * Logging only. It reads crop_panel and Scale and changes nothing.
     */
    private fun sysLocation() {
        LogUtil.d("打印选择位置：left" + crop_panel.getCropRect().left * Scale +
                "  top:" + crop_panel.getCropRect().top * Scale +
                "   width:" + crop_panel.getCropRect().width() * Scale +
                "  height：" + crop_panel.getCropRect().height() * Scale)

    }

    /**
     * 设置弹出框
     */
    private fun setShowDialog() {
        // The tip dialog appears only once, because its button stores "haveShowTipsDialog" as true
        // and later runs go straight to the loading popup. The request runs while the dialog is
        // open, so the button handles all three states: still running shows the popup, success
        // opens the saved result, and failure shows a toast and resets the state to -1.
        if (!Storage.getBoolean(this, "haveShowTipsDialog")) {
            var tipsView =
                getCommonDialogTextView("照片正在处理中，请稍后到修复记录中查看处理结果")
            tipsView.findViewById<TextView>(R.id.tv_dialog_textview).setPadding(20, 0, 0, 0)
            dialog = CommonDialog(
                this, "提示", tipsView, "", null,
                "知道了", object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface?, which: Int) {
                        Storage.saveBoolean(this@SpecialExportActivity, "haveShowTipsDialog", true)
                        if (RestorationType == 0) { //正在修复中，显示弹出框
                            popupwindow = LoaddingPopupwindow(this@SpecialExportActivity)
                            popupwindow!!.showAtLocation(findViewById<View>(R.id.ctv_begin_export), Gravity.BOTTOM, 0, 0)
                        } else if (RestorationType == 1) {
                            RestorationType = -1
                            onOpenDeatailActivity(
                                SavePicturePath,
                                SaveoriginalPath
                            )
                        } else if (RestorationType == 2) {
                            ToastUtil.toast("${ImagineSizeFitUtils.get().getTypeName(flag)}失败")
                            RestorationType = -1
                        }
                    }

                })
            // Styles the dialog: bold title at 17sp (unit 2 is scaled pixels) and a main-color
            // button on a white background.
            val mSureDialog = dialog!!.contentView.findViewById<Button>(
                R.id.bt_baseapp_dialog_common_view_makesure
            )
            val title = dialog!!.contentView.findViewById<TextView>(
                R.id.tv_baseapp_dialog_common_view_titleview
            )
            val paint = title.paint
            paint.isFakeBoldText = true
            title.setTextSize(2, 17f)
            mSureDialog.setTextColor(this@SpecialExportActivity.resources.getColor(R.color.main_color))
            mSureDialog.setBackgroundColor(
                this@SpecialExportActivity.resources.getColor(
                    R.color.white_ffffff
                )
            )
            dialog!!.show()
        } else {
            popupwindow = LoaddingPopupwindow(this)
            popupwindow!!.showAtLocation(findViewById<View>(R.id.ctv_begin_export), Gravity.BOTTOM, 0, 0)
        }
        // The network work starts right after the dialog or popup is shown; it does not wait for
        // the dialog's button.
        ThreadManager.getInstance().execute(Runnable {
            // An auth token is fetched first. A failed fetch or a null token goes to onErrorShow
            // and nothing is sent.
            AuthService.getAuth(object : AuthService.ApiListener {
                override fun onSuccess(authToken: String?, type: Int) {
                    if (ImaginePath == null || authToken == null) {
                        onErrorShow()
                        return
                    }
                    var resultImg = ""
                    // Each flag maps to one remote call. Every branch except flag 9 also logs an
                    // analytics event.
                    if (flag == 2) {
                        //添加安卓客户点击事件 跟百度API无关
                        resultImg =
                            GeneralBasic.selfie_anime(ImaginePath, authToken, false, 2)
                        MobclickAgent.onEvent(this@SpecialExportActivity, "event_2")
                    } else if (flag == 3) {
                        resultImg =
                            GeneralBasic.dehaze(ImaginePath, authToken)
                        MobclickAgent.onEvent(this@SpecialExportActivity, "event_7")
                    } else if (flag == 4) {
                        // The crop rectangle is in layout pixels of the resized frame, so it is
                        // scaled to image pixels and then truncated by toInt. A 540-pixel-high
                        // frame showing a 1080-pixel-high image gives Scale 2, so a left edge of
                        // 100 is sent as 200.
                        val _left = crop_panel.getCropRect().left * Scale
                        val _top = crop_panel.getCropRect().top * Scale
                        val width = crop_panel.getCropRect().width() * Scale
                        val height = crop_panel.getCropRect().height() * Scale
                        LogUtil.d("打印选择位置二：left" + _left + "  top:" + _top + "   width:" + width + "  height：" + height)
                        resultImg =
                            GeneralBasic.inpainting(
                                ImaginePath,
                                authToken,
                                _left.toInt(),
                                _top.toInt(),
                                width.toInt(),
                                height.toInt()
                            )
                        MobclickAgent.onEvent(this@SpecialExportActivity, "event_8")
                    } else if (flag == 5) {
                        resultImg =
                            GeneralBasic.stretchRestore(ImaginePath, authToken)
                        MobclickAgent.onEvent(this@SpecialExportActivity, "event_9")
                    } else if (flag == 6) {
                        resultImg =
                            GeneralBasic.image_quality_enhance(ImaginePath, authToken)
                        MobclickAgent.onEvent(this@SpecialExportActivity, "event_10")
                    } else if (flag == 7) {
                        resultImg =
                            GeneralBasic.image_definition_enhance(ImaginePath, authToken)
                        MobclickAgent.onEvent(this@SpecialExportActivity, "event_11")
                    } else if (flag == 8) {
                        resultImg =
                            GeneralBasic.contrast_enhance(ImaginePath, authToken)
                        MobclickAgent.onEvent(this@SpecialExportActivity, "event_12")
                    } else if (flag == 9) {
                        resultImg =
                            GeneralBasic.colorEnhance(ImaginePath, authToken)
                    } else if (flag >= 10 && flag <= 18) {
                        // "cartoon" is used if no entry is selected. If several were selected, the
                        // last one would win, but onItemClick keeps only one selected.
                        var _Type = "cartoon"
                        for (i in 0..StyleList.size - 1) {
                            if (StyleList.get(i).isSelected) {
                                _Type = StyleList.get(i).type
                            }
                        }
                        resultImg =
                            GeneralBasic.styleTrans(ImaginePath, authToken, _Type)
                        // The event number is flag + 3: flag 10 sends "event_13" and flag 18 sends
                        // "event_21".
                        MobclickAgent.onEvent(this@SpecialExportActivity,
                            "event_${flag-10+13}")
                    }
                    try {
                        // A response that isSafeEmpty rejects is reported as a generic failure
                        // with code -1.
                        if (isSafeEmpty(resultImg)) {
                            onErrorShow()
                            return

                        }
                        val picturevalue = GsonUtils.fromJson(
                            resultImg,
                            ExportPictureBean::class.java
                        )
                        // Success needs error_code 0 and a non-empty base64 image. Otherwise the
                        // API's error code is passed on, so onErrorShow can show its message.
                        if (picturevalue.error_code == 0 && !TextUtils.isEmpty(picturevalue.image)) {
                            // Names come from a timestamp string, and the loop builds a new one
                            // until no file has that name, so runs with the same timestamp do not
                            // overwrite each other. The loop keeps spinning until the timestamp
                            // string changes. The processed file has a suffix before ".png", so it
                            // never shares a name with the original.
                            var PicturePath =
                                FileUtil.getInSaveImgPath() + TimeUtil.getStringDateFile() + "修复.png"
                            while (File(PicturePath).exists()) {
                                PicturePath =
                                    FileUtil.getInSaveImgPath() + TimeUtil.getStringDateFile() + "修复.png"

                            }
                            var originalPath =
                                FileUtil.getInSaveImgPath() + TimeUtil.getStringDateFile() + ".png"
                            while (File(originalPath).exists()) {
                                originalPath =
                                    FileUtil.getInSaveImgPath() + TimeUtil.getStringDateFile() + ".png"
                            }
                            val boolean = Base64Util.base64ToFile(
                                picturevalue.image,
                                PicturePath
                            )
                            // The original is copied only when the processed image was written.
                            // The copy's outcome is not checked.
                            if (boolean) {
                                FileUtil.copy(
                                    ImaginePath,
                                    originalPath
                                )
                            }
                            // onSaveCard changes views and shared state, so the result is handed
                            // back on the main thread.
                            runOnUiThread {
                                if (boolean) {
                                    onSaveCard(PicturePath, originalPath)
                                } else {
                                    onErrorShow()
                                }
                            }

                        } else {
                            onErrorShow(picturevalue.error_code)
                        }
                    } catch (e: JSONException) {
                        onErrorShow()
                        e.printStackTrace()
                    }
                }

                override fun onFailure(authToken: String?, type: Int) {
                    onErrorShow()
                }
            })
        })
    }

    /**
     * 照片失败了
     */
    internal fun onErrorShow() {
        // -1 means there is no API error code, which selects the generic message.
        onErrorShow(-1)
    }

    /**
     * Posts to the UI thread, so it can be called from the worker. It sets the state to 2 and
     * shows the API's message for a known code. For -1, or a code with no message, it shows the
     * generic "failed, try again" text with the operation's name. It then dismisses the dialog and
     * the popup so a new tap can start another run.
     */
    internal fun onErrorShow(error_code: Int) {
        runOnUiThread {
            RestorationType = 2
            LogUtil.d("照片失败了")
            if (error_code == -1) {
                ToastUtil.toast("${ImagineSizeFitUtils.get().getTypeName(flag)}失败,请尝试再修复一次！")
            } else {
                val errorStr = GeneralBasic.getErrorMsg(error_code)
                if (TextUtils.isEmpty(errorStr)) {
                    ToastUtil.toast("${ImagineSizeFitUtils.get().getTypeName(flag)}失败,请尝试再修复一次！")
                } else {
                    ToastUtil.toast(errorStr)
                }
            }
            if (dialog != null) {
                dialog!!.dismiss()
                dialog = null
            }
            if (popupwindow != null) {
                popupwindow!!.dismiss()
                popupwindow = null
            }
        }
    }

    /**
     * Passes flag as "ActivityType" along with both paths. Single operations (flag below 10) close
     * this screen, while style runs keep it open so another style can be tried.
     */
    internal fun onOpenDeatailActivity(PicturePath: String, UrlStr: String) {
        val intent = Intent(this, PhotoRestoractionDeatilActivity::class.java)
        intent.putExtra("ActivityType", flag)
        intent.putExtra("path", PicturePath)
        intent.putExtra("originalPath", UrlStr)
        startActivity(intent)
        if (flag < 10) {
            finish()
        }
    }

    /**
     * 成功了
     */
    fun onSaveCard(PicturePath: String, originalPath: String) {
        LogUtil.d("照片成功了")
        ThreadManager.getInstance().execute {
            if (MyApplication.getDaoSession() == null) {
                MyApplication.initGreenDao(this)
            }
            MyApplication.getDaoSession()!!.insertOrReplace(
                GreenDaoBeanUtil.getPicSaveBean(
                    PicturePath,
                    originalPath,
                    System.currentTimeMillis(),
                    flag
                )
            )
            runOnUiThread {
                SavePicturePath = PicturePath
                SaveoriginalPath = originalPath
                RestorationType = 1
                if (popupwindow != null)
                    if (popupwindow!!.isShowing) {
                        popupwindow!!.dismiss()
                        popupwindow = null
                        LogUtil.d("照片成功了跳转activity")
                        onOpenDeatailActivity(PicturePath, originalPath)
                    }
            }
        }
    }

    /**
     * Runs on each focus change, after the layout has real sizes. The first call loads the bitmap
     * at full size and shows its dimensions and file size; later calls reuse Picbitmap. The parent
     * size is read before the load starts and is used when the load finishes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val ParentWidth = findViewById<FrameLayout>(R.id.fl_img_parentview).width
        val ParentHieght = findViewById<FrameLayout>(R.id.fl_img_parentview).height
        if (Picbitmap == null)
            Glide.with(this).asBitmap()
                .load(ImaginePath)//拉取SD卡里面的照片
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves the failure to Glide's normal handling, and
                        // Picbitmap stays null so the next focus change tries again.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        Picbitmap = resource
                        findViewById<TextView>(R.id.tv_picture_informaction).text =
                            "图片信息：尺寸" + resource.width + "x" + resource.height +
                                    "  大小" + FileUtil.getAutoFileOrFilesSize(ImaginePath)
                        if (flag == 4 && Picbitmap != null) {
                            //图片的宽高比小于布局的宽高比，按照宽度/布局宽度
                            setXiuFuSelected(Picbitmap!!, ParentWidth, ParentHieght)
                        }
                        return false
                    }

                }).into(
                    SIZE_ORIGINAL,
                    SIZE_ORIGINAL
                )
        else if (flag == 4)
            setXiuFuSelected(Picbitmap!!, ParentWidth, ParentHieght)
        LogUtil.d("打印宽高：" + ParentWidth + "  高度：" + ParentHieght)
    }

    /**
     * Runs only once, guarded by haveSet. It fits the crop frame inside the parent while keeping
     * the image's aspect ratio: a relatively taller image fills the height, otherwise the width.
     * For a 1000x2000 image in a 500x800 parent, 2 > 1.6, so the frame is 400x800 and Scale =
     * 2000/800 = 2.5. Integer division truncates the computed side.
     */
    private fun setXiuFuSelected(Picbitmap: Bitmap, ParentWidth: Int, ParentHieght: Int) {
        if (!haveSet) {
            haveSet = true

            val PictureSacle = Picbitmap.height.toFloat() / Picbitmap.width
            val PanelFrameScale = ParentHieght.toFloat() / ParentWidth
            val param = fl_crop_contain_parent.layoutParams
            if (PictureSacle > PanelFrameScale) {
                param.height = ParentHieght
                param.width = param.height * Picbitmap.width / Picbitmap.height
                fl_crop_contain_parent.layoutParams = param
            } else {
                param.width = ParentWidth
                param.height = param.width * Picbitmap.height / Picbitmap.width
                fl_crop_contain_parent.layoutParams = param
            }
            Scale = Picbitmap.height.toFloat() / param.height

            // The panel's full area matches the resized frame, so a selection maps onto the shown
            // image through Scale.
            val rect = RectF(0F, 0F, param.width.toFloat(), param.height.toFloat())
            crop_panel.setToalCropRect(rect)

        }
    }

}
