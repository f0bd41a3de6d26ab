/*
 * Case page for three restoration types, chosen by the ActivityType extra (0, 1 or 2). setView
 * sets the texts and sample images for that type and sizes the sample views to the screen width.
 * The start button runs a different flow for each type. Types 0 and 1 lead, through VIP checks, to
 * a popup that starts the camera or the picture picker after a permission check. Type 2 opens an
 * external chat link. The chosen image comes back as an EventBus event. onReceiveEvent keeps only
 * events tagged with this class's TAG and passes the image path and type on to
 * CropImageViewActivity.
 */
package com.braredor.photo.photorestoration.activities

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.bean.EventBusCode
import com.braredor.photo.photorestoration.bean.EventMessage
import com.braredor.photo.photorestoration.bean.SelectedPictureSuccess
import com.braredor.photo.photorestoration.bean.TakePictureSuccess
import com.braredor.photo.photorestoration.dialog.OneYongDialog
import com.braredor.photo.photorestoration.popup.SelectedGetPictureTypePopupwindow
import com.braredor.photo.photorestoration.util.PermissionUtils
import com.braredor.photo.photorestoration.view.CustomTextView

class PhotoRestorationCaseNewActivity : BaseActivity(), View.OnClickListener{
    /**
     * Pixel width shared by the two sample images and the bottom tag view; it is set once in
     * setView.
     */
    var width=0
    var ActivityType = 0
    /**
     * Sent as startClassName to the camera and the picker, and compared against the event payload,
     * so that results started from other screens are ignored.
     */
    val TAG = "PhotoRestorationCaseNewActivity";
    /**
     * Request code passed with the permission request for both the camera path and the gallery
     * path.
     */
    val StoragePermission = 100
    /**
     * Both ways of getting an image request all three permissions, so the gallery path also asks
     * for the camera.
     */
    val mPermissionList =
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_restoration_case_new)
        setView()
    }

    private fun setView(){
        // Example: with screenWidth 1080 and Dp2Px returning 105 and 6, width is 1080 - 105 - 6 =
        // 969.
        width=screenWidth-Dp2Px(this,35f)-Dp2Px(this,2f)
        getLeftImg().setOnClickListener(this)
        findViewById<TextView>(R.id.ctv_restoration_immeditly).setOnClickListener(this)
        ActivityType = intent.getIntExtra("ActivityType", 0)
        // A type other than 0, 1 or 2 matches no branch here or below, and the layout's default
        // texts and backgrounds stay.
        if (ActivityType == 0) {
            centerTxt.setText("照片修复")
            findViewById<CustomTextView>(R.id.ctv_xiufu_before).text="修复前"
            findViewById<CustomTextView>(R.id.ctv_xiufu_after).text="修复后"
            findViewById<TextView>(R.id.ctv_restoration_immeditly).text="开始智能修复"
            findViewById<TextView>(R.id.tv_bottom_tagview).setBackgroundResource(R.drawable.picture_xiufu_bottom_tag)
        } else if (ActivityType == 1) {
            centerTxt.setText("黑白照片上色")
            findViewById<CustomTextView>(R.id.ctv_xiufu_before).text="上色前"
            findViewById<CustomTextView>(R.id.ctv_xiufu_after).text="上色后"
            findViewById<TextView>(R.id.tv_bottom_tagview).setBackgroundResource(R.drawable.picture_heibaishangse_bottom_tag)
            findViewById<TextView>(R.id.ctv_restoration_immeditly).text="开始AI上色"
        } else if (ActivityType == 2) {
            centerTxt.setText("人工精修老照片")
            findViewById<CustomTextView>(R.id.ctv_xiufu_before).text="精修前"
            findViewById<CustomTextView>(R.id.ctv_xiufu_after).text="精修后"
            // Resource id 0 clears the background, so type 2 shows no bottom tag image.
            findViewById<TextView>(R.id.tv_bottom_tagview).setBackgroundResource(0)
            findViewById<TextView>(R.id.ctv_restoration_immeditly).text="点击联系客服"
        }

        if (ActivityType == 0) {
            findViewById<TextView>(R.id.tv_bottom).setBackgroundResource(R.drawable.case_detail_1_right)
            findViewById<TextView>(R.id.tv_top).setBackgroundResource(R.drawable.case_detail_1_left)
        } else if (ActivityType == 1) {
            findViewById<TextView>(R.id.tv_bottom).setBackgroundResource(R.drawable.case_detail_4_right)
            findViewById<TextView>(R.id.tv_top).setBackgroundResource(R.drawable.case_detail_4_left)
        } else if (ActivityType == 2) {
            findViewById<TextView>(R.id.tv_bottom).setBackgroundResource(R.drawable.case_detail_7_right)
            findViewById<TextView>(R.id.tv_top).setBackgroundResource(R.drawable.case_detail_7_left)
        }


        val layoutParams=findViewById<TextView>(R.id.tv_top).layoutParams
        layoutParams.width=width
        findViewById<TextView>(R.id.tv_top).layoutParams=layoutParams


        val layoutParams1=findViewById<TextView>(R.id.tv_bottom).layoutParams
        layoutParams1.width=width
        findViewById<TextView>(R.id.tv_bottom).layoutParams=layoutParams1


        val layoutParams2=findViewById<TextView>(R.id.tv_bottom_tagview).layoutParams
        layoutParams2.width=width
        // Keeps a 650:702 width-to-height ratio in integer pixels. Multiplying before dividing
        // avoids early truncation. With width 969: 969*702 = 680238, and 680238/650 = 1046.
        layoutParams2.height=layoutParams2.width*702/650
        findViewById<TextView>(R.id.tv_bottom_tagview).layoutParams=layoutParams2
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_basetitle_leftbackimg->{
                finish()
            }
            R.id.ctv_restoration_immeditly->{
                 // For type 0, a non-VIP user is passed to OneYongDialog. Its onOk goes to
                 // payment, and its onCancel still opens the picture chooser.
                 if (ActivityType == 0) {
                    if (isVip) {
                        setSelectedPicture()
                    } else {
                        OneYongDialog(
                            this,
                            object : OneYongDialog.PayListener {
                                override fun onOk() {
                                    toPay()
                                }

                                override fun onCancel() {
                                    setSelectedPicture()
                                }
                            }
                        )
                    }
                } else if (ActivityType == 1) {
                    // For type 1 there is no dialog step: a non-VIP user goes straight to toPay.
                    if (isVip) {
                        setSelectedPicture()
                    } else {
                        toPay()
                    }
                } else if (ActivityType == 2) {
                    // Type 2 never picks an image; the button only opens the chat link.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000001")
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles the chat link; stay on this screen.
                    }
                }
            }
        }
    }

    /**
     * Builds the camera-or-gallery popup, centred over the start button. Each choice checks
     * permissions before launching its screen.
     */
    private fun setSelectedPicture() {
        val popupwindow =
            SelectedGetPictureTypePopupwindow(this)
        popupwindow.click = (object :
            SelectedGetPictureTypePopupwindow.Onclick {
            override fun onTakePicture() {
                setCheckPermission()
            }

            override fun onGetFromXiangCe() {
                PermissionUtils.checkAndRequestMorePermissions(
                    this@PhotoRestorationCaseNewActivity,
                    mPermissionList,
                    StoragePermission,
                    object :
                        PermissionUtils.PermissionRequestSuccessCallBack {
                        override fun onHasPermission() {
                            val intent = Intent(
                                this@PhotoRestorationCaseNewActivity,
                                SelectedPictureActivity::class.java
                            )
                            // The picker is limited to one image. startClassName returns in
                            // SelectedPictureSuccess, so onReceiveEvent can match it to this
                            // screen.
                            intent.putExtra("MaxSlectedNum", 1)
                            intent.putExtra("NeedClosedThis",false)
                            intent.putExtra("startClassName",TAG)
                            startActivity(intent)
                        }
                    })
            }
        })
            popupwindow.showAtLocation(
                findViewById<TextView>(R.id.ctv_restoration_immeditly), Gravity.CENTER,
                0, 0
        )
    }

    /**
     * Opens Camera2Activity once the permissions are granted. The tag is passed so that the later
     * TAKE_IMG_SUCCESS event can be traced back to this screen.
     */
    private fun setCheckPermission() {
        PermissionUtils.checkAndRequestMorePermissions(
            this@PhotoRestorationCaseNewActivity,
            mPermissionList,
            StoragePermission,
            object : PermissionUtils.PermissionRequestSuccessCallBack {
                override fun onHasPermission() {
                    val intent = Intent(
                        this@PhotoRestorationCaseNewActivity,
                        Camera2Activity::class.java
                    )
                    intent.putExtra(
                        "contentType",
                        "general"
                    ) //拍摄普通图片取 "general"
                    intent.putExtra("startClassName",TAG)
                    startActivity(intent)
                    // Called right after startActivity so that the slide animation applies to this
                    // transition.
                    overridePendingTransition(
                        R.anim.in_from_right,
                        R.anim.out_to_left
                    )
                }
            })
    }

    /**
     * Returning true opts this screen into EventBus delivery, which is how the camera and picker
     * results reach onReceiveEvent.
     */
    override fun isRegisteredEventBus(): Boolean {
        return true
    }

    override fun onReceiveEvent(event: EventMessage<*>) {
        super.onReceiveEvent(event)
        if (event.code ==EventBusCode.TAKE_IMG_SUCCESS){
            val codeData = event.data
            // The cast throws ClassCastException if event.data is not a TakePictureSuccess. The
            // tag check in the next line runs only after the cast succeeds.
            val pictureSuccess = codeData as TakePictureSuccess
            if (pictureSuccess.startClassName!=TAG)return
           val intent = Intent()
            intent.putExtra("path",pictureSuccess.filePath)
            intent.putExtra("ActivityType",ActivityType)
            intent.setClass(this,CropImageViewActivity::class.java)
            startActivity(intent)

        }else if (event.code ==EventBusCode.SELECTED_PICTURE_SUCCESS){
            val codeData = event.data
            val selectedPictureSuccess = codeData as SelectedPictureSuccess
            if (selectedPictureSuccess.startClassName!=TAG)return
            val list = selectedPictureSuccess.list
            val intent = Intent(this, CropImageViewActivity::class.java)
            // A null or empty selection list starts nothing; otherwise only the first image is
            // passed on, together with the current type.
            if(list!=null&&list.size>0) {
                intent.putExtra("path", list[0].filePath)
                intent.putExtra("ActivityType",ActivityType)
                startActivity(intent)
            }
        }
    }
}
