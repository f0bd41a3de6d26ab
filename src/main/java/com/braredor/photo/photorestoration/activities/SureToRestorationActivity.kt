/*
 * Shows the chosen photo and, on a tap, runs a restoration request off the main thread. The
 * request fetches an auth token, sends the photo and token to GeneralBasic.colourize, parses the
 * JSON reply into ExportPictureBean, and writes its base64 image to a new file next to a copy of
 * the original. RestorationType links the click handler, the worker callbacks and the first-run
 * tips dialog: while it is 0 further taps are ignored, and the dialog button acts on an outcome
 * that arrived while the dialog was open. On success onSaveCard stores a database record and opens
 * the detail screen, while failures go through onErrorShow, which toasts a message and closes the
 * dialog and popup.
 */
package com.braredor.photo.photorestoration.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.basic.activities.MyApplication
import com.braredor.photo.photorestoration.basic.util.ThreadManager
import com.braredor.photo.photorestoration.bean.ExportPictureBean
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
import org.json.JSONException
import java.io.File

class SureToRestorationActivity : BaseActivity() {
    /**
     * Source image from the "path" extra; if it is null, the auth success callback reports an
     * error without making a request.
     */
    var path: String? = null
    var ActivityType = 0// 照片类型（老照片修复，等等）
    var RestorationType = -1//下载  0=中 1=成功 2=失败
    /**
     * Loading popup shown while the request runs; onSaveCard navigates straight away only while
     * this popup is showing.
     */
    var popupwindow: LoaddingPopupwindow? = null
    var dialog: CommonDialog? = null

    /**
     * Set only by onSaveCard on the UI thread, so the tips dialog button can open the detail
     * screen for a result that arrived while the dialog was up.
     */
    var SavePicturePath = ""
    var SaveoriginalPath = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.braredor.photo.photorestoration.R.layout.activity_sureto_picture_restoration)
        path = intent.getStringExtra("path")
        ActivityType = intent.getIntExtra("ActivityType", 0)
        getLeftImg().setOnClickListener(View.OnClickListener { finish() })
        getCenterTxt().setText(ImagineSizeFitUtils.get().getTypeName(ActivityType))
        val options: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
        options.dontAnimate()
        options.error(R.drawable.default_null_icon)
        // Disk caching is off, so the file at path is read again each time; a missing or
        // unreadable file shows the default icon.
        Glide.with(this).load(path).apply(options).into(findViewById<View>(R.id.iv_img) as ImageView)
        findViewById<View>(com.braredor.photo.photorestoration.R.id.ctv_sureto_restoration).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Only state 0 (request in flight) blocks a tap; -1, 1 and 2 all allow a new
                // attempt.
                if (RestorationType == 0) {
                    return
                }
                RestorationType = 0
                // The tips dialog keeps appearing until its button is pressed once, because the
                // flag is saved only in that button's callback.
                if (!Storage.getBoolean(this@SureToRestorationActivity, "haveShowTipsDialog")) {
                    val commonDialogTextView: View = getCommonDialogTextView("照片正在处理中，请稍后到修复记录中查看处理结果")
                    val view: View = commonDialogTextView.findViewById(R.id.tv_dialog_textview)
                    (view as TextView).setPadding(20, 0, 0, 0)
                    // The button acts on the state at the moment it is pressed: still 0 shows the
                    // loading popup now, 1 means success came in meanwhile and opens the detail
                    // screen, and 2 toasts the failure; each of the last two resets the state to
                    // -1.
                    dialog = CommonDialog(this@SureToRestorationActivity, "提示", commonDialogTextView, "", null, "知道了", DialogInterface.OnClickListener { dialog, which ->
                        Storage.saveBoolean(this@SureToRestorationActivity, "haveShowTipsDialog", true)
                        if (RestorationType == 0) {
                            popupwindow = LoaddingPopupwindow(this@SureToRestorationActivity)
                            popupwindow!!.showAtLocation(findViewById<View>(com.braredor.photo.photorestoration.R.id.ctv_sureto_restoration), Gravity.BOTTOM, 0, 0)
                        } else if (RestorationType == 1) {
                            RestorationType = -1
                            onOpenDeatailActivity(SavePicturePath, SaveoriginalPath)
                        } else if (RestorationType == 2) {
                            ToastUtil.toast(ImagineSizeFitUtils.get().getTypeName(ActivityType) + "失败")
                            RestorationType = -1
                        }
                    })
                    dialog?.getContentView()?.findViewById<Button>(R.id.bt_baseapp_dialog_common_view_makesure)?.setTextColor(resources.getColor(R.color.main_color))
                    dialog?.getContentView()?.findViewById<Button>(R.id.bt_baseapp_dialog_common_view_makesure)?.setBackgroundColor(resources.getColor(R.color.white_ffffff))
                    var  textView :TextView =  dialog?.getContentView()?.findViewById<TextView>(R.id.tv_baseapp_dialog_common_view_titleview)!!
                    textView!!.getPaint()!!.setFakeBoldText(true)
                    textView!!.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f)
                    dialog?.show()
                } else {
                    // Tips already seen, so the loading popup is shown right away instead of the
                    // dialog.
                    popupwindow = LoaddingPopupwindow(this@SureToRestorationActivity)
                    popupwindow!!.showAtLocation(findViewById<View>(com.braredor.photo.photorestoration.R.id.ctv_sureto_restoration), Gravity.BOTTOM, 0, 0)
                }
                // The dialog or popup is shown first, then the auth call and the blocking request
                // run on the ThreadManager pool, away from the UI thread.
                ThreadManager.getInstance().execute(Runnable {
                    AuthService.getAuth(object : AuthService.ApiListener {
                        override fun onSuccess(str: String?, type: Int) {
                            // This callback may run off the UI thread; onErrorShow posts its own
                            // work to the UI thread, so calling it here is allowed.
                            if (path == null || str == null) {
                                onErrorShow()
                                return
                            }
                            if (ActivityType == 0) {
                                Storage.saveBoolean(this@SureToRestorationActivity, "one_yong", true)
                                MobclickAgent.onEvent(this@SureToRestorationActivity, "event_0")
                                FileUtil.getInSaveImgPath()
                                TimeUtil.getStringDateFile()
                            } else {
                                // Blocking call on this worker thread that returns the raw JSON
                                // reply as a string.
                                val resultStr = GeneralBasic.colourize(path!!, str)
                                MobclickAgent.onEvent(this@SureToRestorationActivity, "event_1")
                                try {
                                    if (isSafeEmpty(resultStr)) {
                                        onErrorShow()
                                        return
                                    } else {
                                        val exportPictureBean = GsonUtils.fromJson(resultStr, ExportPictureBean::class.java)
                                        // An error_code of 0 means the reply carries a result; any
                                        // other code is passed on so onErrorShow can look up a
                                        // matching message.
                                        if (exportPictureBean.error_code == 0) {
                                            if (!TextUtils.isEmpty(exportPictureBean.image)) {
                                                // File name is the save directory plus the time
                                                // string plus a suffix; the loop builds a new name
                                                // until no file with that name exists, which relies
                                                // on the time string changing between calls.
                                                var SavePicturePath = FileUtil.getInSaveImgPath() + TimeUtil.getStringDateFile() + "修复.png"
                                                while (File(SavePicturePath).exists()) {
                                                    SavePicturePath = FileUtil.getInSaveImgPath() + TimeUtil.getStringDateFile() + "修复.png"
                                                }
                                                // Target for a copy of the source photo, named by
                                                // the same time-string pattern without the suffix,
                                                // so the record can link the restored file and the
                                                // original.
                                                var mOriginalPath = FileUtil.getInSaveImgPath() + TimeUtil.getStringDateFile() + ".png"
                                                while (File(mOriginalPath).exists()) {
                                                    mOriginalPath = FileUtil.getInSaveImgPath() + TimeUtil.getStringDateFile() + ".png"
                                                }
                                                // The original is copied only when the decoded image
                                                // was written, so a failed write leaves no files
                                                // behind and ends in onErrorShow.
                                                val isSuccess: Boolean = Base64Util.base64ToFile(exportPictureBean.image, SavePicturePath)
                                                if (isSuccess) {
                                                    FileUtil.copy(path!!, mOriginalPath)
                                                }
                                                // Immutable copy of the path for capture by the
                                                // UI-thread lambda.
                                                val finalSavePicturePath: String = SavePicturePath
                                                runOnUiThread(Runnable {
                                                    if (isSuccess) {
                                                        onSaveCard(finalSavePicturePath, mOriginalPath)
                                                    } else {
                                                        onErrorShow()
                                                    }
                                                })

                                            } else {
                                                onErrorShow(exportPictureBean.error_code)
                                            }
                                        } else {
                                            onErrorShow(exportPictureBean.error_code)
                                        }
                                    }
                                } catch (e: JSONException) {
                                    // A JSON parse failure is shown as a generic failure, the same
                                    // as an empty reply.
                                    onErrorShow()
                                    e.printStackTrace()
                                }
                            }
                        }

                        // Auth failure ends the attempt with the generic message and sets state 2.
                        override fun onFailure(err: String?, type: Int) {
                            onErrorShow()
                        }
                    })
                })
            }
        })
    }


    // 成功后更新
    fun onSaveCard(SavePicturePath: String, mOriginalPath: String) {
        LogUtil.d("照片成功了")
        // The database write runs on the pool; the session is created first if the application has
        // none yet.
        ThreadManager.getInstance().execute(Runnable {
            if (MyApplication.getDaoSession() == null) {
                MyApplication.initGreenDao(this@SureToRestorationActivity)
            }
            // insertOrReplace replaces an existing row with the same key instead of adding a
            // duplicate.
            MyApplication.getDaoSession()!!.insertOrReplace(GreenDaoBeanUtil.getPicSaveBean(SavePicturePath, mOriginalPath, System.currentTimeMillis(), ActivityType))
            runOnUiThread(Runnable {
                // The fields and state 1 are set before any navigation, so a tips dialog that is
                // still open can use them through its button.
                this@SureToRestorationActivity.SavePicturePath = SavePicturePath
                SaveoriginalPath = mOriginalPath
                RestorationType = 1
                // The popup is only present when the user has already passed the tips dialog;
                // otherwise nothing happens here and the dialog button does the navigation.
                if (popupwindow != null) {
                    if (popupwindow!!.isShowing()) {
                        popupwindow!!.dismiss()
                        popupwindow = null
                        LogUtil.d("照片成功了跳转activity")
                        onOpenDeatailActivity(SavePicturePath, mOriginalPath)
                    }
                }
            })
        })
    }

    // 处理成功才访问
    fun onOpenDeatailActivity(SavePicturePath: String, mOriginalPath: String) {
        // The restored file goes out as "path" and the copy as "originalPath"; finish() removes
        // this screen so Back does not return to it.
        val intent: Intent = Intent(this, PhotoRestoractionDeatilActivity::class.java)
        intent.putExtra("ActivityType", ActivityType)
        intent.putExtra("path", SavePicturePath)
        intent.putExtra("originalPath", mOriginalPath)
        startActivity(intent)
        finish()
    }


    /**
     * -1 marks a failure with no server error code, which leads to the generic "<type>失败" message.
     */
    fun onErrorShow() {
        onErrorShow(-1)
    }

    fun onErrorShow(errorCode: Int) {
        // Safe to call from any thread because the state change and the UI updates are posted to
        // the UI thread.
        runOnUiThread(Runnable {
            // State 2 re-enables the restore button, because the guard in the click handler only
            // blocks state 0.
            RestorationType = 2
            LogUtil.d("照片失败了")
            if (errorCode == -1) {
                ToastUtil.toast(ImagineSizeFitUtils.get().getTypeName(ActivityType) + "失败")
            } else {
                // A null or empty message for the code falls back to the generic type-based
                // message.
                val error_msg: String? = GeneralBasic.getErrorMsg(errorCode)
                if (TextUtils.isEmpty(error_msg)) {
                    ToastUtil.toast(ImagineSizeFitUtils.get().getTypeName(ActivityType) + "失败")
                } else {
                    ToastUtil.toast(error_msg)
                }
            }

            // Both the dialog and the popup are closed and cleared so that a new tap starts a
            // fresh attempt with new instances.
            if (dialog != null) {
                dialog!!.dismiss()
                dialog = null
            }

            if (popupwindow != null) {
                popupwindow!!.dismiss()
                popupwindow = null
            }
        })
    }
}
