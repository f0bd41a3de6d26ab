package com.braredor.photo.photorestoration.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.braredor.photo.photorestoration.basic.activities.MyApplication
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import java.text.DecimalFormat

/**
 * Java and most Kotlin callers use `UIUtils.isVip()`; one Kotlin caller reads `UIUtils.isVip`, so
 * both are declared.
 */
object UIUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** null, an empty text, collection, map or array. */
    @JvmStatic
    fun isEmpty(obj: Any?): Boolean = when (obj) {
        null -> true
        is CharSequence -> obj.isEmpty()
        is Collection<*> -> obj.isEmpty()
        is Map<*, *> -> obj.isEmpty()
        is Array<*> -> obj.isEmpty()
        else -> false
    }

    /** Signed in through the library login, or through the app's own login (Storage "clientId"). */
    @JvmStatic
    fun isLogin(context: Context): Boolean =
        !TextUtils.isEmpty(FufeiCommonDataUtil.getUserId(context)) || !TextUtils.isEmpty(Storage.getString(context, "clientId"))

    /**
     * As BaseActivity.isVip: no soft setting → false; pay gate off (state false) → everyone is VIP;
     * otherwise the VIP type the library or the app's own login stored.
     */
    @JvmStatic
    fun isVip(): Boolean {
        val setting = MyApplication.softSetting ?: return false
        if (!setting.state) return true
        val context = MyApplication.instance
        return FufeiCommonDataUtil.getUserVipType(context) > 0 || Storage.getInt(context, "VIP") > 0
    }

    val isVip: Boolean
        @JvmName("isVipValue") get() = isVip()

    /** Draws the content under a transparent status bar; fitSystemWindows keeps it below. */
    @JvmStatic
    fun setTranslucentStatus(activity: Activity, fitSystemWindows: Boolean) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        // Through the window's decor: the activity's own findViewById would set up AppCompat's
        // content before callers have requested their window features.
        if (fitSystemWindows) window.decorView.findViewById<View>(android.R.id.content)?.fitsSystemWindows = true
    }

    @JvmStatic
    fun setTranslucentStatus(activity: Activity) = setTranslucentStatus(activity, false)

    /** Transparent status bar with dark text. */
    @JvmStatic
    fun setTranslucentStatus2(activity: Activity) {
        setTranslucentStatus(activity, false)
        UtilsStatusBarColor.setStatusTextColor(true, activity)
    }

    /** 19.9 → "19.9", 20.0 → "20". */
    @JvmStatic
    fun format(value: Double): String = DecimalFormat("0.##").format(value)

    /** Cents to yuan. */
    @JvmStatic
    fun formatPrice(cents: Int): String = format(cents / 100.0)

    @JvmStatic
    fun getAppName(context: Context): String =
        context.packageManager.getApplicationLabel(context.applicationInfo).toString()

    @JvmStatic
    fun copyTextView(context: Context, text: String?) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
