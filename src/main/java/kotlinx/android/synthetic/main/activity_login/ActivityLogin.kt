// The views of layout activity_login, by id, as the removed Kotlin Android Extensions plugin
// gave them to `import kotlinx.android.synthetic.main.activity_login.*`.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.braredor.photo.photorestoration.R

val Activity.tv_login_haveread: TextView get() = findViewById(R.id.tv_login_haveread)
val Activity.img_login_isselected: ImageView get() = findViewById(R.id.img_login_isselected)
val Activity.cv_login_wechat: View get() = findViewById(R.id.cv_login_wechat)
