// The views of layout activity_special_export, by id, as the removed Kotlin Android Extensions
// plugin gave them to `import kotlinx.android.synthetic.main.activity_special_export.*`.
package kotlinx.android.synthetic.main.activity_special_export

import android.app.Activity
import android.widget.FrameLayout
import com.braredor.photo.new1.CropPicView
import com.braredor.photo.photorestoration.R

val Activity.crop_panel: CropPicView get() = findViewById(R.id.crop_panel)
val Activity.fl_crop_contain_parent: FrameLayout get() = findViewById(R.id.fl_crop_contain_parent)
