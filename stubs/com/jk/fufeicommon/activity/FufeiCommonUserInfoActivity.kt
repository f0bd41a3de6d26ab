// Stand-in for the maker's private pay library com.jk.fufeicommon: the signed-in user's page, with log out.
package com.jk.fufeicommon.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jk.fufeicommon.utils.FufeiCommonDataUtil

class FufeiCommonUserInfoActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun launchActivity(context: Context) {
            val intent = Intent(context, FufeiCommonUserInfoActivity::class.java)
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
        val info = TextView(this)
        info.text = "昵称：" + FufeiCommonDataUtil.getUserName(this) + "\nID：" + FufeiCommonDataUtil.getUserId(this) +
                "\n" + (if (FufeiCommonDataUtil.getUserVipType(this) > 0) FufeiCommonDataUtil.getUserVipTypeName(this) else "普通用户")
        root.addView(info)
        val logout = Button(this)
        logout.text = "退出登录"
        logout.setOnClickListener {
            FufeiCommonDataUtil.clearUser(this)
            finish()
        }
        root.addView(logout)
        setContentView(root)
    }
}
