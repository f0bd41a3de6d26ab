/*
 * Shows a before/after comparison screen for one of three restoration case kinds, chosen by the
 * "ActivityType" intent extra (0, 1 or 2), and starts the flow that leads on from it. setView runs
 * from onCreate and fills in the titles, thumbnails and comparison images for that kind. It also
 * sizes the two overlaid image views to a computed width and ties a seek bar to the width of the
 * left container, so dragging reveals more or less of the left image. onClick swaps the compared
 * pair when a thumbnail is tapped; for kinds 0 and 1 the action button opens a picture-source
 * popup for VIP users or calls toPay, and for kind 2 it opens an external chat link. Camera and
 * gallery results return as event-bus messages, which onReceiveEvent filters by TAG before
 * starting CropImageViewActivity with the image path and the kind.
 */
package com.braredor.photo.photorestoration.activities

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.basic.adapter.CommonAdapter
import com.braredor.photo.photorestoration.basic.adapter.CommonViewHolder
import com.braredor.photo.photorestoration.bean.EventBusCode
import com.braredor.photo.photorestoration.bean.EventMessage
import com.braredor.photo.photorestoration.bean.SelectedPictureSuccess
import com.braredor.photo.photorestoration.bean.TakePictureSuccess
import com.braredor.photo.photorestoration.popup.SelectedGetPictureTypePopupwindow
import com.braredor.photo.photorestoration.util.PermissionUtils
import com.braredor.photo.photorestoration.view.CustomSeekBar
import com.braredor.photo.photorestoration.view.CustomTextView
import com.braredor.photo.photorestoration.view.ListViewForScrollView

class PhotoRestorationCaseActivity : BaseActivity(), View.OnClickListener {

    /**
     * Passed as "startClassName" to the camera and picker screens and compared with the
     * startClassName of each returned event, so only results started from this screen are handled;
     * changing it changes which events are accepted.
     */
    val TAG = "PhotoRestorationCaseActivity"


    /**
     * Request code given to PermissionUtils on both the camera and gallery paths; it covers all
     * three permissions in mPermissionList, not only storage.
     */
    val StoragePermission = 100
    /**
     * Both picture paths request this whole set, so choosing the gallery also asks for camera
     * access, and choosing the camera also asks for storage access.
     */
    val mPermissionList = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_restoration_case)
        // setView must run after setContentView because it looks up every view by id.
        setView()
    }

    /**
     * Width in pixels given to each of the two overlaid comparison images; it also becomes the
     * seek bar max, and it is computed in setView.
     */
    var width = 0
    private fun setView() {
        // Screen width minus 35dp and 2dp, both converted to pixels; for example, on a 1080px
        // screen at density 3 this gives 1080 - 105 - 6 = 969px.
        width = com.braredor.photo.photorestoration.util.UIUtils.getScreenWidth(this) - Dp2Px(this, 35F) - Dp2Px(this, 2F)

        getLeftImg().setOnClickListener(this)

        findViewById<FrameLayout>(R.id.fl_detail_layout1).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_detail_layout2).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_detail_layout3).setOnClickListener(this)
        findViewById<TextView>(R.id.ctv_restoration_immeditly).setOnClickListener(this)

        // At start only the first thumbnail's highlight is shown, which matches the first pair
        // loaded further down; onClick moves the highlight later.
        findViewById<CustomTextView>(R.id.ctv_detail_kuang1).visibility = View.VISIBLE
        findViewById<CustomTextView>(R.id.ctv_detail_kuang2).visibility = View.GONE
        findViewById<CustomTextView>(R.id.ctv_detail_kuang3).visibility = View.GONE
        // Read before the branches below. A missing extra gives 0, and any value other than 0, 1
        // or 2 matches no branch, so titles and images are not set here.
        ActivityType = intent.getIntExtra("ActivityType", 0)
        findViewById<TextView>(R.id.tv_case_intro).paint.isFakeBoldText = true
        // Each kind sets its own title, intro text and three thumbnails. Kind 2 also relabels the
        // action button and gives the intro a smaller top padding (20dp instead of 50dp).
        if (ActivityType == 0) {
            getCenterTxt().text = "照片修复"
            findViewById<TextView>(R.id.tv_case_intro).text = "一键修复，立等可取"
            findViewById<TextView>(R.id.tv_case_intro).setPadding(
                0,
                Dp2Px(this, 50F),
                0,
                0
            )
            findViewById<ImageView>(R.id.iv_detail_img1).setImageResource(R.drawable.case_detail_1_left)
            findViewById<ImageView>(R.id.iv_detail_img2).setImageResource(R.drawable.case_detail_2_left)
            findViewById<ImageView>(R.id.iv_detail_img3).setImageResource(R.drawable.case_detail_3_left)
        } else if (ActivityType == 1) {
            getCenterTxt().text = "黑白照片上色"
            findViewById<TextView>(R.id.tv_case_intro).text = "一键修复，立等可取"
            findViewById<TextView>(R.id.tv_case_intro).setPadding(
                0,
                Dp2Px(this, 50F),
                0,
                0
            )
            findViewById<ImageView>(R.id.iv_detail_img1).setImageResource(R.drawable.case_detail_4_left)
            findViewById<ImageView>(R.id.iv_detail_img2).setImageResource(R.drawable.case_detail_5_left)
            findViewById<ImageView>(R.id.iv_detail_img3).setImageResource(R.drawable.case_detail_6_left)
        } else if (ActivityType == 2) {
            getCenterTxt().text = "人工精修老照片"
            findViewById<TextView>(R.id.tv_case_intro).text = "一键修复老照片流程"
            findViewById<TextView>(R.id.ctv_restoration_immeditly).text = "点击联系客服"
            findViewById<TextView>(R.id.tv_case_intro).setPadding(
                0,
                Dp2Px(this, 20F),
                0,
                0
            )
            findViewById<ImageView>(R.id.iv_detail_img1).setImageResource(R.drawable.case_detail_7_left)
            findViewById<ImageView>(R.id.iv_detail_img2).setImageResource(R.drawable.case_detail_8_left)
            findViewById<ImageView>(R.id.iv_detail_img3).setImageResource(R.drawable.case_detail_9_left)
        }



        // The initial comparison pair is the first thumbnail's pair for the kind, using the same
        // mapping that onClick applies for fl_detail_layout1.
        if (ActivityType == 0) {
            findViewById<TextView>(R.id.tv_right).setBackgroundResource(R.drawable.case_detail_1_right)
            findViewById<TextView>(R.id.tv_left).setBackgroundResource(R.drawable.case_detail_1_left)
        } else if (ActivityType == 1) {
            findViewById<TextView>(R.id.tv_right).setBackgroundResource(R.drawable.case_detail_4_right)
            findViewById<TextView>(R.id.tv_left).setBackgroundResource(R.drawable.case_detail_4_left)
        } else if (ActivityType == 2) {
            findViewById<TextView>(R.id.tv_right).setBackgroundResource(R.drawable.case_detail_7_right)
            findViewById<TextView>(R.id.tv_left).setBackgroundResource(R.drawable.case_detail_7_left)

            // Only kind 2 fills the restoration step list.
            setAdapter()

        }



        // Both images get the full computed width so they can overlay each other, while
        // fl_left_parent starts at half of it; this matches the seek bar's starting progress set
        // below.
        var lp = findViewById<TextView>(R.id.tv_left).layoutParams
        lp.width = width
        findViewById<TextView>(R.id.tv_left).layoutParams = lp
        lp = findViewById<TextView>(R.id.tv_right).layoutParams
        lp.width = width
        findViewById<TextView>(R.id.tv_right).layoutParams = lp
        lp = findViewById<FrameLayout>(R.id.fl_left_parent).layoutParams
        lp.width = width / 2
        findViewById<FrameLayout>(R.id.fl_left_parent).layoutParams = lp
        // The max equals the image width in pixels, so progress is a pixel count. With a width of
        // 969, the thumb starts at 969 / 2 = 484 under integer division.
        findViewById<CustomSeekBar>(R.id.seekbar_progress).max =
            findViewById<TextView>(R.id.tv_left).layoutParams.width
        findViewById<CustomSeekBar>(R.id.seekbar_progress).progress =
            findViewById<TextView>(R.id.tv_left).layoutParams.width / 2
        // The seek bar decides how much of the left (before) image is shown over the right one
        findViewById<CustomSeekBar>(R.id.seekbar_progress).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                val lp = findViewById<FrameLayout>(R.id.fl_left_parent).layoutParams
                // Scales progress back to pixels of the image width. Because max was set to that
                // same width, the result equals progress, e.g. 300 * 969 / 969 = 300. Multiplying
                // before dividing keeps integer precision if max and width ever differ.
                lp.width =
                    progress * findViewById<TextView>(R.id.tv_left).layoutParams.width / seekBar.max
                findViewById<FrameLayout>(R.id.fl_left_parent).layoutParams = lp

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        findViewById<CustomSeekBar>(R.id.seekbar_progress).interceptAction(true)
    }


    /**
     * Builds the six-row step list for kind 2. The list holds empty strings only to set the row
     * count; each row's text is chosen by its position in fillItemData.
     */
    private fun setAdapter() {
        var list = ArrayList<String>()

        // 0..5 is inclusive, which gives six rows, one for each position case below; rows added
        // without a matching case get no text set here.
        for (i in 0..5) {
            list.add("")
        }
        var adapter = object : CommonAdapter<String>(this, R.layout.item_restoraction_step, list) {
            override fun fillItemData(
                viewHolder: CommonViewHolder,
                position: Int,
                item: String
            ) {
                // The text views are looked up on every fill, and each position from 0 to 5 sets
                // both the step name and its description.
                var tv_left_txt = viewHolder.contentView.findViewById<View>(R.id.tv_left_txt) as TextView
                var tv_right_txt = viewHolder.contentView.findViewById<View>(R.id.tv_right_txt) as TextView

                if (position==0){
                    tv_left_txt.text ="联系客服"
                    tv_right_txt.text ="发送照片及要求给客服"
                }
                if (position==1){
                    tv_left_txt.text ="客服定价"
                    tv_right_txt.text ="客服根据破损程度及要求定价"
                }

                if (position==2){
                    tv_left_txt.text ="支付定金"
                    tv_right_txt.text ="根据沟通好的价格支付定金"
                }
                if (position==3){
                    tv_left_txt.text ="开始修复"
                    tv_right_txt.text ="修复师根据要求开始修复"
                }
                if (position==4){
                    tv_left_txt.text ="验收首稿"
                    tv_right_txt.text ="对首稿不满意得地方可再次修复"
                }

                if (position==5){
                    tv_left_txt.text ="支付尾款"
                    tv_right_txt.text ="待照片满意后，支付尾款，完成交易"
                }


            }


        }
        findViewById<ListViewForScrollView>(R.id.lvfsv_restoration_step).adapter = adapter
    }

    override fun isRegisteredEventBus(): Boolean {
        return true
    }

    /**
     * The case kind, read from the intent in setView. onClick reads it to pick images and actions,
     * and onReceiveEvent forwards it to CropImageViewActivity.
     */
    var ActivityType = 0
    /**
     * Handles the back image, the three thumbnails and the action button. If v is null, v?.id is
     * null and no branch runs.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_basetitle_leftbackimg -> {
                finish()
            }
            // Each thumbnail branch loads the before/after pair for its index within the current
            // kind (kind 0 uses pairs 1-3, kind 1 uses 4-6, kind 2 uses 7-9) and shows only its
            // own highlight. The seek bar is not reset, so the current reveal width carries over
            // to the new pair.
            R.id.fl_detail_layout1 -> {
                if (ActivityType == 0) {
                    findViewById<TextView>(R.id.tv_right).setBackgroundResource(R.drawable.case_detail_1_right)
                    findViewById<TextView>(R.id.tv_left).setBackgroundResource(R.drawable.case_detail_1_left)
                } else if (ActivityType == 1) {
                    findViewById<TextView>(R.id.tv_right).setBackgroundResource(R.drawable.case_detail_4_right)
                    findViewById<TextView>(R.id.tv_left).setBackgroundResource(R.drawable.case_detail_4_left)
                } else if (ActivityType == 2) {
                    findViewById<TextView>(R.id.tv_right).setBackgroundResource(R.drawable.case_detail_7_right)
                    findViewById<TextView>(R.id.tv_left).setBackgroundResource(R.drawable.case_detail_7_left)
                }
                findViewById<CustomTextView>(R.id.ctv_detail_kuang1).visibility = View.VISIBLE
                findViewById<CustomTextView>(R.id.ctv_detail_kuang2).visibility = View.GONE
                findViewById<CustomTextView>(R.id.ctv_detail_kuang3).visibility = View.GONE
            }
            R.id.fl_detail_layout2 -> {
                if (ActivityType == 0) {
                    findViewById<TextView>(R.id.tv_right).setBackgroundResource(R.drawable.case_detail_2_right)
                    findViewById<TextView>(R.id.tv_left).setBackgroundResource(R.drawable.case_detail_2_left)
                } else if (ActivityType == 1) {
                    findViewById<TextView>(R.id.tv_right).setBackgroundResource(R.drawable.case_detail_5_right)
                    findViewById<TextView>(R.id.tv_left).setBackgroundResource(R.drawable.case_detail_5_left)
                } else if (ActivityType == 2) {
                    findViewById<TextView>(R.id.tv_right).setBackgroundResource(R.drawable.case_detail_8_right)
                    findViewById<TextView>(R.id.tv_left).setBackgroundResource(R.drawable.case_detail_8_left)
                }

                findViewById<CustomTextView>(R.id.ctv_detail_kuang1).visibility = View.GONE
                findViewById<CustomTextView>(R.id.ctv_detail_kuang2).visibility = View.VISIBLE
                findViewById<CustomTextView>(R.id.ctv_detail_kuang3).visibility = View.GONE
            }
            R.id.fl_detail_layout3 -> {
                if (ActivityType == 0) {
                    findViewById<TextView>(R.id.tv_right).setBackgroundResource(R.drawable.case_detail_3_right)
                    findViewById<TextView>(R.id.tv_left).setBackgroundResource(R.drawable.case_detail_3_left)
                } else if (ActivityType == 1) {
                    findViewById<TextView>(R.id.tv_right).setBackgroundResource(R.drawable.case_detail_6_right)
                    findViewById<TextView>(R.id.tv_left).setBackgroundResource(R.drawable.case_detail_6_left)
                } else if (ActivityType == 2) {
                    findViewById<TextView>(R.id.tv_right).setBackgroundResource(R.drawable.case_detail_9_right)
                    findViewById<TextView>(R.id.tv_left).setBackgroundResource(R.drawable.case_detail_9_left)
                }
                findViewById<CustomTextView>(R.id.ctv_detail_kuang1).visibility = View.GONE
                findViewById<CustomTextView>(R.id.ctv_detail_kuang2).visibility = View.GONE
                findViewById<CustomTextView>(R.id.ctv_detail_kuang3).visibility = View.VISIBLE

            }
            R.id.ctv_restoration_immeditly -> {
                // Kinds 0 and 1 behave the same way: VIP users go on to choose a picture source,
                // and everyone else goes to toPay.
                if (ActivityType == 0) {
                    if (isVip()){
                        setSelectedPicture()
                    }else{
                        toPay()
                    }

                } else if (ActivityType == 1) {
                    if (isVip()){
                        setSelectedPicture()
                    }else{
                        toPay()
                    }                }
                else if (ActivityType == 2) {
                    // Kind 2 opens a chat link with ACTION_VIEW. If no installed app handles the
                    // scheme, startActivity throws ActivityNotFoundException and a short toast is
                    // shown instead.
                    val url =
                        "mqqwpa://im/chat?chat_type=wpa&uin=1234567890"//uin是发送过去的qq号码
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(this, "未找到可打开的应用", Toast.LENGTH_SHORT).show()
                    }
                }

            }

        }
    }

    /**
     * Shows a popup centred on the action button that offers the camera or the gallery; both
     * choices go through the same permission request. The picked image does not come back as a
     * return value but later, through onReceiveEvent.
     */
    private fun setSelectedPicture() {
        var selectedPictureTypePopupwindow = SelectedGetPictureTypePopupwindow(this)
        selectedPictureTypePopupwindow.click = (object : SelectedGetPictureTypePopupwindow.Onclick {
            override fun onTakePicture() {

                setCheckPermission()

            }

            override fun onGetFromXiangCe() {

                //检查，获取权限
                PermissionUtils.checkAndRequestMorePermissions(
                    this@PhotoRestorationCaseActivity,
                    mPermissionList,
                    StoragePermission,
                    object : PermissionUtils.PermissionRequestSuccessCallBack {
                        override fun onHasPermission() {
                            // Opens the picker for a single image and passes TAG, so
                            // onReceiveEvent can recognise the SELECTED_PICTURE_SUCCESS event that
                            // results from it.
                            var intent =
                                Intent(this@PhotoRestorationCaseActivity, SelectedPictureActivity::class.java)
                            intent.putExtra("MaxSlectedNum", 1)
                            intent.putExtra("NeedClosedThis", false)
                            intent.putExtra("startClassName", TAG)
                            startActivity(intent)
                        }
                    })
            }

        })
        selectedPictureTypePopupwindow.showAtLocation(
            findViewById<TextView>(R.id.ctv_restoration_immeditly),
            Gravity.CENTER,
            0,
            0
        )
    }

    /**
     * 校验权限
     */
    internal fun setCheckPermission() {
        //检查，获取权限
        PermissionUtils.checkAndRequestMorePermissions(
            this,
            mPermissionList,
            StoragePermission,
            object : PermissionUtils.PermissionRequestSuccessCallBack {
                // Called when PermissionUtils reports the permissions as held. It opens the camera
                // screen with TAG so the resulting TAKE_IMG_SUCCESS event can be matched, then
                // plays a slide-in-from-right transition.
                override fun onHasPermission() {
                    var intent =
                        Intent(this@PhotoRestorationCaseActivity, Camera2Activity::class.java)
                    intent.putExtra("contentType", "general")
                    intent.putExtra("startClassName", TAG)
                    startActivity(intent)
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left); //从右往左,第一个参数是第二个页面进入的动画，第二个参数是第一个页面退出的动画
                }
            })
    }

    /**
     * Both result kinds lead to CropImageViewActivity with "path" and ActivityType. Events whose
     * startClassName differs from TAG are ignored, so results meant for other screens do not open
     * the crop screen here.
     */
    override fun onReceiveEvent(event: EventMessage<*>) {
        super.onReceiveEvent(event)
        if (event.code == EventBusCode.TAKE_IMG_SUCCESS) {

            // The data must be a TakePictureSuccess with a non-null startClassName; otherwise the
            // cast or the !! throws.
            var success = event.data as TakePictureSuccess
            if (success.startClassName!!.equals(TAG)) {

                var intent = Intent()
                intent.putExtra("path", success.filePath)
                intent.putExtra("ActivityType", ActivityType)

                intent.setClass(
                    this,
                    CropImageViewActivity::class.java
                )
                startActivity(intent)
            }
        }else if (event.code == EventBusCode.SELECTED_PICTURE_SUCCESS) {
            var success = event.data as SelectedPictureSuccess
            if (success.startClassName!!.equals(TAG)) {
                // Only the first selected picture is used. A null or empty list starts nothing,
                // even though the intent has already been built.
                val path = success.list
                var intent = Intent(this, CropImageViewActivity::class.java)
                if (path != null && path.size > 0) {
                    intent.putExtra("path", path.get(0).filePath)
                    intent.putExtra("ActivityType", ActivityType)
                    startActivity(intent)
                }
            }
        }
    }
}
