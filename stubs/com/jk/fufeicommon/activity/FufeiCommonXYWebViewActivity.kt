// Stand-in for the maker's private pay library com.jk.fufeicommon: the agreement / privacy page.
// Shows a local placeholder text in a WebView (type 1 privacy policy, 2 user agreement, 3 auto-renew agreement).
package com.jk.fufeicommon.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class FufeiCommonXYWebViewActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun launchActivity(context: Context, type: Int) {
            val intent = Intent(context, FufeiCommonXYWebViewActivity::class.java)
            intent.putExtra("type", type)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = when (intent.getIntExtra("type", 1)) {
            2 -> "用户协议"
            3 -> "自动续费协议"
            else -> "隐私政策"
        }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val titleView = TextView(this)
        titleView.text = title
        root.addView(titleView)
        val webView = WebView(this)
        webView.loadDataWithBaseURL(null, "<h3>$title</h3><p>本地占位文本。</p>", "text/html", "utf-8", null)
        root.addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        setContentView(root)
    }
}
