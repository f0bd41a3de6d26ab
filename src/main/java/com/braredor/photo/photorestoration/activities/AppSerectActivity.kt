/*
 * Shows the privacy policy or the user agreement, fetched over the network by HttpPersenter, in
 * one text view. The "type" extra picks the request: 0 (also the default) asks for the privacy
 * policy, 1 asks for the agreement, and any other value makes no request and leaves the title
 * unset. The activity implements both callback interfaces, so whichever response arrives goes to
 * the matching success overload, which puts the app name into the text. Network failures and error
 * codes only raise a toast.
 */
package com.braredor.photo.photorestoration.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.basic.bean.AgreeMent
import com.braredor.photo.photorestoration.basic.bean.PrivacyPolicy
import com.braredor.photo.photorestoration.basic.presenter.HttpPersenter
import com.braredor.photo.photorestoration.basic.presenter.IGetAgreement
import com.braredor.photo.photorestoration.basic.presenter.IGetPrivacyPolicy
import com.braredor.photo.photorestoration.util.ToastUtil
import com.braredor.photo.photorestoration.util.Tools

class AppSerectActivity : BaseActivity(),IGetAgreement,IGetPrivacyPolicy{
    var GETAGREEMENT : Int = 0
        private set
    val GETPRIVACYPOLICY : Int =1
    /**
     * Assigned in onCreate before the request is made, which the !! in setText relies on.
     */
    var textView: TextView?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_txt_activity)
        textView = findViewById(R.id.tv_activity_txt_activty)
        var intExtra: Int = getIntent().getIntExtra("type", 0)
        if (intExtra==0){
            // The cast picks which listener type the presenter gets, since this activity is both
            // an IGetPrivacyPolicy and an IGetAgreement.
            HttpPersenter(this as IGetPrivacyPolicy).getPrivacypolicy()
            centerTxt.setText(resources.getString(R.string.yinsizhengce))

        }else if (intExtra==1){
            HttpPersenter(this as IGetAgreement).getAgreement()
            centerTxt.setText(resources.getString(R.string.yonghuxieyi))
        }
leftImg.setOnClickListener(object : View.OnClickListener{
    override fun onClick(view: View?) {
        finish()
    }

})

    }

    override fun failed(throwable: Throwable) {
        ToastUtil.toast(this,resources.getString(R.string.network_connection_failed));
    }

    /**
     * Shows the message that came with the error code as it is.
     */
    override fun onNetCodeError(code: Int, msg: String) {
        ToastUtil.toast(this,msg);
    }

    /**
     * A null body counts as a server problem, not a network failure.
     */
    override fun success(agreeMent: AgreeMent?) {
        if (agreeMent!=null){
            setText(agreeMent!!.agreement)
        }else{
            ToastUtil.toast(this,resources.getString(R.string.there_is_a_problem_with_the_server));
        }
    }

    override fun success(privacyPolicy: PrivacyPolicy?) {
        if (privacyPolicy!=null){
            setText(privacyPolicy!!.privacy_policy)
        }else{
            ToastUtil.toast(this,resources.getString(R.string.there_is_a_problem_with_the_server));
        }
    }

    private fun setText(txt: String) {
       // Replaces every literal "{appname}", case-sensitive, e.g. "Welcome to {appname}" becomes
       // "Welcome to " followed by the app name.
       textView!!.setText(txt.replace("{appname}",Tools.getInstence().getAppName(this), false))

    }

}
