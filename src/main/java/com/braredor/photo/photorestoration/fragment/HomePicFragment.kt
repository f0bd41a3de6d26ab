/*
 * Shows the home picture page: a banner of example case images and a set of tool buttons, each of
 * which starts the pick-crop flow. A tool click sets selectedType and opens a popup offering
 * camera or album; either choice first requests camera and storage permissions, then opens a
 * capture or picker screen tagged with TAG. The result comes back as an event to onReceiveEvent,
 * which accepts only events carrying this fragment's TAG and opens the crop screen with the image
 * path and the current selectedType. The banner is started, stopped and destroyed with the
 * fragment's lifecycle.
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
import com.braredor.photo.photorestoration.util.ToastUtil
import com.braredor.photo.photorestoration.util.UIUtils
import com.braredor.photo.photorestoration.view.imageSlected.ImagineBean
import com.lihang.ShadowLayout
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.AlphaPageTransformer

/**
 * 功能/用途:主界面功能区fragment
 */
class HomePicFragment : BaseFragment(), View.OnClickListener, OnPageChangeListener {

    /**
     * Sent as "startClassName" when opening the camera or picker, and compared with the
     * startClassName of each result event so that results requested by other screens are ignored.
     */
    val TAG = "HomePicFragment"
    lateinit var banner: Banner<*, CaseAdapter>
    lateinit var quwu: TextView
    lateinit var tuxiangxiufu: TextView
    lateinit var lashenhuifu: TextView

    lateinit var wusunfangda: ShadowLayout

    lateinit var qingxidu: ShadowLayout

    lateinit var secai: ShadowLayout

    lateinit var duibidu: ShadowLayout

    /**
     * Request code used with mPermissionList on both the camera and album paths, so either choice
     * asks for all three permissions.
     */
    val StoragePermission = 100
    val mPermissionList = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_homepage_home_pic_index, container, false)
        findView(view)
        return view
    }

    fun findView(view: View) {
        banner = view.findViewById(R.id.pic_banner)
        quwu = view.findViewById(R.id.tv_top_pic_tuxiangquwu)
        tuxiangxiufu = view.findViewById(R.id.tv_top_pic_tuxiangxiufu)
        lashenhuifu = view.findViewById(R.id.tv_top_pic_lashenhuifu)

        wusunfangda = view.findViewById(R.id.sl_pic_wusunfangda)

        qingxidu = view.findViewById(R.id.sl_pic_qingxidu)

        secai = view.findViewById(R.id.sl_pic_secai)

        duibidu = view.findViewById(R.id.sl_pic_duibidu)


        quwu.setOnClickListener(this)
        tuxiangxiufu.setOnClickListener(this)
        lashenhuifu.setOnClickListener(this)

        wusunfangda.setOnClickListener(this)
        qingxidu.setOnClickListener(this)
        secai.setOnClickListener(this)
        duibidu.setOnClickListener(this)

        setBanber()

        // Two cards share the screen width left after the 75 margin. For example, a width of 1080
        // with 75 converting to 225 gives (1080 - 225) / 2 = 427.
        val cardWidth = (UIUtils.getScreenWidth(baseActivity) - baseActivity.Dp2Px(baseActivity, 75f)) / 2

        // Integer math keeps a 265:299 width-to-height ratio, so the 427 example gives 427 * 299 /
        // 265 = 481.
        val cardHeight = cardWidth * 299 / 265
        setParams(quwu, cardWidth, cardHeight)

        // With the same 427 width, each small row gets 427 * 70 / 132 = 226 in height.
        val smallHeight = cardWidth * 70 / 132

        val first = view.findViewById<View>(R.id.ll_pic_first_layout)
        val second = view.findViewById<View>(R.id.ll_pic_second_layout)

        setParams(first, cardWidth, smallHeight)
        setParams(second, cardWidth, smallHeight)

    }

    /**
     * Only the height is written back. The view must already have layout params from inflation,
     * because lp is used without a null check.
     */
    private fun setParams(view: View, w: Int, h: Int) {
        val lp = view.layoutParams
        lp.height = h
        view.layoutParams = lp
    }

    private fun setBanber() {
        val caseModels: MutableList<CaseModel> = java.util.ArrayList()

        // The two arrays are read in parallel by index. The left array's length sets the slide
        // count, so the right array needs at least as many entries.
        val leftArray = resources.obtainTypedArray(R.array.home_case_imgleft)
        val rightArray = resources.obtainTypedArray(R.array.home_case_imgright)
        // An empty left array gives -1, which skips the loop and gives the banner an empty list.
        val lastIndex = leftArray.length() - 1
        if (lastIndex >= 0)
            for (i in 0..lastIndex) {
                val model = CaseModel()
                // A missing or non-resource entry falls back to 0.
                model.leftImgId = leftArray.getResourceId(i, 0)
                model.rightImgId = rightArray.getResourceId(i, 0)
                // Labels are chosen by position. Slides past index 9 get a CaseModel with images
                // but no text set here.
                when (i) {
                    0 -> setModel(model, "画质修复", "黑白上色", "")
                    1 -> setModel(model, "智能精修", "照片翻新", "")
                    2 -> setModel(model, "黑白上色", "画质增强", "背景去糊")
                    3 -> setModel(model, "人像去噪", "超清人像", "")
                    4 -> setModel(model, "画质增强", "黑白上色", "")
                    5 -> setModel(model, "背景去糊", "", "")
                    6 -> setModel(model, "超清人像", "人像去噪", "")
                    7 -> setModel(model, "照片翻新", "智能精修", "超清人像")
                    8 -> setModel(model, "人像修复", "黑白上色", "")
                    9 -> setModel(model, "画质修复", "", "")
                }
                caseModels.add(model)
            }
        // Both TypedArrays are recycled once every id is copied out, so they must not be read
        // after this point.
        leftArray.recycle()
        rightArray.recycle()
        val adapter = CaseAdapter(caseModels)

        banner.setAdapter(adapter)

        //画廊效果
        banner.setBannerGalleryEffect(18, 10)
        //动画效果
        val alphaPageTransformer = AlphaPageTransformer()
        banner.addPageTransformer(alphaPageTransformer)
    }

    /**
     * Copies up to five labels into txt1 to txt5 in order. Empty strings are still assigned, and
     * any arguments beyond the fifth are ignored.
     */
    private fun setModel(model: CaseModel, vararg txt: String) {
        for (i in txt.indices) {
            when (i) {
                0 -> model.txt1 = txt[0]
                1 -> model.txt2 = txt[1]
                2 -> model.txt3 = txt[2]
                3 -> model.txt4 = txt[3]
                4 -> model.txt5 = txt[4]
            }
        }
    }

    /**
     * Any exception thrown by the banner calls in onStart, onStop and onDestroy is caught and
     * discarded.
     */
    override fun onStart() {
        super.onStart()
        try {
            banner.start()
        } catch (e: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            banner.stop()
        } catch (e: Exception) {
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            banner.destroy()
        } catch (e: Exception) {
        }

    }

    /**
     * Each enabled tool stores its type code (3 to 8) before opening the picker popup. A null view
     * matches no branch.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.tv_top_pic_tuxiangquwu -> {
                selectedType = 3;
                setSelectedPicture()
            }
            R.id.tv_top_pic_tuxiangxiufu -> {
                selectedType = 4
                setSelectedPicture()
            }
            R.id.tv_top_pic_lashenhuifu -> {
                selectedType = 5
                setSelectedPicture()
            }

            R.id.sl_pic_wusunfangda -> {
                selectedType = 6
                setSelectedPicture()
            }

            R.id.sl_pic_qingxidu -> {
                selectedType = 7
                setSelectedPicture()
            }

            R.id.sl_pic_secai -> {
                // This tool only shows a toast. It leaves selectedType unchanged and opens no
                // popup.
                ToastUtil.toast("正在内测中，敬请期待")
            }

            R.id.sl_pic_duibidu -> {
                selectedType = 8
                setSelectedPicture()
            }
        }
    }

    /**
     * Shared between onClick and onReceiveEvent. It is read only when the result event arrives, so
     * another tool click before that would change the type sent to the crop screen.
     */
    var selectedType = 3

    private fun setSelectedPicture() {
        // A new popup is built for each click. Its click callback routes "take picture" to
        // setCheckPermission and "album" to the picker below.
        val popwindow = SelectedGetPictureTypePopupwindow(baseActivity)
        popwindow.click = (object : SelectedGetPictureTypePopupwindow.Onclick {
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
                            val intent = Intent(
                                baseActivity,
                                SelectedPictureActivity::class.java
                            )
                            // Asks for a single image and passes TAG so the resulting
                            // SELECTED_PICTURE_SUCCESS event can be matched back to this fragment.
                            intent.putExtra("MaxSlectedNum", 1)
                            intent.putExtra("NeedClosedThis", false)
                            intent.putExtra("startClassName", TAG)
                            startActivity(intent)
                        }
                    })
            }
        })
        // The quwu view serves only as the window anchor, and the popup is centered on screen.
        popwindow.showAtLocation(quwu, Gravity.CENTER, 0, 0)
    }

    override fun isRegisteredEventBus(): Boolean {
        return true
    }

    /**
     * Same permission check as the album path. Once granted, it opens the camera screen tagged
     * with TAG, and its photo returns through the TAKE_IMG_SUCCESS branch of onReceiveEvent.
     */
    internal fun setCheckPermission() {
        PermissionUtils.checkAndRequestMorePermissions(
            baseActivity,
            mPermissionList,
            StoragePermission,
            object : PermissionUtils.PermissionRequestSuccessCallBack {
                override fun onHasPermission() {
                    val intent = Intent(
                        baseActivity, Camera2Activity::class.java
                    )
                    intent.putExtra("contentType", "general")
                    intent.putExtra("startClassName", TAG)
                    startActivity(intent)
                    // The slide transition is set right after startActivity so it applies to the
                    // camera screen's entry.
                    baseActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
                }
            })
    }

    /**
     * All three page callbacks have empty bodies, so banner paging triggers nothing in this class.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Both branches cast event.data to the type tied to their code, then act only when
     * startClassName equals TAG. They forward the image path together with the type code current
     * at that moment to the crop screen.
     */
    override fun onReceiveEvent(event: EventMessage<*>) {
        super.onReceiveEvent(event)
        if (event.code == EventBusCode.TAKE_IMG_SUCCESS) {
            val data = event.data as TakePictureSuccess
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
                val list: ArrayList<ImagineBean>? = data.list
                // A null or empty list opens nothing. Otherwise only the first image is used,
                // which matches the single-image limit requested above.
                if (!list.isNullOrEmpty() && list.size > 0) {
                    val intent = Intent()
                    intent.putExtra("path", list[0].filePath)
                    intent.putExtra("ActivityType", selectedType)
                    intent.setClass(baseActivity, CropImageViewActivity::class.java)
                    startActivity(intent)
                }

            }
        }
    }

}
