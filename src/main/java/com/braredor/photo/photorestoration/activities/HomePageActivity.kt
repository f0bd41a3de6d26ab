/*
 * Hosts three tab fragments in one container and switches between them by hiding and showing, so
 * each tab keeps its state. onCreate looks each fragment up by its class-name tag first, so
 * fragments the fragment manager restores after recreation are reused instead of added twice.
 * currentFragment tracks the visible tab, and switchFragment hides it before showing the next one.
 * On creation two network requests start: one compares the server's version code with the
 * installed one, and one checks login status and may show a VIP expiry popup.
 */
package com.braredor.photo.photorestoration.activities

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.basic.bean.ApkUpdateBean
import com.braredor.photo.photorestoration.basic.bean.CheckLogin
import com.braredor.photo.photorestoration.basic.presenter.HttpPersenter
import com.braredor.photo.photorestoration.basic.presenter.ICheckLogin
import com.braredor.photo.photorestoration.basic.presenter.IGetApkUpdateUrl
import com.braredor.photo.photorestoration.dialog.ApkUpdateDialog
import com.braredor.photo.photorestoration.fragment.HomeFragment1
import com.braredor.photo.photorestoration.fragment.MineFragment
import com.braredor.photo.photorestoration.fragment.RecoveryFragment
import com.braredor.photo.photorestoration.popup.VipEndPopupwindow
import com.braredor.photo.photorestoration.util.TimeUtil
import com.braredor.photo.photorestoration.util.Tools

class HomePageActivity : BaseActivity(), View.OnClickListener {
    val TAG = "HomePageActivity"
    /**
     * Placeholder that is never added. It is replaced at once if a restored tab is visible, so the
     * first switchFragment hides the right fragment.
     */
    var currentFragment: Fragment = Fragment()
    lateinit var homeFragment: HomeFragment1
    lateinit var recoVeryFragment: RecoveryFragment
    lateinit var mineFragment: MineFragment
    lateinit var HomeDelete: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_page)
        RemoveTopView()
        findViewById<TextView>(R.id.tv_homepage_scan).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_homepage_huifu).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_homepage_mine).setOnClickListener(this)
        homeFragment = supportFragmentManager.findFragmentByTag(HomeFragment1::class.java.name)
                as? HomeFragment1 ?: HomeFragment1()
        recoVeryFragment = supportFragmentManager.findFragmentByTag(RecoveryFragment::class.java.name)
                as? RecoveryFragment ?: RecoveryFragment()
        mineFragment = supportFragmentManager.findFragmentByTag(MineFragment::class.java.name)
                as? MineFragment ?: MineFragment()
        // Example: if the mine tab was visible before recreation, currentFragment becomes
        // mineFragment, and the next line hides it and shows the restored home fragment.
        listOf<Fragment>(homeFragment, recoVeryFragment, mineFragment)
            .firstOrNull { it.isAdded && !it.isHidden }?.let { currentFragment = it }
        // Home is always the tab shown at startup. Tab colours and icons are not refreshed here,
        // because only onClick calls setOnPageIndexSelected.
        switchFragment(homeFragment)
        getApkUpdate()
        // Anchor view for the VIP popup. It is assigned before CheckLogin() is called, so the
        // lateinit field is set even if the callback runs immediately.
        HomeDelete = findViewById(R.id.tv_main_delete)
        HttpPersenter(object : ICheckLogin {
            override fun success(checkLogin: CheckLogin) {
                if (checkLogin.vip != null) {
                    // The expiry check runs only when isSafeEmpty(expired_at) is false and forever
                    // is zero or less.
                    if (!isSafeEmpty(checkLogin.vip!!.expired_at) && checkLogin.vip!!.forever <= 0) {
                        // Non-permanent VIP whose expiry lies before the server's current time
                        if (TimeUtil.changeStringTimeToLong(checkLogin.vip!!.expired_at).compareTo(
                                TimeUtil.changeStringTimeToLong(
                                    checkLogin.vip!!.now_date
                                )
                            ) < 0
                        ) {
                            // Reached only when expired_at is strictly earlier than now_date;
                            // equal timestamps show nothing. Because both values come from the
                            // response, the check does not use the device clock. The popup is
                            // centred on the window and receives the raw expired_at string.
                            VipEndPopupwindow(
                                this@HomePageActivity,
                                checkLogin.vip!!.expired_at
                            ).showAtLocation(HomeDelete, Gravity.CENTER, 0, 0)
                        }
                    }
                }
            }

            // Request failures are ignored, so no popup appears and nothing tells the user.
            override fun failed(throwable: Throwable) {
            }

            override fun onNetCodeError(code: Int, msg: String) {
            }

        }).CheckLogin()
        // Hides the recovery tab's button, so its onClick branch cannot be reached by tapping.
        findViewById<TextView>(R.id.tv_homepage_huifu).visibility = View.GONE
    }

    /**
     * Returns early when the target is already current, so no empty transaction is committed.
     */
    private fun switchFragment(targetFragment: Fragment) {
        if (currentFragment == targetFragment) {
            return
        }
        var transaction = supportFragmentManager.beginTransaction()
        // On the first show the fragment is added with its class name as tag. The lookups in
        // onCreate depend on this exact tag, so the two must stay in sync.
        if (!targetFragment.isAdded) {
            transaction.hide(currentFragment)
                .add(R.id.fl_homepage_toppager, targetFragment, targetFragment.javaClass.name)
        } else {
            transaction
                .hide(currentFragment)
                .show(targetFragment)
        }
        // currentFragment changes before commit, and commit only schedules the transaction. Code
        // that reads currentFragment right after this call sees the new tab before it is on
        // screen.
        currentFragment = targetFragment
        transaction.commit()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_homepage_scan -> {
                switchFragment(homeFragment)
                // setOnPageIndexSelected reads currentFragment, so it must run after
                // switchFragment.
                setOnPageIndexSelected()
            }
            R.id.tv_homepage_huifu -> {
                switchFragment(recoVeryFragment)
                setOnPageIndexSelected()
            }
            R.id.tv_homepage_mine -> {
                switchFragment(mineFragment)
                setOnPageIndexSelected()
            }
        }
    }

    /**
     * The selected tab gets rgb(130,80,30) text and its selected icon; the others get
     * rgb(153,153,153) and unselected icons. The last branch also covers the placeholder.
     */
    private fun setOnPageIndexSelected() {
        if (currentFragment == mineFragment) {
            findViewById<TextView>(R.id.tv_homepage_scan).setTextColor(Color.rgb(153, 153, 153))
            findViewById<TextView>(R.id.tv_homepage_huifu).setTextColor(Color.rgb(153, 153, 153))
            findViewById<TextView>(R.id.tv_homepage_mine).setTextColor(Color.rgb(130, 80, 30))

            setTopImg(this, findViewById(R.id.tv_homepage_scan), R.drawable.iv_home_unselected)
            setTopImg(
                this,
                findViewById(R.id.tv_homepage_huifu),
                R.drawable.iv_home_zhaopianhuifu_unselected
            )
            setTopImg(this, findViewById(R.id.tv_homepage_mine), R.drawable.iv_home_mine)
        } else if (currentFragment == recoVeryFragment) {
            findViewById<TextView>(R.id.tv_homepage_scan).setTextColor(Color.rgb(153, 153, 153))
            findViewById<TextView>(R.id.tv_homepage_huifu).setTextColor(Color.rgb(130, 80, 30))
            findViewById<TextView>(R.id.tv_homepage_mine).setTextColor(Color.rgb(153, 153, 153))
            setTopImg(this, findViewById(R.id.tv_homepage_scan), R.drawable.iv_home_unselected)
            setTopImg(
                this,
                findViewById(R.id.tv_homepage_huifu),
                R.drawable.iv_home_zhaopianhuifu_selected
            )
            setTopImg(this, findViewById(R.id.tv_homepage_mine), R.drawable.iv_home_unmine)
        } else {
            findViewById<TextView>(R.id.tv_homepage_scan).setTextColor(Color.rgb(130, 80, 30))
            findViewById<TextView>(R.id.tv_homepage_huifu).setTextColor(Color.rgb(153, 153, 153))
            findViewById<TextView>(R.id.tv_homepage_mine).setTextColor(Color.rgb(153, 153, 153))
            setTopImg(
                this,
                findViewById(R.id.tv_homepage_huifu),
                R.drawable.iv_home_zhaopianhuifu_unselected
            )
            setTopImg(this, findViewById(R.id.tv_homepage_scan), R.drawable.iv_home_selected)
            setTopImg(this, findViewById(R.id.tv_homepage_mine), R.drawable.iv_home_unmine)
        }
    }

    fun setTopImg(context: Context, textView: TextView, drawableId: Int) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first. Without them the icon would have empty bounds.
        val drawable = context.resources.getDrawable(drawableId)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // Sets only the top drawable and clears any left, right or bottom drawable on the view.
        textView.setCompoundDrawables(null, drawable, null, null)
    }

    private fun getApkUpdate() {
        val presenter = HttpPersenter(object : IGetApkUpdateUrl {
            override fun success(bean: ApkUpdateBean) {
                val versionCode = Tools.getInstence().getIntVersionCode(this@HomePageActivity)
                // A dialog is built only when the server's code is strictly greater. For example,
                // installed 12 and server 13 builds it, while 12 and 12 does nothing. is_update
                // and apk_url are passed through unchanged.
                if (bean.code > versionCode) {
                    ApkUpdateDialog(
                        this@HomePageActivity,
                        bean.is_update,
                        bean.apk_url
                    )
                }
            }

            // Failed or rejected update checks are silently ignored.
            override fun failed(throwable: Throwable) {
            }

            override fun onNetCodeError(code: Int, msg: String) {
            }

        })
        presenter.getApkUpdateUrl()
    }


}
