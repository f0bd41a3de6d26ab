/*
 * Builds a home-screen tab with a banner carousel of paired case images and labels, plus entry
 * views that open other screens. findView, called from onCreateView, binds the views, makes this
 * fragment their click listener, fills the banner and sizes the entry views from the screen width.
 * Each of the four tool tiles checks permissions, opens the picker for one image with its own
 * request code, and onActivityResult turns that code into the matching tool screen. The portrait
 * entry starts the camera or picker without a result and waits for event-bus messages tagged with
 * TAG instead. The banner's start, stop and destroy follow onStart, onStop and onDestroy.
 */
package com.braredor.photo.photorestoration.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.activities.Camera2Activity
import com.braredor.photo.photorestoration.activities.ChangeSizeActivity
import com.braredor.photo.photorestoration.activities.ChangeStyleActivity
import com.braredor.photo.photorestoration.activities.CompressActivity
import com.braredor.photo.photorestoration.activities.CropImageViewActivity
import com.braredor.photo.photorestoration.activities.CropPhotoActivity
import com.braredor.photo.photorestoration.activities.PhotoRestorationCaseNewActivity
import com.braredor.photo.photorestoration.activities.SelectedPictureActivity
import com.braredor.photo.photorestoration.adapter.CaseAdapter
import com.braredor.photo.photorestoration.basic.fragment.BaseFragment
import com.braredor.photo.photorestoration.bean.CaseModel
import com.braredor.photo.photorestoration.bean.EventBusCode
import com.braredor.photo.photorestoration.bean.EventMessage
import com.braredor.photo.photorestoration.bean.SelectedPictureSuccess
import com.braredor.photo.photorestoration.bean.TakePictureSuccess
import com.braredor.photo.photorestoration.popup.SelectedGetPictureTypePopupwindow
import com.braredor.photo.photorestoration.util.PermissionUtils
import com.braredor.photo.photorestoration.util.UIUtils
import com.braredor.photo.photorestoration.view.imageSlected.ImagineBean
import com.lihang.ShadowLayout
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.AlphaPageTransformer

class HomeHotFragment : BaseFragment(), View.OnClickListener, OnPageChangeListener {
    /**
     * Sent as "startClassName" to the camera and picker, and compared in onReceiveEvent so that
     * only results started from this fragment are acted on.
     */
    val TAG = "HomeHotFragment"
    /**
     * Permission request code handed to PermissionUtils for every permission check in this
     * fragment.
     */
    val StoragePermission = 100
    /**
     * Camera and both storage permissions are requested together for every flow, including the
     * gallery-only ones.
     */
    val mPermissionList = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * lateinit fields are only set once findView runs, so reading them before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var banner: Banner<*, CaseAdapter>
    lateinit var xiufu: TextView
    lateinit var shangse: TextView
    lateinit var DongMan: TextView
    lateinit var mCrop: ShadowLayout
    lateinit var mComPress: ShadowLayout
    lateinit var mChangeSize: ShadowLayout
    lateinit var mChangeType: ShadowLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val inflate =
            inflater.inflate(R.layout.fragment_homepage_home_hot_index, container, false)
        // Must run before the view is returned, because the lifecycle methods and onClick read the
        // lateinit fields it assigns.
        findView(inflate)
        return inflate
    }

    fun findView(view: View) {
        banner = view.findViewById(R.id.hot_banner)
        xiufu = view.findViewById(R.id.tv_top_hot_zhaopianxiufu)
        shangse = view.findViewById(R.id.tv_top_hot_heibaishangse)
        DongMan = view.findViewById(R.id.tv_top_hot_renxiangdongman)
        mCrop = view.findViewById(R.id.sl_hot_crop_img)
        mComPress = view.findViewById(R.id.sl_hot_compress_photo)
        mChangeSize = view.findViewById(R.id.sl_hot_update_size)
        mChangeType = view.findViewById(R.id.sl_hot_change_type)

        mCrop.setOnClickListener(this)
        mComPress.setOnClickListener(this)
        mChangeSize.setOnClickListener(this)
        mChangeType.setOnClickListener(this)
        xiufu.setOnClickListener(this)
        shangse.setOnClickListener(this)
        DongMan.setOnClickListener(this)
        // Runs after banner is assigned above; setBanber reads that field.
        setBanber()

        //控件宽度
        val wid = (UIUtils.getScreenWidth(baseActivity) - Dp2Px(baseActivity, 75f)) / 2
        //固定比例，宽高比例为265/299
        val hei = wid * 299 / 265
        // Only the height is changed; the width passed in is not applied.
        setParams(xiufu, wid, hei)
        //宽高比例132/70
        val hei2 = wid * 70 / 132
        val first = view.findViewById<View>(R.id.ll_hot_first_layout)
        val second = view.findViewById<View>(R.id.ll_hot_second_layout)
        setParams(first, wid, hei2)
        setParams(second, wid, hei2)
    }

    /**
     * Copies the view's existing layout params, changes only their height and assigns them back so
     * the new height is applied.
     */
    private fun setParams(first: View, wid: Int, hei: Int) {
        val firstParams = first.layoutParams
        firstParams.height = hei
        first.layoutParams = firstParams
    }

    /**
     * Builds one CaseModel per entry of the left-image array, pairs it with the right-image entry
     * at the same index, and hands the list to the banner.
     */
    private fun setBanber() {
        val data = ArrayList<CaseModel>()
        val imgLeft = resources.obtainTypedArray(R.array.home_case_imgleft)
        val imgRight = resources.obtainTypedArray(R.array.home_case_imgright)
        // The loop length comes only from imgLeft, so imgRight is read at the same indices.
        for (position in 0..imgLeft.length() - 1) {
            val model = CaseModel()
            // getResourceId returns 0 when the entry has no resource.
            model.leftImgId = imgLeft.getResourceId(position, 0)
            model.rightImgId = imgRight.getResourceId(position, 0)
            // Only positions 0 to 7 get labels; any later entries keep whatever defaults CaseModel
            // has.
            if (position == 0) {
                setModel(model, "画质修复", "黑白上色", "")
            } else if (position == 1) {
                setModel(model, "智能精修", "照片翻新", "")
            } else if (position == 2) {
                setModel(model, "黑白上色", "画质增强", "背景去糊")
            } else if (position == 3) {
                setModel(model, "画质增强", "黑白上色", "")
            } else if (position == 4) {
                setModel(model, "背景去糊", "", "")
            } else if (position == 5) {
                setModel(model, "超清人像", "人像去噪", "")
            } else if (position == 6) {
                setModel(model, "人像修复", "黑白上色", "")
            } else if (position == 7) {
                setModel(model, "画质修复", "", "")
            }
            data.add(model)
        }
        // TypedArrays are released once every id has been read, because the ids are kept in the
        // models and the arrays are not used again.
        imgLeft.recycle()
        imgRight.recycle()
        // setAdapter returns the banner, which lets the gallery effect be chained on the same
        // call.
        banner.setAdapter(CaseAdapter(data)).setBannerGalleryEffect(18, 10)
        banner.addPageTransformer(AlphaPageTransformer())
    }

    /**
     * Assigns the arguments in order to txt1 to txt5; empty strings are still assigned, and
     * arguments past the fifth are ignored.
     */
    private fun setModel(model: CaseModel, vararg txt: String) {
        for (position in txt.indices) {
            if (position == 0) {
                model.txt1 = txt[0]
            } else if (position == 1) {
                model.txt2 = txt[1]
            } else if (position == 2) {
                model.txt3 = txt[2]
            } else if (position == 3) {
                model.txt4 = txt[3]
            } else if (position == 4) {
                model.txt5 = txt[4]
            }
        }
    }

    /**
     * banner is lateinit, so the try also catches UninitializedPropertyAccessException if the view
     * was never created; any exception is dropped.
     */
    override fun onStart() {
        super.onStart()
        try {
            banner.start()
        } catch (e: Exception) {
        }
    }

    /**
     * Stops the banner while the fragment is not visible; it starts again in onStart.
     */
    override fun onStop() {
        super.onStop()
        try {
            banner.stop()
        } catch (e: Exception) {
        }
    }

    /**
     * Releases the banner when the fragment is destroyed, with exceptions dropped in the same way
     * as start and stop.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            banner.destroy()
        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch.
        when (v?.id) {
            R.id.tv_top_hot_zhaopianxiufu -> {
                val intent = Intent(baseActivity, PhotoRestorationCaseNewActivity::class.java)
                // The two top entries open the same screen and differ only in the ActivityType
                // extra, 0 here and 1 below.
                intent.putExtra("ActivityType", 0)
                startActivity(intent)
            }
            R.id.tv_top_hot_heibaishangse -> {
                val intent = Intent(baseActivity, PhotoRestorationCaseNewActivity::class.java)
                intent.putExtra("ActivityType", 1)
                startActivity(intent)
            }
            R.id.tv_top_hot_renxiangdongman -> {
                setSelectedPicture()
            }
            R.id.sl_hot_crop_img -> {
                // The four tool branches differ only in the request code, 100, 200, 300 or 400,
                // which onActivityResult maps to the crop, compress, resize or style screen.
                PermissionUtils.checkAndRequestMorePermissions(
                    baseActivity,
                    mPermissionList,
                    StoragePermission,
                    object : PermissionUtils.PermissionRequestSuccessCallBack {
                        override fun onHasPermission() {
                            val intent =
                                Intent(baseActivity, SelectedPictureActivity::class.java)
                            intent.putExtra("MaxSlectedNum", 1)
                            // startActivityForResult on the fragment sends the result back to this
                            // fragment's onActivityResult.
                            startActivityForResult(intent, 100)
                        }
                    })
            }
            R.id.sl_hot_compress_photo -> {
                PermissionUtils.checkAndRequestMorePermissions(
                    baseActivity,
                    mPermissionList,
                    StoragePermission,
                    object : PermissionUtils.PermissionRequestSuccessCallBack {
                        override fun onHasPermission() {
                            val intent =
                                Intent(baseActivity, SelectedPictureActivity::class.java)
                            intent.putExtra("MaxSlectedNum", 1)
                            startActivityForResult(intent, 200)
                        }
                    })
            }
            R.id.sl_hot_update_size -> {
                PermissionUtils.checkAndRequestMorePermissions(
                    baseActivity,
                    mPermissionList,
                    StoragePermission,
                    object : PermissionUtils.PermissionRequestSuccessCallBack {
                        override fun onHasPermission() {
                            val intent =
                                Intent(baseActivity, SelectedPictureActivity::class.java)
                            intent.putExtra("MaxSlectedNum", 1)
                            startActivityForResult(intent, 300)
                        }
                    })
            }
            R.id.sl_hot_change_type -> {
                PermissionUtils.checkAndRequestMorePermissions(
                    baseActivity,
                    mPermissionList,
                    StoragePermission,
                    object : PermissionUtils.PermissionRequestSuccessCallBack {
                        override fun onHasPermission() {
                            val intent =
                                Intent(baseActivity, SelectedPictureActivity::class.java)
                            intent.putExtra("MaxSlectedNum", 1)
                            startActivityForResult(intent, 400)
                        }
                    })
            }
        }
    }

    /**
     * 选择拍照或者相册获取图片
     */
    private fun setSelectedPicture() {
        // Shows a chooser anchored to the portrait entry view; each choice runs its own permission
        // check before starting anything.
        val popupwindow = SelectedGetPictureTypePopupwindow(baseActivity)
        popupwindow.click = (object : SelectedGetPictureTypePopupwindow.Onclick {
            override fun onTakePicture() {
                setCheckPermission()
            }

            override fun onGetFromXiangCe() {
                PermissionUtils.checkAndRequestMorePermissions(
                    baseActivity,
                    mPermissionList,
                    StoragePermission,
                    object : PermissionUtils.PermissionRequestSuccessCallBack {
                        override fun onHasPermission() {
                            val intent =
                                Intent(baseActivity, SelectedPictureActivity::class.java)
                            intent.putExtra("MaxSlectedNum", 1)
                            // Started without a result; the chosen picture comes back through
                            // onReceiveEvent as SELECTED_PICTURE_SUCCESS, matched on the
                            // startClassName extra.
                            intent.putExtra("NeedClosedThis", false)
                            intent.putExtra("startClassName", TAG)
                            startActivity(intent)
                        }
                    })
            }
        })
        popupwindow.showAtLocation(DongMan, Gravity.CENTER, 0, 0)
    }

    /**
     * Opens the camera screen once permissions are granted; the photo comes back through
     * onReceiveEvent as TAKE_IMG_SUCCESS, matched on startClassName.
     */
    internal fun setCheckPermission() {
        PermissionUtils.checkAndRequestMorePermissions(
            baseActivity,
            mPermissionList,
            StoragePermission,
            object : PermissionUtils.PermissionRequestSuccessCallBack {
                override fun onHasPermission() {
                    val intent = Intent(baseActivity, Camera2Activity::class.java)
                    intent.putExtra("contentType", "general")
                    intent.putExtra("startClassName", TAG)
                    startActivity(intent)
                    // Called right after startActivity so that the slide-in and slide-out
                    // animations apply to this transition.
                    baseActivity.overridePendingTransition(
                        R.anim.in_from_right,
                        R.anim.out_to_left
                    )
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and a null data Intent do nothing; an unknown request code also falls
        // through with no action.
        if (resultCode == Activity.RESULT_OK) {
            data?.let {
                if (requestCode == 100) {
                    startToolsActivity(data, CropPhotoActivity::class.java)
                } else if (requestCode == 200) {
                    startToolsActivity(data, CompressActivity::class.java)
                } else if (requestCode == 300) {
                    startToolsActivity(data, ChangeSizeActivity::class.java)
                } else if (requestCode == 400) {
                    startToolsActivity(data, ChangeStyleActivity::class.java)
                }
            }
        }
    }

    /**
     * Reads the picker's "resultList" and opens class c with the first image's file path as
     * "imaginePath".
     */
    private fun startToolsActivity(data: Intent?, c: Class<*>) {
        if (data == null) {
            throw NullPointerException()
        } else {
            val resultList: ArrayList<ImagineBean> =
                data.getParcelableArrayListExtra("resultList") ?: return //返回的图片列表
            if (resultList != null && resultList.size > 0) {
                // Only the first entry is used, matching the limit of one selected picture set in
                // every picker request.
                val path = resultList[0].filePath
                val intent = Intent(baseActivity, c)
                intent.putExtra("imaginePath", path)
                startActivity(intent)
            }

        }
    }

    /**
     * Returns true so that onReceiveEvent is used; the portrait flow gets its camera and picker
     * results only through it.
     */
    override fun isRegisteredEventBus(): Boolean {
        return true
    }

    override fun onReceiveEvent(event: EventMessage<*>) {
        super.onReceiveEvent(event)
        if (event.code == EventBusCode.TAKE_IMG_SUCCESS) {
            // The cast throws ClassCastException if an event with this code carries some other
            // data type.
            val resultData: TakePictureSuccess = event.data as TakePictureSuccess

            // Results from screens started by other fragments carry another name and are ignored
            // here.
            if (resultData.startClassName == TAG) {
                val intent = Intent()
                intent.putExtra("path", resultData.filePath)
                // Both branches open the crop screen with ActivityType 2, so camera and gallery
                // images follow the same path afterwards.
                intent.putExtra("ActivityType", 2)
                intent.setClass(baseActivity, CropImageViewActivity::class.java)
                startActivity(intent)
            }
        } else if (event.code == EventBusCode.SELECTED_PICTURE_SUCCESS) {
            val success = event.data as SelectedPictureSuccess
            if (success.startClassName == TAG) {
                val resultList: ArrayList<ImagineBean>? = success.list
                if (resultList != null) {
                    // An empty list starts nothing.
                    if (resultList.size > 0) {
                        val intent = Intent()
                        val resultBean: ImagineBean = resultList[0]
                        intent.putExtra("path", resultBean.filePath)
                        intent.putExtra("ActivityType", 2)
                        intent.setClass(baseActivity, CropImageViewActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * All three page callbacks have empty bodies, so page changes trigger nothing in this
     * fragment.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

}
