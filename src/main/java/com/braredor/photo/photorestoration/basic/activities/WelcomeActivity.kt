/*
 * Launch screen that decides whether startup continues and which screen comes next. A re-delivered
 * launch intent is dropped at once. On a first run the consent dialog gates initApp; after that,
 * initialisation runs directly. The chain is fixed: load the config and set the VIP and free
 * flags, then check the login state, then route to SplashActivity or one of two main activities.
 * Each network step moves on after it succeeds, or after an error event carrying its own method
 * name.
 */
package com.braredor.photo.photorestoration.basic.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.jk.fufeicommon.bean.FufeiCommonHttpErrorBean
import com.jk.fufeicommon.dialog.FufeiCommonXYDialog
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.braredor.photo.new1.MainActivity
import com.braredor.photo.new3.Main3Activity
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.activities.SplashActivity
import com.braredor.photo.photorestoration.basic.bean.AdSettingBean
import com.braredor.photo.photorestoration.basic.util.JsonUtil
import com.braredor.photo.photorestoration.util.ActivityUtil
import com.braredor.photo.photorestoration.util.JKInitConstans
import com.braredor.photo.photorestoration.util.LogUtil
import com.braredor.photo.photorestoration.util.Storage
import com.braredor.photo.photorestoration.util.Tools
import com.braredor.photo.photorestoration.util.UIUtils
import com.braredor.photo.photorestoration.util.UtilsStatusBarColor
import com.braredor.photo.photorestoration.view.CustomTextView

class WelcomeActivity : BaseActivity() {

    val TAG = "WelcomeActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //透明状态栏并设置状态栏文字颜色
        UIUtils.setTranslucentStatus(this, false)
        UtilsStatusBarColor.setStatusTextColor(true, this@WelcomeActivity)

        /**
         * 1、在跳转到其他页面之前判断是否是从其他界面跳转过来的（Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT）
         * 2、如果用户是从其他界面跳转过来，则不做初始化，执行finish命令。
         */
        val intent = intent
        // `and` isolates the flag bit; any non-zero result ends the activity before
        // setContentView, so none of the later view lookups run.
        if (!intent.flags.and(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT).equals(0)) {
            //如果用户不是正常启动的，那么直接结束启动的activity,不进行任何初始化动作
            finish()
            return
        }

        // Marked as initialised before the layout is set, even while the consent dialog is still
        // waiting for an answer.
        JKInitConstans.setAppInit(true)

        setContentView(R.layout.activity_welcome)

        //去除顶部导航栏
        RemoveTopView()

        findViewById<TextView>(R.id.tv_title).text = Tools.getInstence().getAppName(this)

        // Stays on this branch until `yes()` saves the key as true; later launches skip the
        // dialog.
        if (!Storage.getBoolean(this, "SerectPopupwindowShow")) {
            val xyDialog = FufeiCommonXYDialog(this)
            xyDialog.setCallBack(object : FufeiCommonXYDialog.XYDialogCallback {
                override fun yes() {
                    // After consent, initApp runs and splashShow follows 1500 ms later through the
                    // shared main-thread Handler.
                    MyApplication.instance.initApp()
                    MyApplication.mHandler.postDelayed(object : Runnable {
                        override fun run() {
                            splashShow()
                        }
                    }, 1500)
                    Storage.saveBoolean(this@WelcomeActivity, "SerectPopupwindowShow", true)
                }

                override fun exit() {
                    // Ends the whole process, not just this activity, when consent is refused.
                    System.exit(0)
                }
            })
            xyDialog.show()
        } else {
            // Consent was stored on an earlier launch, so initialisation and the config request
            // start at once with no delay.
            MyApplication.instance.initApp()
            splashShow()
        }

    }


    fun splashShow() {
        toInit()
    }

    private fun toInit() {
        loadPaySettings()
        //错误界面重试的按钮设置
        findViewById<CustomTextView>(R.id.wifi_btn).setOnClickListener {  loadPaySettings() }
    }


    private fun loadPaySettings() {
        findViewById<CustomTextView>(R.id.wifi_btn).visibility = View.GONE

        // ViewModelProvider returns the same FufeiCommonHttpRequest for this activity on every
        // call, so loadCheckLogin works on the same model and the same errorEvent.
        val model =
            ViewModelProvider(this as ViewModelStoreOwner).get(FufeiCommonHttpRequest::class.java)
        model.configData.observe(this as LifecycleOwner, Observer { str ->
            val adSettingBean: AdSettingBean = JsonUtil.parseJsonToBean(str, AdSettingBean::class.java)
            // Only a non-empty bean updates the flags: `isVip` goes to `state` and `isFree` goes
            // to `free`. A null softSetting skips both.
            if (!UIUtils.isEmpty(adSettingBean)) {
                MyApplication.softSetting?.apply {
                    state = adSettingBean.isVip
                }
                MyApplication.softSetting?.apply {
                    free = adSettingBean.isFree
                }
            }
            // The login check starts whether or not the config held usable data.
            loadCheckLogin()
        })
        // errorEvent carries failures from every request on this model, so the methodName filter
        // lets only a getConfig failure move on to the login check.
        model.errorEvent.observe(this as LifecycleOwner, Observer { bean: FufeiCommonHttpErrorBean ->
            if(bean.methodName == "getConfig"){
                loadCheckLogin()
            }
        })
        model.getConfig(this)
    }

    private fun loadCheckLogin() {
        val model =
            ViewModelProvider(this as ViewModelStoreOwner).get(FufeiCommonHttpRequest::class.java)
        // The login result value is ignored; any emission moves straight to navigation.
        model.checkLoginData.observe(this as LifecycleOwner, Observer { bool ->
            startActivity()
        })
        // Filters to checkLogin failures, so the app still navigates when the login check fails.
        model.errorEvent.observe(this as LifecycleOwner, Observer { bean: FufeiCommonHttpErrorBean ->
            if(bean.methodName == "checkLogin"){
                startActivity()
            }

        })
        model.checkLogin(this)
    }

    fun startActivity() {
        // If `splashPrimit` is not set, SplashActivity opens; otherwise `pay_state_ver` chooses
        // the screen: "Photo3" opens Main3Activity, and any other value opens MainActivity.
        if (!Storage.getBoolean(this@WelcomeActivity, "splashPrimit")) {
            ActivityUtil.intentActivity(this@WelcomeActivity, SplashActivity::class.java)
            finish()
        } else {
            if (TextUtils.equals("Photo3", getString(R.string.pay_state_ver))) {
                ActivityUtil.intentActivity(this@WelcomeActivity, Main3Activity::class.java)
            } else {
                ActivityUtil.intentActivity(this@WelcomeActivity, MainActivity::class.java)
            }
            // Clears the stored device id and reads it back into MyApplication.mn, so mn holds
            // whatever getDeviceId returns after the reset.
            Tools.getInstence().setDeviceID("")
            MyApplication.mn = Tools.getInstence().getDeviceId()
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the exact pair 10000 and 1800 restarts the config and login chain; every other
        // result is ignored.
        if (requestCode == 10000 && resultCode == 1800) {
            toInit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.show("----------onDestroy----------")
    }
}
