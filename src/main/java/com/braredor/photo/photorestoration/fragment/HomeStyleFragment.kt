/*
 * Shows a style-picker home screen: a gallery-style banner of paired case images with captions,
 * above nine text tiles whose heights are scaled to the screen width. Tapping a tile stores a
 * numeric style type in selectedType and opens a popup that offers the camera or the gallery.
 * Either choice first passes the same permission check, then starts a capture or picker activity
 * tagged with TAG. When a success event carrying that same tag arrives through onReceiveEvent, the
 * fragment opens CropImageViewActivity with the image path and the stored type, so selectedType
 * must survive the round trip between the click and the event.
 */
package com.braredor.photo.photorestoration.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.activities.Camera2Activity
import com.braredor.photo.photorestoration.activities.CropImageViewActivity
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
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.AlphaPageTransformer

class HomeStyleFragment : BaseFragment(), View.OnClickListener, OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    /**
     * Filled with CaseModel items in setBanber, which runs from onCreateView, so it is set before
     * onStart starts the banner.
     */
    lateinit var banner : Banner<*, CaseAdapter>
    /**
     * These nine tiles all share this fragment as their click listener, and onClick tells them
     * apart by view id.
     */
    lateinit var katonghua : TextView
    lateinit var qianbihua : TextView
    lateinit var geteyouhua : TextView
    lateinit var caisetangkuaiyouhua : TextView
    lateinit var caiseqianbihua : TextView
    lateinit var nahanyouhua : TextView
    lateinit var chonglangliyouhua : TextView
    lateinit var qiyiyouhua : TextView
    lateinit var xunyicao : TextView

    /**
     * Passed as startClassName to every launched activity and compared against the same field in
     * incoming events, so only results this fragment asked for are handled.
     */
    val TAG = "HomeStyleFragment"
    /**
     * Request code passed with both permission checks, so the camera and gallery paths cannot be
     * told apart by it.
     */
    val StoragePermission = 100
    /**
     * The same three permissions are demanded before either the camera or the gallery is opened.
     */
    val mPermissionList = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Defaults to 10, the same value as the first tile, and is overwritten on each tile click
     * before the popup is shown.
     */
    var selectedType = 10

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val homeStyleView =
            inflater.inflate(R.layout.fragment_homepage_home_style_index, container, false)
        findView(homeStyleView)
        return homeStyleView
    }

    fun findView(view: View) {
        banner = view.findViewById(R.id.style_banner)
        katonghua = view.findViewById(R.id.tv_top_style_katonghua)
        qianbihua = view.findViewById(R.id.tv_top_style_qianbihua)
        geteyouhua = view.findViewById(R.id.tv_top_style_geteyouhua)
        caisetangkuaiyouhua = view.findViewById(R.id.tv_style_caisetangkuaiyouhua)
        caiseqianbihua = view.findViewById(R.id.tv_style_caiseqianbihua)
        nahanyouhua = view.findViewById(R.id.tv_style_nahanyouhua)
        chonglangliyouhua = view.findViewById(R.id.tv_style_chonglangliyouhua)
        qiyiyouhua = view.findViewById(R.id.tv_style_qiyiyouhua)
        xunyicao = view.findViewById(R.id.tv_style_xunyicao)

        katonghua.setOnClickListener(this)
        qianbihua.setOnClickListener(this)
        geteyouhua.setOnClickListener(this)
        caisetangkuaiyouhua.setOnClickListener(this)
        caiseqianbihua.setOnClickListener(this)
        nahanyouhua.setOnClickListener(this)
        chonglangliyouhua.setOnClickListener(this)
        qiyiyouhua.setOnClickListener(this)
        xunyicao.setOnClickListener(this)

        setBanber()

        // Integer arithmetic, multiplying before dividing to keep precision: on a 1080 px screen
        // where 75 dp gives 225 px, topWidth = 855/2 = 427, topHeight = 427*299/265 = 481 and
        // centerHeight = 427*70/132 = 226.
        val topWidth = (UIUtils.getScreenWidth(baseActivity) - Dp2Px(baseActivity, 75f))/2
        val topHeight = topWidth * 299 / 265
        setParams(katonghua, topWidth, topHeight)
        val centerHeight = topWidth * 70 /132
        val leftLayout = view.findViewById<View>(R.id.ll_style_first_layout)
        val centerLayout = view.findViewById<View>(R.id.ll_style_second_layout)
        val rightLayout = view.findViewById<View>(R.id.ll_style_third_layout)
        setParams(leftLayout, topWidth, centerHeight)
        setParams(centerLayout, topWidth, centerHeight)
        setParams(rightLayout, topWidth, centerHeight)
    }

    /**
     * Changes only the height; the view keeps the width it was given by its layout.
     */
    private fun setParams(view: View, width: Int, height : Int) {
        val params = view.layoutParams
        params.height = height
        // The params object is assigned back so the view sees a layout change rather than a silent
        // field edit.
        view.layoutParams = params
    }

    private fun setBanber() {
        val leftList = resources.obtainTypedArray(R.array.home_case_imgleft)
        val rightList = resources.obtainTypedArray(R.array.home_case_imgright)
        val models = ArrayList<CaseModel>()
        // The loop count comes from the left array, and the right array is read at the same index,
        // so the two resource arrays are paired by position.
        for (index in 0 until leftList.length()) {
            val model = CaseModel()
            // getResourceId falls back to 0 when an entry is not a resource reference.
            model.leftImgId = leftList.getResourceId(index, 0)
            model.rightImgId = rightList.getResourceId(index, 0)
            // Captions are fixed per position; indexes past 9 get a model with images but no
            // captions set here.
            if (index == 0) {
                setModel(model,"画质修复","黑白上色", "")
            } else if (index ==1) {
                setModel(model,"智能精修", "照片翻新", "")
            } else if (index ==2) {
                setModel(model,"黑白上色", "画质增强", "背景去糊")
            } else if (index ==3) {
                setModel(model,"人像去噪", "超清人像", "")
            } else if (index ==4) {
                setModel(model,"画质增强", "黑白上色", "")
            } else if (index ==5) {
                setModel(model,"背景去糊", "", "")
            } else if (index ==6) {
                setModel(model,"超清人像", "人像去噪", "")
            } else if (index ==7) {
                setModel(model,"照片翻新", "智能精修", "超清人像")
            } else if (index ==8) {
                setModel(model,"人像修复", "黑白上色", "")
            } else if (index ==9) {
                setModel(model,"画质修复", "", "")
            }
            models.add(model)
        }
        // Both TypedArrays are recycled only after every id has been copied into the models,
        // because reading from them after recycling is not allowed.
        leftList.recycle()
        rightList.recycle()
        banner.setAdapter(CaseAdapter(models))
        //代码实现画廊模式
        banner.setBannerGalleryEffect(18, 10)
        banner.addPageTransformer(AlphaPageTransformer())
    }

    /**
     * Assigns the arguments to txt1 through txt5 in order; arguments after the fifth are ignored,
     * and fields with no argument keep their previous values. Empty strings are still assigned, so
     * an empty caption is stored as "".
     */
    private fun setModel(model : CaseModel, vararg txt : String) {
        for ((index, s) in txt.withIndex()) {
            if (index == 0) {
                model.txt1 = s
            } else if (index == 1) {
                model.txt2  = s
            } else if (index == 2) {
                model.txt3  = s
            } else if (index ==3) {
                model.txt4  = s
            } else if (index ==4) {
                model.txt5  = s
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Any exception is swallowed, including the one thrown if banner was never initialized
        // because the view was not created.
        try {
            banner.start()
        } catch (e : Exception){}
    }

    override fun onStop() {
        super.onStop()
        try {
            banner.stop()
        } catch (e : Exception){}
    }

    /**
     * Uses the same swallow-all pattern as onStart and onStop, so banner teardown cannot crash the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            banner.destroy()
        } catch (e : Exception){}
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so selectedType stays unchanged and no popup opens.
        when (v?.id) {
            // Each tile maps to a fixed type from 10 to 18, following the order of the fields, and
            // that type is what later reaches the crop screen as ActivityType.
            R.id.tv_top_style_katonghua -> {
                selectedType = 10
                setSelectedPicture()
            }
            R.id.tv_top_style_qianbihua -> {
                selectedType = 11
                setSelectedPicture()
            }
            R.id.tv_top_style_geteyouhua ->  {
                selectedType = 12
                setSelectedPicture()
            }
            R.id.tv_style_caisetangkuaiyouhua -> {
                selectedType = 13
                setSelectedPicture()
            }
            R.id.tv_style_caiseqianbihua -> {
                selectedType = 14
                setSelectedPicture()
            }
            R.id.tv_style_nahanyouhua -> {
                selectedType = 15
                setSelectedPicture()
            }
            R.id.tv_style_chonglangliyouhua -> {
                selectedType = 16
                setSelectedPicture()
            }
            R.id.tv_style_qiyiyouhua -> {
                selectedType = 17
                setSelectedPicture()
            }
            R.id.tv_style_xunyicao -> {
                selectedType = 18
                setSelectedPicture()
            }
        }
    }

    private fun setSelectedPicture() {
        // A new popup is built on every click and centered on the screen, with the katonghua tile
        // as its anchor view.
        val popupwindow = SelectedGetPictureTypePopupwindow(baseActivity)
        popupwindow.click = (object : SelectedGetPictureTypePopupwindow.Onclick {
            override fun onTakePicture() {
                setCheckPermission()
            }

            override fun onGetFromXiangCe() {
                // Runs the same permission check as the camera path; the picker starts only once
                // onHasPermission is called.
                PermissionUtils.checkAndRequestMorePermissions(baseActivity, mPermissionList, StoragePermission, object :
                    PermissionUtils.PermissionRequestSuccessCallBack {
                    override fun onHasPermission() {
                        val intent = Intent(baseActivity, SelectedPictureActivity::class.java)
                        // Asks the picker for a single image, which matches onReceiveEvent reading
                        // only the first entry of the returned list.
                        intent.putExtra("MaxSlectedNum", 1)
                        intent.putExtra("NeedClosedThis", false)
                        intent.putExtra("startClassName", TAG)
                        startActivity(intent)
                    }
                })
            }
        })

        popupwindow.showAtLocation(katonghua, Gravity.CENTER, 0, 0)
    }

    internal fun setCheckPermission() {
        PermissionUtils.checkAndRequestMorePermissions(baseActivity, mPermissionList, StoragePermission, object :
            PermissionUtils.PermissionRequestSuccessCallBack {
            override fun onHasPermission() {
                // Starts the capture screen with contentType "general"; the captured path comes
                // back later as a TAKE_IMG_SUCCESS event, not as an activity result.
                val intent = Intent(baseActivity, Camera2Activity::class.java)
                intent.putExtra("contentType", "general")
                intent.putExtra("startClassName", TAG)
                startActivity(intent)
                // Called right after startActivity, so the slide animation applies to this launch.
                baseActivity.overridePendingTransition(
                    R.anim.in_from_right,
                    R.anim.out_to_left
                )
            }
        })
    }

    override fun onReceiveEvent(event: EventMessage<*>) {
        super.onReceiveEvent(event)
        if (event.code == EventBusCode.TAKE_IMG_SUCCESS) {
            // The payload is cast without a check, so a TAKE_IMG_SUCCESS event must always carry a
            // TakePictureSuccess.
            val data = event.data as TakePictureSuccess
            // Events started by other screens are ignored, and selectedType is read at this
            // moment, so a tile click made in between would change the type that is sent.
            if (data.startClassName == TAG) {
                val intent = Intent()
                intent.putExtra("path", data.filePath)
                intent.putExtra("ActivityType", selectedType)
                intent.setClass(baseActivity, CropImageViewActivity::class.java)
                startActivity(intent)
            }
        } else if (event.code == EventBusCode.SELECTED_PICTURE_SUCCESS) {
            val data = event.data as SelectedPictureSuccess
            if (data.startClassName == TAG) {
                val list = data.list
                // A null or empty selection does nothing; with several images, only the first path
                // is used.
                if (list != null && list.size > 0) {
                    val intent = Intent()
                    intent.putExtra("path", list[0].filePath)
                    intent.putExtra("ActivityType", selectedType)
                    intent.setClass(baseActivity, CropImageViewActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Returns true; the camera and gallery flows above only continue once their success events
     * reach onReceiveEvent.
     */
    override fun isRegisteredEventBus(): Boolean {
        return true
    }
}
