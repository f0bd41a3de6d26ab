/*
 * Gives the app's fragments a shared base class. On attach it casts the host to BaseActivity and
 * stores it in baseActivity, which hideInput and getCommonDialogEdittext use later, so those two
 * need an attached fragment. A subclass opts into EventBus by overriding isRegisteredEventBus. The
 * base then registers in onCreateView and unregisters in onDestroy, and events reach the two open
 * handlers on the main thread. Every lifecycle callback logs its name with a TAG prefix, and the
 * remaining helpers cover click throttling, time formatting, compound drawables, dp conversion and
 * blank-text checks.
 */
package com.braredor.photo.photorestoration.basic.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.bean.EventMessage
import com.braredor.photo.photorestoration.util.EventBusUtils
import com.braredor.photo.photorestoration.util.LogUtil
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseFragment : Fragment() {
    lateinit var baseActivity: BaseActivity
    /**
     * Ordinary clicks and result-launching clicks keep separate timestamps, so throttling one kind
     * never blocks the other.
     */
    private var lastClickTime: Long = 0 //记录最后一次点击时间
    private var lastForResultClickTime: Long = 0
    private var TAG:String = "BaseFragment"

    lateinit var inputManager:InputMethodManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.d(TAG+"生命周期：onCreate1")
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // isRegisteredEventBus is called again in onDestroy, so an override must return the same
        // value both times or registration and unregistration won't pair up.
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this)
        }
        LogUtil.d(TAG+"生命周期：onCreateView")
        // Plain Fragment returns null here unless it was built with a layout id, so subclasses are
        // expected to supply the view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.d(TAG+"生命周期：onViewCreated")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LogUtil.d(TAG+"生命周期：onActivityCreated")
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        LogUtil.d(TAG+"生命周期：onAttachFragment")
    }

    override fun onStart() {
        super.onStart()
        LogUtil.d(TAG+"生命周期：onStart")
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d(TAG+"生命周期：onResume")
    }

    override fun onPause() {
        super.onPause()
        LogUtil.d(TAG+"生命周期：onPause")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtil.d(TAG+"生命周期：onSaveInstanceState")
    }

    override fun onStop() {
        super.onStop()
        LogUtil.d(TAG+"生命周期：onStop")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.d(TAG+"生命周期：onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isRegisteredEventBus()) {
            EventBusUtils.unregister(this)
        }
        LogUtil.d(TAG+"生命周期：onDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        LogUtil.d(TAG+"生命周期：onDetach")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host isn't a BaseActivity.
        baseActivity = context as BaseActivity
        LogUtil.d(TAG+"生命周期：onAttach")
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // AndroidX calls this from inside super.onAttach(context) when the host is an Activity, so
        // getContext() is already set and baseActivity gets assigned twice.
        baseActivity = getContext() as BaseActivity
        LogUtil.d(TAG+"生命周期：onAttachactivity")
    }

    fun isFastDoubleClick(): Boolean {
        // Uses the ordinary-click timestamp with an 800 ms window.
        return isFastDoubleClick(false, 800)
    }

    fun isFastDoubleClick(forActResult: Boolean, interval_time: Int): Boolean {
        val time = System.currentTimeMillis()
        // Example: last accepted click at 1000 ms, now 1500 ms, so 500 is in 0 until 800 and the
        // click is rejected without moving the timestamp, since the window runs from the last
        // accepted click. The first call compares against 0 and is accepted, and a negative gap
        // from a clock moved backwards is also accepted.
        if (time - (if (forActResult) lastForResultClickTime else lastClickTime) in 0 until interval_time) {
            return true
        }
        if (forActResult) {
            lastForResultClickTime = time
        } else {
            lastClickTime = time
        }
        return false
    }

    open fun getTime(date: Date): String {//可根据需要自行截取数据显示
        // A new formatter is built on each call, using the default locale and time zone; seconds
        // are dropped.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return format.format(date)
    }

    open fun setRightImg(context: Context, textView: TextView,drawableId: Int) {
        //设置图片
        //setCompoundDrawables (Drawable left, Drawable top, Drawable right, Drawable bottom)
        //这里的参数 如果要显示则设置drawable，不显示则设置null
        val drawableRight = context.resources.getDrawable(drawableId)
        drawableRight.setBounds(0, 0, drawableRight.minimumWidth, drawableRight.minimumHeight) //必须设置图片大小，否则不显示
        // Passing null for the other three slots removes any left, top or bottom drawable the view
        // had.
        textView!!.setCompoundDrawables(null, null, drawableRight, null)
    }
    open fun setLeftImg(context: Context, textView: TextView,drawableId: Int) {
        //设置图片
        //setCompoundDrawables (Drawable left, Drawable top, Drawable right, Drawable bottom)
        //这里的参数 如果要显示则设置drawable，不显示则设置null
        val drawableLeft = context.resources.getDrawable(drawableId)
        drawableLeft.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight) //必须设置图片大小，否则不显示
        // The top, right and bottom drawables are cleared here, the same way as in setRightImg.
        textView!!.setCompoundDrawables(drawableLeft, null, null, null)
    }
    protected fun hideInput() {
        val imm = baseActivity
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val v: View? = baseActivity.window.peekDecorView()
        // peekDecorView returns null before the window has a decor view; in that case nothing is
        // hidden.
        if (null != v) {
            imm!!.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    fun  Dp2Px(context: Context,dp:Float):Int  {
        var scale: Float = context.getResources().getDisplayMetrics().density;
        // Example: dp 10 at density 2.75 gives 27.5 + 0.5 = 28.0, so 28; adding 0.5 rounds
        // positive values to the nearest pixel.
        return (dp * scale + 0.5f).toInt();
    }
    fun isSafeEmpty(str: CharSequence?): Boolean {
        // null, "" and whitespace-only text such as "  " all count as empty.
        return str == null || str.trim().length == 0
    }

    fun getCommonDialogEdittext(hintTXT:String): View {
        // Inflating with a null parent means the layout's root layout params are ignored; this
        // needs baseActivity, so call it only after attach.
        val v: View = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_common_with_edittext, null)
        val inputAppNameEt: EditText = v.findViewById<View>(R.id.et_dialog_edittext) as EditText
        inputAppNameEt.setHint(hintTXT)
        return v
    }

    /**
     * 指明是否注册EventBus
     *
     * @return true:注册EventBus,false:不注册
     */
    open fun isRegisteredEventBus(): Boolean {
        // Default false leaves the fragment off EventBus.
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReceiveEvent(event: EventMessage<*>) {
    }

    /**
     * Sticky: on registration, the last sticky EventMessage posted is delivered right away on the
     * main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onReceiveStickyEvent(event: EventMessage<*>) {
    }

}
