// The views of layout activity_carame2, by id, as the removed Kotlin Android Extensions plugin
// gave them to `import kotlinx.android.synthetic.main.activity_carame2.*`.
package kotlinx.android.synthetic.main.activity_carame2

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.util.camera2.CropMaskView
import com.otaliastudios.cameraview.CameraView

/**
 * Each getter calls findViewById on every read and caches nothing. The view class is inferred from
 * the declared property type. If the current layout has no such id, the non-null return type makes
 * the read throw instead of yielding null.
 */
val Activity.camera: CameraView get() = findViewById(R.id.camera)
val Activity.cropMaskView2: CropMaskView get() = findViewById(R.id.cropMaskView2)
/**
 * CameraTest reads this frame's width and height by the same id to work out the expected shape of
 * the cropped shot.
 */
val Activity.fl_takePicture_layout: FrameLayout get() = findViewById(R.id.fl_takePicture_layout)
val Activity.rv_type_selected2: RecyclerView get() = findViewById(R.id.rv_type_selected2)
val Activity.rootview2: View get() = findViewById(R.id.rootview2)
/**
 * These four are typed only as View, so callers can set click listeners and visibility but must
 * cast to reach subclass methods.
 */
val Activity.tv_cancle2: View get() = findViewById(R.id.tv_cancle2)
val Activity.ll_light_button2: View get() = findViewById(R.id.ll_light_button2)
val Activity.takePhotoBtn2: View get() = findViewById(R.id.takePhotoBtn2)
val Activity.iv_xiangce2: View get() = findViewById(R.id.iv_xiangce2)
/**
 * The torch icon and its label are typed as ImageView and TextView, so callers can change the
 * picture and the text.
 */
val Activity.iv_light_button2: ImageView get() = findViewById(R.id.iv_light_button2)
val Activity.tv_light_button2: TextView get() = findViewById(R.id.tv_light_button2)
