// Stand-in for the maker's private pay library com.jk.fufeicommon: the Me tab, built in code. Shows the user,
// a login / user-info button, "开通会员" (posts MINE_GOVIP), the caller's extra buttons and "清除缓存" (post
// MINE_BUTTON_CLICK with the button id), customer service and the agreement pages. Posts VIP_EXPIRED once
// when a stored VIP end date has passed.
package com.jk.fufeicommon.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity
import com.jk.fufeicommon.activity.FufeiCommonUserInfoActivity
import com.jk.fufeicommon.activity.FufeiCommonXYWebViewActivity
import com.jk.fufeicommon.bean.FufeicommonMineButtonBean
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonKFUtil
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class FufeiCommonMineFragment : Fragment() {

    companion object {
        /** showVip: show the "开通会员" entry; the other options are accepted and not used by the stand-in. */
        @JvmStatic
        fun getInstance(option1: Boolean, showVip: Boolean, buttons: ArrayList<FufeicommonMineButtonBean>,
                        style: Int, extra: String, option2: Boolean): FufeiCommonMineFragment {
            val fragment = FufeiCommonMineFragment()
            val args = Bundle()
            args.putBoolean("showVip", showVip)
            args.putSerializable("buttons", buttons)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var list: LinearLayout
    private var expiredPosted = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val scroll = ScrollView(requireContext())
        list = LinearLayout(requireContext())
        list.orientation = LinearLayout.VERTICAL
        scroll.addView(list)
        return scroll
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && view != null) {
            refresh()
        }
    }

    private fun post(code: FufeiCommonEventbusCode, data: Any?) {
        EventBus.getDefault().post(FufeiCommonEventMessage(code, data))
    }

    private fun refresh() {
        val ctx = requireContext()
        list.removeAllViews()
        val loggedIn = !TextUtils.isEmpty(FufeiCommonDataUtil.getUserId(ctx))
        val vip = FufeiCommonDataUtil.getUserVipType(ctx) > 0

        val user = TextView(ctx)
        user.text = if (loggedIn) FufeiCommonDataUtil.getUserName(ctx) + "\nID：" + FufeiCommonDataUtil.getUserId(ctx) +
                "\n" + (if (vip) FufeiCommonDataUtil.getUserVipTypeName(ctx) else "普通用户") else "未登录"
        list.addView(user)

        addButton(if (loggedIn) "个人信息" else "登录") {
            if (loggedIn) FufeiCommonUserInfoActivity.launchActivity(requireActivity())
            else FufeiCommonLoginActivity.launchActivity(requireActivity(), true)
        }
        if (requireArguments().getBoolean("showVip") && !vip) {
            addButton("开通会员") { post(FufeiCommonEventbusCode.MINE_GOVIP, null) }
        }
        @Suppress("UNCHECKED_CAST")
        val buttons = requireArguments().getSerializable("buttons") as? ArrayList<FufeicommonMineButtonBean>
        buttons?.forEach { bean ->
            val b = addButton(bean.title) { post(FufeiCommonEventbusCode.MINE_BUTTON_CLICK, bean.id) }
            b.setCompoundDrawablesWithIntrinsicBounds(bean.icon, 0, 0, 0)
        }
        addButton("清除缓存") { post(FufeiCommonEventbusCode.MINE_BUTTON_CLICK, "clear_cache") }
        addButton("联系客服") { FufeiCommonKFUtil.openCustom(requireActivity()) }
        addButton("用户协议") { FufeiCommonXYWebViewActivity.launchActivity(requireActivity(), 2) }
        addButton("隐私政策") { FufeiCommonXYWebViewActivity.launchActivity(requireActivity(), 1) }

        if (loggedIn && !expiredPosted && expired(FufeiCommonDataUtil.getUserVIPEndDate(ctx))) {
            expiredPosted = true
            post(FufeiCommonEventbusCode.VIP_EXPIRED, null)
        }
    }

    private fun expired(endDate: String): Boolean {
        if (endDate.isEmpty() || endDate == "forever") return false
        return try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(endDate)!!.time < System.currentTimeMillis()
        } catch (e: Exception) {
            false
        }
    }

    private fun addButton(text: String, onClick: () -> Unit): Button {
        val b = Button(requireContext())
        b.text = text
        b.setOnClickListener { onClick() }
        list.addView(b)
        return b
    }
}
