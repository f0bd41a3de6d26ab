/*
 * Collects feedback text and an optional phone number from two edit fields and submits them
 * through HttpPersenter. The title bar's left image closes the screen, and the send view calls
 * loadFeedBack. loadFeedBack checks the input, shows a loading dialog and starts the request. Each
 * of the three ISendIdeaToNet callbacks (success, failure, server error code) shows a toast and
 * dismisses that dialog.
 */
package com.braredor.photo.photorestoration.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.basic.bean.SendSuccessResult
import com.braredor.photo.photorestoration.basic.presenter.HttpPersenter
import com.braredor.photo.photorestoration.basic.presenter.ISendIdeaToNet
import com.braredor.photo.photorestoration.util.ToastUtil

class FeedBackActivity : BaseActivity() {
    lateinit var feedbackTv: EditText
    lateinit var phoneTv: EditText
    lateinit var Send: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        feedbackTv = findViewById(R.id.feedback_tv)
        phoneTv = findViewById(R.id.phone_tv)
        Send = findViewById(R.id.feek_check)
        init()
    }

    private fun init() {
        getLeftImg().setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })
        getCenterTxt().setText("意见反馈")
        Send.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                loadFeedBack()
            }

        })
    }

    private fun loadFeedBack() {
        val idea = feedbackTv.getText().toString()
        // TextUtils.isEmpty rejects only zero-length text, so feedback made only of spaces still
        // passes and is sent.
        if (TextUtils.isEmpty(idea)) {
            ToastUtil.toast("反馈内容不能为空！")
            return
        }
        // The phone number is not checked; an empty field is sent as an empty string.
        val phone = phoneTv.getText().toString()
        showLoadingDialog("提交反馈中......")
        val presenter = HttpPersenter(object : ISendIdeaToNet {
            override fun success(sendSuccessResult: SendSuccessResult) {
                ToastUtil.toast("提交完成.")
                // On success the screen finishes and the loading dialog is dismissed in the same
                // callback.
                finish()
                dismissDialog()
            }

            override fun failed(throwable: Throwable) {
                ToastUtil.toast("连接服务器失败，请检查网络连接状态.")
                dismissDialog()
            }

            override fun onNetCodeError(code: Int, msg: String) {
                // This toast shows the message the server returned with the error code.
                ToastUtil.toast(msg)
                dismissDialog()
            }

        })
        presenter.sendIdeaToNet(idea, phone)
    }
}
