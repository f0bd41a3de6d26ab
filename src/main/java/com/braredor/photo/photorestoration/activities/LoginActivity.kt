package com.braredor.photo.photorestoration.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import com.jess.statisticslib.click.MoveActionClick
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.basic.activities.MyApplication
import com.braredor.photo.photorestoration.basic.bean.WxLogin
import com.braredor.photo.photorestoration.basic.presenter.HttpPersenter
import com.braredor.photo.photorestoration.basic.presenter.IWxLogin
import com.braredor.photo.photorestoration.bean.EventBusCode
import com.braredor.photo.photorestoration.bean.EventMessage
import com.braredor.photo.photorestoration.dialog.PrivacyLoginDialog
import com.braredor.photo.photorestoration.util.EventBusUtils
import com.braredor.photo.photorestoration.util.LogUtil
import com.braredor.photo.photorestoration.util.MyClickTextMain
import com.braredor.photo.photorestoration.util.Storage
import com.braredor.photo.photorestoration.util.ToastUtil
import com.braredor.photo.photorestoration.util.Tools
import com.braredor.photo.photorestoration.wxapi.WxLoginUtils
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity(), View.OnClickListener {
    // Tag string for this screen, built from the class name.
    val TAG = LoginActivity::class.java.simpleName
    // The default is true, but inti sets it back to false and shows the unselected icon, so the
    // screen opens with the agreement not yet accepted.
    internal var isHaveRead = true//默认已同意隐私政策
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        
        inti()
    }
    
    // Builds the agreement sentence with two clickable phrases, resets the accepted state and
    // wires the click listeners; onCreate calls it after setContentView because it touches the
    // layout's views.
    fun inti() {
        val string1 = resources.getString(R.string.login_haveread)
        // Fills the {appname} placeholder with the app name; the !! throws if getMyApplication()
        // returns null.
        val replaceText = string1.replace("{appname}", Tools.getInstence().getAppName(MyApplication.getMyApplication()!!))
        val msp = SpannableString(replaceText)
        // Type 0 and type 1 tell the two MyClickTextMain spans apart so each phrase gets its own
        // handler.
        setTxtSpan(msp, 0, "《隐私政策》")
        setTxtSpan(msp, 1, "《用户协议》")
        tv_login_haveread.setText(msp)
        tv_login_haveread.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops LinkMovementMethod from drawing a coloured background over
        // a phrase while it is pressed.
        tv_login_haveread.setHighlightColor(Color.TRANSPARENT)
        isHaveRead=false
        img_login_isselected.setImageResource(R.drawable.homepage_word_list_unselected)
        cv_login_wechat.setOnClickListener(this)
        tv_login_haveread.setOnClickListener(this)
        img_login_isselected.setOnClickListener(this)
        leftImg.setOnClickListener(this)
        centerTxt.setText("")
        statusBottomLines.setVisibility(View.GONE)
    }
    
    // Marks every place rePlaceTxt appears in str with a clickable span, working on the same text
    // so the offsets match.
    private fun setTxtSpan(str: SpannableString, type: Int, rePlaceTxt: String) {
        val substring = str.toString()
        // The phrase is used as a regex, but 《 and 》 are not regex metacharacters, so it matches
        // literally.
        val tip = substring.split(rePlaceTxt.toRegex()).toTypedArray()
        var msg = tip[0]
        // msg rebuilds the text up to the current split point, so its length is where the next
        // match starts. For "A《隐私政策》B", tip is ["A","B"], so one span covers 1 to 7, since the
        // phrase is 6 characters long.
        for (i in 0 until tip.size - 1) {
            str.setSpan(MyClickTextMain(this@LoginActivity, type), msg.length, msg.length + rePlaceTxt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            msg += rePlaceTxt
            msg += tip[i + 1]
        }
    }
    
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_basetitle_leftbackimg -> {//返回键
                finish()
            }
            R.id.cv_login_wechat -> {//微信登陆
                // Login only goes ahead once the user has agreed. Otherwise PrivacyLoginDialog
                // gets a listener whose onOK marks the agreement, ticks the icon and then starts
                // WeChat login.
                if (!isHaveRead) {
                    PrivacyLoginDialog(this@LoginActivity, object : PrivacyLoginDialog.PriListener {
                        override fun onOK() {
                            isHaveRead = true
                            img_login_isselected.setImageResource(R.drawable.homepage_word_list_selected)
                            //调用微信登陆
                            WxLoginUtils.longWx()
                        }
                    })
                } else {
                    //调用微信登陆
                    WxLoginUtils.longWx()
                }
            }
            // Tapping the sentence flips the same flag as tapping the icon, and the icon is
            // redrawn to match.
            R.id.tv_login_haveread -> {//切换是否同意协议
                isHaveRead = !isHaveRead
                if (isHaveRead) {
                    img_login_isselected.setImageResource(R.drawable.homepage_word_list_selected)
                } else {
                    img_login_isselected.setImageResource(R.drawable.homepage_word_list_unselected)
                }
            }
            R.id.img_login_isselected -> {//协议是否读完
                isHaveRead = !isHaveRead
                if (isHaveRead) {
                    img_login_isselected.setImageResource(R.drawable.homepage_word_list_selected)
                } else {
                    img_login_isselected.setImageResource(R.drawable.homepage_word_list_unselected)
                }
            }
        }
    }
    
    // Opts this activity into events. onReceiveEvent below waits for WX_LOGIN_SUCCESS after
    // WxLoginUtils.longWx().
    override fun isRegisteredEventBus(): Boolean {
        return true
    }
    
    override fun onReceiveEvent(event: EventMessage<*>) {
        super.onReceiveEvent(event)
        if (event.code == EventBusCode.WX_LOGIN_SUCCESS) {
            // The event data must be the login code as a String. Any other type makes this cast
            // throw.
            val code = event.data as String
            LogUtil.d("onEvent-->$code")
            loadWeiXinLogin(code)
        }
    }
    
    
    // Shows a loading dialog, then sends the code through HttpPersenter. Each of the three
    // callbacks closes the dialog. On success, LoginSucess runs first, before the dialog closes.
    private fun loadWeiXinLogin(code: String) {
        showLoadingDialog("登录中......")
        val persenter = HttpPersenter(object : IWxLogin {
            override fun success(bean: WxLogin) {
                LoginSucess(bean)
                dismissDialog()
            }
            
            override fun failed(throwable: Throwable) {
                ToastUtil.toast("提交失败，请检查网络状态后重试.")
                dismissDialog()
            }
            
            override fun onNetCodeError(code: Int, msg: String) {
                ToastUtil.toast(msg)
                dismissDialog()
            }
        })
        persenter.WxLogin(code)
    }
    
    // Saves the account details to Storage, tells other screens that login succeeded, then closes
    // this screen after a short delay.
    private fun LoginSucess(bean: WxLogin) {
        MoveActionClick.getInstance().advertClick(this@LoginActivity, "oldphoto", "0", "50003")
        Storage.saveString(MyApplication.getMyApplication(), "nickname", bean.nickname)
        // Joining with "" turns a null value into the text "null" instead of failing. For example,
        // a null jwt is stored as "null".
        Storage.saveString(MyApplication.getMyApplication(), "clientId", "" + bean.id)
        Storage.saveString(MyApplication.getMyApplication(), "jwt", "" + bean.jwt)
        Storage.saveString(MyApplication.getMyApplication(), "avatar", "" + bean.avatar)
        if (bean.vip != null) {
            Storage.saveInt(MyApplication.getMyApplication(), "VIP", bean.vip!!.viptype)
            Storage.saveString(MyApplication.getMyApplication(), "VIP_vipname", bean.vip!!.vipname)
            Storage.saveString(MyApplication.getMyApplication(), "forever", "" + bean.vip!!.forever)
            Storage.saveString(MyApplication.getMyApplication(), "expired_at", "" + bean.vip!!.expired_at)
        } else {
            Storage.saveInt(MyApplication.getMyApplication(), "VIP", 0)
            Storage.saveString(MyApplication.getMyApplication(), "VIP_vipname", "")
            Storage.saveString(MyApplication.getMyApplication(), "forever", "")
            Storage.saveString(MyApplication.getMyApplication(), "expired_at", "")
        }
        ToastUtil.toast("登录成功")
        // Broadcasts LOGIN_SUCCESS with an empty payload so other screens can refresh their state.
        EventBusUtils.post(EventMessage<Any>(EventBusCode.LOGIN_SUCCESS, ""))
        // After 500 ms, opens VipPayActivity only when the caller passed needJumpToPay as true and
        // isVip is false. The screen finishes in every case.
        MyApplication.getMHandler().postDelayed(object : Runnable {
            override fun run() {
                if (intent.getBooleanExtra("needJumpToPay", false)) {
                    if (!isVip) {
                        startActivity(Intent(this@LoginActivity, VipPayActivity::class.java))
                    }
                }
                finish()
            }
        }, 500)
    }
    
}
