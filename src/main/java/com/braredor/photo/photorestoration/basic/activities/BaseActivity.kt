/*
 * Sets up a base screen that wraps each subclass layout inside a shared frame with a title bar,
 * and bundles common helpers for dialogs, clicks, payment routing and runtime permissions.
 * onCreate installs activity_action_base, registers with EventBus when the subclass opts in, and
 * adds the activity to JKActivityTack; onDestroy undoes these steps and dismisses the shared
 * progress dialog. A subclass call to setContentView lands in the override, which appends the view
 * to ll_actionbar_rootview and, unless isShow is true, inflates the default title into
 * ll_actionbar_view. The permission helpers store the listener and the permission array in fields,
 * and onRequestPermissionsResult reads them back to report onOk or onFail.
 */
package com.braredor.photo.photorestoration.basic.activities

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.hjq.toast.ToastUtils
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.activities.LoginActivity
import com.braredor.photo.photorestoration.activities.VipPayActivity
import com.braredor.photo.photorestoration.bean.EventMessage
import com.braredor.photo.photorestoration.util.ActivityAnimator
import com.braredor.photo.photorestoration.util.ActivityUtil
import com.braredor.photo.photorestoration.util.EventBusUtils
import com.braredor.photo.photorestoration.util.JKActivityTack
import com.braredor.photo.photorestoration.util.LocaleManager
import com.braredor.photo.photorestoration.util.SdkVersionUtils
import com.braredor.photo.photorestoration.util.Storage
import com.braredor.photo.photorestoration.util.UIUtils
import com.braredor.photo.photorestoration.util.UtilsStatusBarColor
import com.caltetia.PermissionListener
import com.caltetia.PermissionsCheckerUtil
import com.umeng.analytics.MobclickAgent

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseActivity : AppCompatActivity() {
    /**
     * Timestamps of the last accepted click, kept apart for forActResult clicks and ordinary
     * clicks; 0 means no click has been accepted yet.
     */
    private var lastClickTime = 0L
    private var lastForResultClickTime = 0L
    /**
     * When true, setContentView skips inflating the default title, so it must be set before the
     * subclass calls setContentView.
     */
    var isShow = false
    lateinit var mMyApplication: MyApplication
    /**
     * Filled by initToolbar from the theme's actionBarSize; it stays 0 if the attribute does not
     * resolve.
     */
    var mActionBarHeight = 0
    /**
     * Shared by both showLoadingDialog overloads: created lazily, reused across calls, and nulled
     * in onDestroy.
     */
    var dlg: ProgressDialog? = null
    lateinit var mBaseActivity: BaseActivity


    //这里省略了获取图片的权限
    var PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * Given as a plain string and used only when SdkVersionUtils.isTIRAMISU() is true.
     */
    val READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES"

    var mChecker: PermissionsCheckerUtil? = null
    /**
     * Holds the listener of the latest permission check; a newer call overwrites it, so only the
     * last caller hears the result.
     */
    var permissionListener: PermissionListener? = null


    /**
     * supportRequestWindowFeature must run before any content is set, because AppCompat throws if
     * a window feature is requested after that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UIUtils.setTranslucentStatus(this, false)
        UtilsStatusBarColor.setStatusTextColor(true, this)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setFitsSystemWindows(this, true)
        // Calls super directly, because the overridden setContentView adds into
        // ll_actionbar_rootview, which exists only after this base layout is inflated.
        super.setContentView(R.layout.activity_action_base)
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this)
        }
        mBaseActivity = this
        mMyApplication = MyApplication.getInstance()
        addActivity()
    }

    override fun attachBaseContext(newBase: Context) {
        // The context is wrapped by LocaleManager before any resources are read through it.
        super.attachBaseContext(LocaleManager.setLocale(newBase))
    }

    public override fun setContentView(layoutResID: Int) {
        // Inflating with a null parent drops the root's own layout params; the view is then added
        // with MATCH_PARENT in both directions.
        val view = View.inflate(this, layoutResID, null)
        setContentView(view)
    }

    /**
     * Needs the base layout from onCreate. Each call appends another child and, unless isShow is
     * set, another default title.
     */
    override fun setContentView(view: View) {
        findViewById<LinearLayout>(R.id.ll_actionbar_rootview).setBackgroundColor(Color.rgb(242, 242, 242))
        findViewById<LinearLayout>(R.id.ll_actionbar_rootview).addView(
            view,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        if (!isShow) {
            initToolbar()
        }
    }

    /**
     * Worked example: actionBarSize 56dp at density 3 is 168px; with a 72px status bar the title
     * container becomes 240px tall, with 78px of top padding. The 6 is raw pixels.
     */
    protected fun initToolbar() {
        val tv = TypedValue()
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            mActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        }
        val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mActionBarHeight + statusBarHeight)
        findViewById<LinearLayout>(R.id.ll_actionbar_view).layoutParams = param
        if (findViewById<LinearLayout>(R.id.ll_actionbar_view) != null) {
            val titleBaseView: View = View.inflate(this, R.layout.activity_title_base, null)
            findViewById<LinearLayout>(R.id.ll_actionbar_view).setPadding(0, statusBarHeight + 6, 0, 0)
            findViewById<LinearLayout>(R.id.ll_actionbar_view).addView(titleBaseView)
        }
    }

    /**
     * Returns true for null, "" and "   ", and false for " a ".
     */
    fun isSafeEmpty(str: CharSequence?): Boolean {
        return str == null || str.trim().isEmpty()
    }

    /**
     * These getters and the ones below look inside ll_actionbar_view, so they throw when the
     * current title layout lacks the id, for example after initToolBar(layoutID) swapped in a
     * layout without it.
     */
    fun getLeftImg(): ImageView {
        return findViewById<LinearLayout>(R.id.ll_actionbar_view).findViewById<View>(R.id.iv_basetitle_leftbackimg) as ImageView
    }

    fun getCenterTxt(): TextView {
        return findViewById<LinearLayout>(R.id.ll_actionbar_view).findViewById<View>(R.id.tv_basetitle_centerbartxt) as TextView
    }

    fun getRightView(): LinearLayout {
        return findViewById<LinearLayout>(R.id.ll_actionbar_view).findViewById<View>(R.id.ff_basetitle_rightview) as LinearLayout
    }

    fun getRightImg(): ImageView {
        return findViewById<LinearLayout>(R.id.ll_actionbar_view).findViewById<View>(R.id.iv_basetitle_rightimg) as ImageView
    }

    fun getRightTxt(): TextView {
        return findViewById<LinearLayout>(R.id.ll_actionbar_view).findViewById<View>(R.id.tv_basetitle_righttxt) as TextView
    }

    // Kotlin callers read the title views as properties too.
    val leftImg: ImageView @JvmName("leftImgView") get() = getLeftImg()
    /**
     * The JvmName annotations rename the generated getters, which would otherwise clash on the JVM
     * with getLeftImg(), getCenterTxt() and getRightTxt() declared above.
     */
    val centerTxt: TextView @JvmName("centerTxtView") get() = getCenterTxt()
    val rightTxt: TextView @JvmName("rightTxtView") get() = getRightTxt()

    /**
     * Renamed because the getter of the statusBarHeight property already has this JVM name.
     */
    @JvmName("statusBarHeightNow") fun getStatusBarHeight() = statusBarHeight

    fun setTitleViewBackGround(backgroundID: Int) {
        findViewById<LinearLayout>(R.id.ll_actionbar_view).setBackgroundResource(backgroundID)
    }

    val statusBottomLines: View
        get() = findViewById<LinearLayout>(R.id.ll_actionbar_view).findViewById<View>(R.id.v_title_base_bottomlines) as View

    /**
     * Hides the whole title container, including the padding reserved for the status bar.
     */
    fun RemoveTopView() {
        val view = findViewById<LinearLayout>(R.id.ll_actionbar_view)
        view.visibility = View.GONE
    }

    /**
     * Differs from initToolbar only by letter case: it clears the title container and inflates the
     * given layout instead. Any exception is printed and swallowed, so on failure the bar is left
     * empty or unchanged.
     */
    protected fun initToolBar(layoutID: Int) {
        try {
            findViewById<LinearLayout>(R.id.ll_actionbar_view).removeAllViews()
            val titleBaseView: View = View.inflate(this, layoutID, null)
            findViewById<LinearLayout>(R.id.ll_actionbar_view).addView(titleBaseView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addActivity() {
        JKActivityTack.getInstanse().addActivity(this)
    }

    private fun removeActivity() {
        JKActivityTack.getInstanse().removeActivity(this)
    }

    /**
     * Unregistering uses the same isRegisteredEventBus check as registration, so an override must
     * return the same value in onCreate and onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeActivity()
        if (isRegisteredEventBus()) {
            EventBusUtils.unregister(this)
        }
        if (dlg != null) {
            dlg!!.dismiss()
            dlg = null
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) { //非默认值
            // Reading resources here runs the getResources override, which resets the font scale
            // before super handles the new configuration.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * When the font scale is anything but 1, such as 1.3, the whole configuration is replaced by
     * defaults with a simplified Chinese locale, not only the scale. Later reads then see a scale
     * of 1 and skip the reset.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        //非默认值
        if (res.configuration.fontScale != 1f) {
            val newConfig = Configuration()
            newConfig.setToDefaults() //设置默认
            newConfig.locale = Locale.SIMPLIFIED_CHINESE
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }

    fun setFitsSystemWindows(activity: Activity, fits: Boolean) {
        // Only the first child of the content frame is touched; if the frame has no child, nothing
        // changes.
        val contentFrameLayout = activity.findViewById<View>(android.R.id.content) as ViewGroup
        val parentView = contentFrameLayout.getChildAt(0)
        if (parentView != null && Build.VERSION.SDK_INT >= 14) {
            parentView.fitsSystemWindows = fits
        }
    }

    /**
     * Reads the platform's status_bar_height dimension and returns 0 when the platform does not
     * define it.
     */
    val statusBarHeight: Int
        get() {
            val statusCode = "status_bar_height"
            val resourceId = resources.getIdentifier(statusCode, "dimen", "android")
            var height = 0
            if (resourceId > 0) {
                height = resources.getDimensionPixelSize(resourceId)
            }
            return height
        }

    val screenWidth: Int
        get() {
            val wm = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            // getRealMetrics reports the full display size, including areas covered by system
            // bars.
            wm.defaultDisplay.getRealMetrics(dm)
            return dm.widthPixels
        }

    val screenHeight: Int
        get() {
            val wm = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getRealMetrics(dm)
            return dm.heightPixels
        }

    fun removeALLActivity() {
        JKActivityTack.getInstanse().exit()
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.625 gives 26.25 + 0.5 = 26.75, truncated to
     * 26.
     */
    fun Dp2Px(context: Context, dp: Float): Int {
        val scale: Float = context.getResources().getDisplayMetrics().density
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * Subclasses return true to receive the two event handlers below. The value is read in both
     * onCreate and onDestroy.
     */
    open fun isRegisteredEventBus(): Boolean = false

    /**
     * Delivered on the main thread. The default body ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReceiveEvent(eventType: EventMessage<*>) {
    }

    /**
     * Sticky delivery also hands over the last posted sticky EventMessage at the moment of
     * registering.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onReceiveStickyEvent(eventType: EventMessage<*>) {
    }

    open fun getTime(data: Date): String {
        // Formats as a four-digit year, month and day joined by dashes, using the default locale.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(data)
    }

    open fun setRightImg(
        context: Context,
        tv: TextView,
        id: Int
    ) {
        // Bounds must be set by hand, because setCompoundDrawables uses the drawable's existing
        // bounds. The other three sides are cleared.
        val right: Drawable = context.getResources().getDrawable(id)
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight())
        tv.setCompoundDrawables(null, null, right, null)
    }

    open fun setLeftImg(
        context: Context,
        tv: TextView,
        id: Int
    ) {
        // Same as setRightImg, but puts the drawable on the left and clears the other sides.
        val left: Drawable = context.getResources().getDrawable(id)
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight())
        tv.setCompoundDrawables(left, null, null, null)
    }

    /**
     * With interval 1000, a last click at 5000 and now 5600, timeD is 600, so it returns true and
     * leaves the stored time alone. The window therefore runs from the last accepted click. A
     * negative timeD, caused by the clock moving back, counts as not fast.
     */
    fun isFastDoubleClick(forActResult: Boolean, interval_time: Int): Boolean {
        val time = System.currentTimeMillis()
        val timeD =
            time - if (forActResult) lastForResultClickTime else lastClickTime
        if (0 <= timeD && timeD < interval_time) {
            return true
        }
        if (forActResult) {
            lastForResultClickTime = time
        } else {
            lastClickTime = time
        }
        return false
    }

    /**
     * Uses the ordinary timestamp and a 1000 ms window.
     */
    fun isFastDoubleClick(): Boolean {
        return isFastDoubleClick(false, 1000)
    }

    override fun onResume() {
        super.onResume()
        // UIUtils.isVip() runs only when UIUtils reports the user as logged in.
        if (UIUtils.isLogin(this)) {
            UIUtils.isVip()
        }
        // MobclickAgent.onResume and onPause are paired across onResume and onPause for session
        // tracking.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    protected fun hideInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val v = window.peekDecorView()
        if (null != v) {
            imm!!.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * Cancelable is fixed to false only when the dialog is first created; a reused dialog keeps
     * whatever setting it was created with.
     */
    fun showLoadingDialog(message: String) {
        if (dlg == null) {
            dlg = ProgressDialog(this)
            dlg!!.setCancelable(false)
            dlg!!.setCanceledOnTouchOutside(false)
        }
        dlg!!.setMessage(message)
        // The dialog is not shown once the activity is finishing or destroyed, since there is no
        // live window for it to attach to.
        if (!this.isFinishing && !this.isDestroyed && dlg != null) {
            dlg!!.show()
        }
    }

    /**
     * The cancelable argument takes effect only when this call creates the dialog; later calls
     * change just the message.
     */
    fun showLoadingDialog(message: String, cancelable: Boolean) {
        if (dlg == null) {
            dlg = ProgressDialog(this)
            dlg!!.setCancelable(cancelable)
            dlg!!.setCanceledOnTouchOutside(false)
        }
        dlg!!.setMessage(message)
        if (!this.isFinishing && !this.isDestroyed && dlg != null) {
            dlg!!.show()
        }
    }

    /**
     * Only hides the dialog and keeps dlg, so later showLoadingDialog calls reuse it.
     */
    fun dismissDialog() {
        if (dlg != null) {
            if (dlg!!.isShowing) {
                dlg!!.dismiss()
            }
        }
    }

    /**
     * Three cases: with no soft setting the activity finishes and the result is false; when state
     * is false every user counts as VIP; otherwise a user counts as VIP when the vip type is above
     * 0.
     */
    val isVip: Boolean
        get() {
            if (MyApplication.getSoftSetting() == null) {
                finish()
                return false
            } else {
                return if (!MyApplication.getSoftSetting()!!.state) {
                    true
                } else {
                    FufeiCommonDataUtil.getUserVipType(this) > 0
                }
            }
        }

    // Kotlin callers also call it as a function.
    @JvmName("isVipNow")
    fun isVip() = isVip

    /**
     * Users who are not logged in get the login dialog and never reach VipPayActivity.
     */
    fun toPay() {
        if (!UIUtils.isLogin(this)) {
            ActivityUtil.toDialogLogin(this)
            return
        }
        val intent = Intent(this, VipPayActivity::class.java)
        startActivity(intent)
    }

    fun toPay2() {
        // Login is judged here by a non-empty stored clientId, unlike toPay. The two extras go to
        // LoginActivity, which decides where to continue.
        if (!TextUtils.isEmpty(Storage.getString(this, "clientId"))) {
            startActivity(Intent(this, VipPayActivity::class.java))
        } else {
            val i = Intent(this, LoginActivity::class.java)
            i.putExtra("needJumpToPay", true)
            i.putExtra("needJumpToCustom", true)
            startActivity(i)
        }
    }

    /**
     * Builds a view for a common dialog from the shared text layout. The caller is responsible for
     * placing it in a dialog.
     */
    fun getCommonDialogTextView(content: String): View {
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_common_with_textview, null)
        val textView: TextView = mView.findViewById<View>(R.id.tv_dialog_textview) as TextView
        textView.text = content
        return mView
    }

    fun getCommonDialogEdittext(hintTXT: String): View {
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_common_with_edittext, null)
        val editText: EditText = mView.findViewById<View>(R.id.et_dialog_edittext) as EditText
        editText.hint = hintTXT
        return mView
    }

    /**
     * API 24 and above uses showAtLocation at screen coordinates. On API 25 the height is also
     * capped: a display 1920 tall, an anchor at y 300 that is 100 tall, and yoff 10 give a height
     * of 1510, shown at y 410.
     */
    fun showAsDropDownAt(pw: PopupWindow, anchor: View, xoff: Int, yoff: Int) {
        if (Build.VERSION.SDK_INT >= 24) {
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)
            if (Build.VERSION.SDK_INT == 25) {
                val windowManager = pw.contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = windowManager.defaultDisplay
                // API 25 上限制弹窗高度, 扣除 anchor 的位置和高度
                pw.height = display.height - location[1] - anchor.height - yoff
            }

            // 版本>=7.0, 使用 showAtLocation()
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, location[1] + anchor.height + yoff)
        } else {
            pw.showAsDropDown(anchor, xoff, yoff)
        }
    }

    /**
     * finish() runs first, and the animation method is then looked up by reflection; if the lookup
     * or the call fails, the error is printed and the activity still finishes.
     */
    fun backAnimActivity() {
        finish()
        val activityAnimator = ActivityAnimator()
        try {
            activityAnimator.javaClass.getMethod("stackBackAnimation", Activity::class.java)
                .invoke(activityAnimator, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picks the permission set by camera need and OS level, then requests the whole set under
     * request code 0 if any is missing. Otherwise it calls onOk at once, and below API 23 it
     * always does.
     */
    open fun PermissionsChecker(mListener: PermissionListener, isCamera: Boolean) {
        permissionListener = mListener
        if (isCamera) {
            if (SdkVersionUtils.isTIRAMISU()) {
                PERMISSIONS = arrayOf(
                    Manifest.permission.CAMERA,
                    READ_MEDIA_IMAGES
                )
            } else {
                PERMISSIONS = arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        } else {
            if (SdkVersionUtils.isTIRAMISU()) {
                PERMISSIONS = arrayOf(
                    READ_MEDIA_IMAGES
                )
            } else {
                PERMISSIONS = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //6.0才用动态权限
            mChecker = PermissionsCheckerUtil(this)
            if (mChecker!!.lacksPermissions(*PERMISSIONS)) { //缺少权限时, 申请权限
                ActivityCompat.requestPermissions(this, PERMISSIONS, 0)
            } else {
                mListener.onOk()
            }
        } else {
            mListener.onOk()
        }
    }

    //手机
    open fun PermissionsCheckerPhone(mListener: PermissionListener) {
        // Shares request code 0 and the listener field with PermissionsChecker, so both are
        // answered by the same onRequestPermissionsResult branch.
        permissionListener = mListener
        PERMISSIONS = arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //6.0才用动态权限
            mChecker = PermissionsCheckerUtil(this)
            if (mChecker!!.lacksPermissions(*PERMISSIONS)) { //缺少权限时, 申请权限
                ActivityCompat.requestPermissions(this, PERMISSIONS, 0)
            } else {
                mListener.onOk()
            }
        } else {
            mListener.onOk()
        }
    }

    //需要进行检测的权限回调
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any denial, or any request code other than 0, goes to onFail of the stored listener.
        if (requestCode == 0 && hasAllPermissionsGranted(grantResults)) {
            if (permissionListener != null) permissionListener!!.onOk()
        } else {
            if (permissionListener != null) permissionListener!!.onFail()
        }
    }

    /**
     * An empty result array contains no denial, so it returns true.
     */
    open fun hasAllPermissionsGranted(grantResults: IntArray): Boolean {
        for (grantResult in grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    open fun showDialog(msg: String?) {
        // Shows msg as a centered toast that uses the dialog_load2 layout.
        ToastUtils.setView(R.layout.dialog_load2)
        ToastUtils.setGravity(Gravity.CENTER)
        ToastUtils.show(msg)
    }
}
