/*
 * About screen that shows the app name in fake bold and the version name, and opens two web pages
 * through FufeiCommonXYWebViewActivity with codes 2 and 1. onCreate binds aboutIv before calling
 * init, because init writes the version into it.
 */
package com.braredor.photo.photorestoration.activities

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.jk.fufeicommon.activity.FufeiCommonXYWebViewActivity
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.util.Tools

public class AboutActivity : BaseActivity() {

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aboutus)
        aboutIv = findViewById(R.id.about_iv)
        init()
    }

    /**
     * lateinit, so it must be assigned in onCreate before init reads it.
     */
    lateinit var aboutIv : TextView

    private fun init() {
        leftImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@AboutActivity.finish()
            }
        })
        centerTxt.setText("关于我们")
        var lay1 : RelativeLayout = findViewById(R.id.lay_1)
        lay1.setOnClickListener(
            {
                // The two rows differ only in the code passed, 2 here and 1 below.
                FufeiCommonXYWebViewActivity.launchActivity(this@AboutActivity,2)
            }
        )

        var lay2 : RelativeLayout = findViewById(R.id.lay_2)
        lay2.setOnClickListener(
            {
                FufeiCommonXYWebViewActivity.launchActivity(this@AboutActivity,1)
            }
        )
        aboutIv.setText(Tools.getInstence().getVerName(this@AboutActivity)+"")
        statusBottomLines.visibility= View.GONE

        var appName : TextView = findViewById(R.id.tv_app_name)
        appName.setText(Tools.getInstence().getAppName(this@AboutActivity))

        // Same view as appName; fake bold draws a thickened stroke from the regular typeface
        // instead of loading a bold font.
        var tv : TextView = findViewById(R.id.tv_app_name)
        val paint = tv.getPaint()
        paint.isFakeBoldText=true


    }

}
