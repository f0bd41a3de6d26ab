package com.braredor.photo.photorestoration.activities

import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.util.ActivityUtil
import com.braredor.photo.photorestoration.util.AdapterUtils
import com.braredor.photo.photorestoration.util.Storage

/**
 * First-run intro: pages through the SplashFrg pages. Leaving it saves "splashPrimit", so later
 * starts go from WelcomeActivity straight to the main screen.
 */
class SplashActivity : BaseActivity() {

    private lateinit var pager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        RemoveTopView()
        val pages = AdapterUtils.parseFrg(this)
        pager = findViewById(R.id.splash_pager)
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int) = pages[position]
            override fun getCount() = pages.size
        }
    }

    /** Called by the page with the given code: shows the next page. */
    fun scrollPage(code: Int) {
        pager.setCurrentItem(code + 1, false)
    }

    /** Called by the last page: the intro is done. */
    fun onBack() {
        Storage.saveBoolean(this, "splashPrimit", true)
        ActivityUtil.intentMainActivity(this)
        finish()
    }
}
