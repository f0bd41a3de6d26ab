/*
 * Shows a paid membership screen where the user picks a plan in a pay view and pays for it. init
 * sets up the status bar, web view, scroll listener and pay-view callbacks, then loads plans from
 * cached data or, when the cache is empty, from a network request observed as LiveData. The chosen
 * plan is kept in currentBean, which the selection callbacks update before pay is called. A
 * logged-out user is sent to a login dialog first, and the login-success event on the event bus
 * resumes the payment. finish closes the screen only when isBack is set or the pay view does not
 * show its discount dialog.
 */
package com.braredor.photo.photorestoration.activities

import android.content.res.Configuration
import android.content.res.Resources
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.faceunity.ui.base.BaseListAdapter
import com.jk.fufeicommon.base.VipBaseActivity
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.views.FufeiCommonPayView
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.bean.LifeMemberModel
import com.braredor.photo.photorestoration.util.ActivityUtil
import com.braredor.photo.photorestoration.util.EventBusUtils
import com.braredor.photo.photorestoration.util.FontCompatUtils
import com.braredor.photo.photorestoration.util.PostEeventUtils
import com.braredor.photo.photorestoration.util.UIUtils
import com.braredor.photo.photorestoration.util.UtilsStatusBarColor
import com.braredor.photo.photorestoration.view.MyScrollView
import java.text.DecimalFormat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LifeMemberActivity : VipBaseActivity(), View.OnClickListener {

    lateinit var lifeAdapter: BaseListAdapter<LifeMemberModel>
    lateinit var planAdapter: BaseListAdapter<FufeiCommonPlanBean.PlanData>
    /**
     * When true, finish closes the screen without asking the pay view for its discount dialog; it
     * is set after payment, after login as a member, or when the pay view asks to close.
     */
    var isBack = false

    private val format = DecimalFormat("####.##")

    private var pay_type = ""

    var isCheck = true

    val scale = 1.1f

    override fun init() {
        UIUtils.setTranslucentStatus(this)
        UtilsStatusBarColor.setStatusTextColor(true, this)

        setWebview(findViewById(R.id.wv_webview))
        // Reports an event under a fixed code when the screen opens.
        PostEeventUtils.post(this, "", "50008")

        // Paired with the unregister in onDestroy, so onEvent receives bus messages only while
        // this screen exists.
        EventBusUtils.register(this)

        findViewById<MyScrollView>(R.id.scroll_view).setOnScrollChanged(object : MyScrollView.OnScrollChanged {
            override fun onScroll(x: Int, y: Int, oldx: Int, oldy: Int) {
                // The divider appears once the content has scrolled past 100: y = 101 shows it,
                // while y = 100 hides it.
                if (y > 100) {
                    findViewById<View>(R.id.line).visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.line).visibility = View.GONE
                }
            }
        })

        initClickEvent()
        loadVipPrice()
    }

    /**
     * Runs on the main thread and ignores every code except login success. pay then uses
     * currentBean, the plan chosen before the login dialog opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(busBean: FufeiCommonEventMessage<*>) {
        when (busBean.code) {
            FufeiCommonEventbusCode.LOGIN_SUCCESS -> // 登录成功：已是会员则关闭页面，否则发起支付
                if (UIUtils.isVip()) {
                    isBack = true
                    finish()
                } else {
                    pay(currentBean)
                }
            else -> {}
        }
    }

    var isshow = false
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reading resources here goes through the overridden getResources below, so the font
        // adjustment is applied again after the configuration change.
        if (FontCompatUtils.shouldChangeFontScale(newConfig)) {
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Every resource lookup in this activity is routed through FontCompatUtils.
     */
    override fun getResources(): Resources {
        val resource = FontCompatUtils.getResources(super.getResources())
        return resource
    }


    private fun initClickEvent() {
        findViewById<ImageView>(R.id.img_close).setOnClickListener(this)
        findViewById<FufeiCommonPayView>(R.id.payView).setPayViewCallback(object : FufeiCommonPayView.PayViewCallback {
            override fun defaultItem(item: FufeiCommonPlanBean.PlanData) {
                currentBean = item
            }

            override fun clickItem(item: FufeiCommonPlanBean.PlanData) {
                currentBean = item
            }

            // Stores the plan before the login check, so the login-success event can pay for the
            // same plan later.
            override fun clickPayButton(item: FufeiCommonPlanBean.PlanData) {
                currentBean = item
                if (!UIUtils.isLogin(this@LifeMemberActivity)) {
                    ActivityUtil.toDialogLogin(this@LifeMemberActivity)
                } else {
                    pay(currentBean)
                }
            }

            // When the pay view's countdown ends, the plans are loaded again.
            override fun countdownEnd() {
                loadVipPrice()
            }

            override fun getAgency(type: String) {
                setMAgency(type)
            }

            override fun finishActivity() {
                // Setting isBack first makes finish close directly instead of offering the
                // discount dialog.
                isBack = true
                finish()
            }
        })
    }

    private fun loadVipPrice() {
        // Cached plans are tried first: a null result throws, and an empty list falls through to a
        // network request.
        val planList = FufeiCommonDataUtil.getPlanList(this, true) ?: throw NullPointerException()
        if (planList.isEmpty()) {
            val request = ViewModelProvider(this).get(FufeiCommonHttpRequest::class.java)
            // The observer is bound to this activity's lifecycle and passes each emitted list to
            // the pay view.
            request.getPlanListData().observe(this, object : androidx.lifecycle.Observer<List<FufeiCommonPlanBean.PlanData>> {
                override fun onChanged(bean: List<FufeiCommonPlanBean.PlanData>) {
                    findViewById<FufeiCommonPayView>(R.id.payView).setPlanList(this@LifeMemberActivity, bean)
                }
            })
            request.getPlanList(this)
        } else {
            findViewById<FufeiCommonPayView>(R.id.payView).setPlanList(this, planList)
        }
    }

    override fun setContentViewId(): Int {
        return R.layout.activity_lifemember
    }

    override fun setPayTypeCode(): Int {
        return 1
    }

    /**
     * Marks the screen so a later finish skips the discount dialog.
     */
    override fun paySuccess() {
        isBack = true
    }

    override fun setPaySuccessDialogType(): Int {
        TODO("Not yet implemented")
    }


    var dataList: List<FufeiCommonPlanBean.PlanData>? = null

    var currentBean = FufeiCommonPlanBean.PlanData()//当前选中的套餐
    var permanentBean = FufeiCommonPlanBean.PlanData()

    private fun dellAll() {
        if (null != dataList) {
            for (data in dataList!!) {
                if (null != data) {
                    data!!.set_default(0)
                }
            }
        }
    }

    private var D2: Long = 0
    /**
     * The close button goes through the overridden finish, so the discount dialog check still
     * applies.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> this@LifeMemberActivity.finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed by returning true, so the discount dialog check in finish is
        // not bypassed by default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun finish() {
        // The dialog check runs only when isBack is false. If the pay view reports that it showed
        // the dialog (true), the screen stays open; false lets it close.
        if (isBack || !findViewById<FufeiCommonPayView>(R.id.payView).checkShowDiscountsDialog()) {
            super.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }



}
