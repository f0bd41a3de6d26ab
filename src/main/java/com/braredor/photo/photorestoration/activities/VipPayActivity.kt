/*
 * Runs the VIP purchase screen: it shows the user's avatar and ID, hands the plan list to a
 * FufeiCommonPayView and starts payment for the chosen plan. The pay view's callbacks keep
 * currentBean set to the selected plan, and both the pay button and the LOGIN_SUCCESS event pay
 * with that shared value. A user who is not logged in first gets the login dialog, and payment
 * resumes when the login event arrives. Every close request goes through finish, which stays open
 * unless isBack is set or the pay view's discount check returns false.
 */
package com.braredor.photo.photorestoration.activities

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.faceunity.ui.base.BaseListAdapter
import com.jess.statisticslib.model.bean.EventBusUtil
import com.jk.fufeicommon.base.VipBaseActivity
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.views.FufeiCommonPayView
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.bean.EventBusCode
import com.braredor.photo.photorestoration.bean.EventMessage
import com.braredor.photo.photorestoration.util.ActivityUtil
import com.braredor.photo.photorestoration.util.EventBusUtils
import com.braredor.photo.photorestoration.util.FontCompatUtils
import com.braredor.photo.photorestoration.util.GlideUtil
import com.braredor.photo.photorestoration.util.PostEeventUtils
import com.braredor.photo.photorestoration.util.UIUtils
import com.braredor.photo.photorestoration.view.CustomeTitleBar
import com.braredor.photo.photorestoration.view.MyScrollView
import com.umeng.analytics.MobclickAgent

import java.text.DecimalFormat

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 购买VIP页面
 */
class VipPayActivity : VipBaseActivity(), View.OnClickListener {

    /**
     * When true, finish closes at once without asking the pay view; paySuccess, the finishActivity
     * callback and a login that already has VIP set it.
     */
    var isBack = false

    private var lastTimestamp: Long = 0

    var dataList: List<FufeiCommonPlanBean.PlanData>?=null
    private var counter=0
    var isshow = false

    lateinit var planAdapter: BaseListAdapter<FufeiCommonPlanBean.PlanData>
    var pos = 0
    private val format = DecimalFormat("####.##")
    private var pay_type = ""

    /**
     * Registering on the event bus first lets LOGIN_SUCCESS reach this screen, and attaching the
     * pay view callbacks before loadVipPrice means any callback fired while plans are set reaches
     * this activity.
     */
    override fun init() {
        EventBusUtils.register(this)
        setWebview(findViewById<WebView>(R.id.wv_webview))
        findViewById<CustomeTitleBar>(R.id.title_custome).centerTextView.text = "VIP"

        PostEeventUtils.post(this, "", "50004")

        findViewById<MyScrollView>(R.id.mScrollViewe).setOnScrollChanged(object : MyScrollView.OnScrollChanged {
            override fun onScroll(l: Int, t: Int, oldX: Int, oldY: Int) {
                // The scroll-to-top button and the bottom bar show only while no part of payView
                // is on screen, so they hide again once the pay view is scrolled back into view.
                findViewById<ImageView>(R.id.image_to_top).visibility =
                    if (checkIfVisable(findViewById(R.id.payView))) View.GONE else View.VISIBLE
                findViewById<RelativeLayout>(R.id.relavive_bottom).visibility =
                    if (checkIfVisable(findViewById(R.id.payView))) View.GONE else View.VISIBLE
            }
        })

        GlideUtil.loadWxPhoto(this, findViewById(R.id.pay_image_tx), FufeiCommonDataUtil.getUserAvatar(this))
        findViewById<TextView>(R.id.pay_txt_id).text = FufeiCommonDataUtil.getUserId(this)

        initClickEvent()

        loadVipPrice()

    }


    /**
     * Arrives on the main thread after the login dialog started from clickPayButton; an account
     * that is already VIP simply closes, otherwise payment resumes with the plan picked before
     * login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(busBean: FufeiCommonEventMessage<*>) {
        when (busBean.code) {
            FufeiCommonEventbusCode.LOGIN_SUCCESS -> {
                if (UIUtils.isVip) {
                    isBack = true
                    finish()
                } else {
                    pay(currentBean)
                }
            }
            else -> {}
        }
    }

    private fun dellAll() {
        dataList?.forEach {
            it?.is_default = 0
        }
    }

    /**
     * Reading resources here calls the getResources override, so the FontCompatUtils resources are
     * applied before the base class handles the change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (FontCompatUtils.shouldChangeFontScale(newConfig)){
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Every resource lookup of this activity goes through FontCompatUtils.getResources wrapping
     * the base resources.
     */
    override fun getResources(): Resources {
        return FontCompatUtils.getResources(super.getResources())
    }

    private fun format(dou: Double): String {
        return format.format(dou)
    }

    /**
     * The back key and the title bar's left button both end here; if checkShowDiscountsDialog
     * returns true the screen stays open until a later call with isBack set.
     */
    override fun finish() {
        if(isBack || !findViewById<FufeiCommonPayView>(R.id.payView).checkShowDiscountsDialog()){
            super.finish()
        }
    }

    /**
     * The !! throws if no plan list is stored; an empty stored list triggers a network request
     * whose LiveData result is passed to the pay view each time it emits.
     */
    private fun loadVipPrice(){
        val planList = FufeiCommonDataUtil.getPlanList(this)!!
        if (planList.isEmpty()){
            ViewModelProvider(this).get(FufeiCommonHttpRequest::class.java).apply {
                planListData.observe(this@VipPayActivity, Observer {
                    findViewById<FufeiCommonPayView>(R.id.payView).setPlanList(this@VipPayActivity, it)
                })
                getPlanList(this@VipPayActivity)
            }
        } else {
            findViewById<FufeiCommonPayView>(R.id.payView).setPlanList(this, planList)
        }
    }

    private fun initClickEvent() {
        findViewById<ImageView>(R.id.image_to_top).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.layout_to_buy).setOnClickListener(this)

        findViewById<CustomeTitleBar>(R.id.title_custome).leftTextView.setOnClickListener {
            finish()
        }

        // clickItem, defaultItem and clickPayButton all overwrite currentBean, so whichever plan
        // was touched last is the one paid for.
        findViewById<FufeiCommonPayView>(R.id.payView).setPayViewCallback(object : FufeiCommonPayView.PayViewCallback {
            override fun clickItem(item: FufeiCommonPlanBean.PlanData) {
                currentBean=item
            }

            override fun clickPayButton(item: FufeiCommonPlanBean.PlanData) {
                currentBean=item

                // Not logged in: payment is deferred to onEvent, which receives LOGIN_SUCCESS
                // after the dialog.
                if (!UIUtils.isLogin(this@VipPayActivity)){
                    ActivityUtil.toDialogLogin(this@VipPayActivity)
                } else {
                    pay(currentBean)
                }
            }

            // A finished countdown reloads plans so the pay view gets fresh prices.
            override fun countdownEnd() {
                loadVipPrice()
            }

            override fun defaultItem(item: FufeiCommonPlanBean.PlanData) {
                currentBean=item
            }

            override fun finishActivity() {
                isBack=true
                finish()
            }

            override fun getAgency(type: String) {
                setMAgency(type)
            }
        })
    }

    /**
     * Paired with onPause so the analytics agent records this screen's sessions.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    /**
     * 支付成功回调
     */
    override fun paySuccess() {
        // Set before finish so the discount check cannot keep a paid screen open.
        isBack = true
        MobclickAgent.onEvent(this, "pay_success_id")

        // Tells other subscribers that payment succeeded.
        EventBusUtils.post(EventMessage(EventBusCode.PAY_SUCCESS, ""))

        finish()
    }

    private fun payOrder() {
        PostEeventUtils.post(this, "", "50005")
        pay(currentBean)

    }



    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    var isCheck = true

    val scale = 0.76f
    /**
     * Starts as an empty plan so pay never gets null before the user picks one.
     */
    var currentBean = FufeiCommonPlanBean.PlanData()
    var permanentBean = FufeiCommonPlanBean.PlanData()

    /**
     * Routes back through finish so the discount check applies, and returns true to consume the
     * key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_to_top -> {
                findViewById<MyScrollView>(R.id.mScrollViewe).scrollTo(0, 0)
            }
        }
    }

    /**
     * The result comes only from getLocalVisibleRect, which is true if any part of the view is on
     * screen and overwrites rect with the visible part.
     */
    @Suppress("DEPRECATION")
    private fun checkIfVisable(view: View): Boolean {
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        val rect = Rect(0, 0, point.x, point.y)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return view.getLocalVisibleRect(rect)
    }

    override fun setContentViewId() = R.layout.activity_vip_pay
    override fun setPaySuccessDialogType() = 2
    override fun setPayTypeCode() = 2

}
