// Stand-in for the maker's private pay library com.jk.fufeicommon: its login screen. Signs in a user derived from
// the entered code (id = code, nickname "用户"+code), never VIP, then posts LOGIN_SUCCESS.
package com.jk.fufeicommon.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import org.greenrobot.eventbus.EventBus

class FufeiCommonLoginActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun launchActivity(context: Context, flag: Boolean) {
            val intent = Intent(context, FufeiCommonLoginActivity::class.java)
            intent.putExtra("flag", flag)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val code = EditText(this)
        code.id = android.R.id.edit
        code.hint = "手机号/验证码"
        code.inputType = InputType.TYPE_CLASS_NUMBER
        root.addView(code)
        val login = Button(this)
        login.id = android.R.id.button1
        login.text = "登录"
        login.setOnClickListener {
            val value = code.text.toString().trim()
            if (value.isEmpty()) {
                Toast.makeText(this, "请输入手机号或验证码", Toast.LENGTH_SHORT).show()
            } else {
                FufeiCommonDataUtil.saveUser(this, value, "用户$value")
                Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                EventBus.getDefault().post(FufeiCommonEventMessage<Any?>(FufeiCommonEventbusCode.LOGIN_SUCCESS, null))
                finish()
            }
        }
        root.addView(login)
        setContentView(root)
    }
}
