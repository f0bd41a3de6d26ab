/*
 * Builds a centered dialog with an optional title, a message and two buttons, configured through
 * setters that each return the same instance so calls can be chained. The constructor inflates the
 * layout, sizes the window and wires both buttons, so every setter can look up its views right
 * away. A tap on either button first dismisses the dialog and then forwards to the registered
 * TsDialogCallBack, if one was set.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jk.fufeicommon.R
import com.qxq.utils.QxqUtils

class FufeiCommonTsDialog constructor(context: Context) : Dialog(context, R.style.MyDialog) {

    private val mContext = context;

    init {
        setContentView(R.layout.fufeicommon_dialog_ts)
        // Back press closes the dialog but touches outside it do not; setTsDialogCancelable and
        // setTsDialogCanceledOnTouchOutside can change either later.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        // Width is four fifths of the value QxqUtils.getWidth returns, in integer math: for 1080
        // that gives 1080 * 4 / 5 = 864.
        window!!.attributes.width = QxqUtils.getWidth(context) * 4 / 5
        window!!.attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT
        window!!.attributes.gravity = Gravity.CENTER

        findViewById<TextView>(R.id.btn1).setOnClickListener {
            dismiss()
            // Dismiss runs before the callback, so the callback sees this dialog already closed;
            // with no callback set, the tap only closes it.
            this.callBack?.btn1()
        }

        findViewById<TextView>(R.id.btn2).setOnClickListener {
            dismiss()
            this.callBack?.btn2()
        }
    }

    fun setTsDialogCancelable(flag: Boolean): FufeiCommonTsDialog {
        super.setCancelable(flag)
        return this
    }

    fun setTsDialogCanceledOnTouchOutside(cancel: Boolean): FufeiCommonTsDialog {
        super.setCanceledOnTouchOutside(cancel)
        return this
    }

    /**
     * Only this overload installs LinkMovementMethod, which ClickableSpans need to receive taps;
     * the transparent highlight color hides the tint drawn behind a tapped link.
     */
    fun setMessage(text: SpannableStringBuilder): FufeiCommonTsDialog {
        findViewById<TextView>(R.id.message).setText(text)
        findViewById<TextView>(R.id.message).highlightColor =
            ContextCompat.getColor(this.mContext, R.color.transparent)
        findViewById<TextView>(R.id.message).movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun setMessage(text: SpannableString): FufeiCommonTsDialog {
        findViewById<TextView>(R.id.message).setText(text)
        return this
    }

    fun setMessage(text: String): FufeiCommonTsDialog {
        findViewById<TextView>(R.id.message).text = text
        return this
    }

    fun setMessageGravity(gravity: Int): FufeiCommonTsDialog {
        findViewById<TextView>(R.id.message).gravity = gravity
        return this
    }

    fun setTitle(title: String): FufeiCommonTsDialog {
        findViewById<TextView>(R.id.tvTitle).text = title
        // The title view is set to VISIBLE whatever its layout default is.
        findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
        return this
    }

    fun setMessageColor(color: Int): FufeiCommonTsDialog {
        findViewById<TextView>(R.id.message).setTextColor(color)
        return this
    }

    fun setBtn1Text(text: String): FufeiCommonTsDialog {
        findViewById<TextView>(R.id.btn1).text = text
        return this
    }

    fun setBtn2Text(text: String): FufeiCommonTsDialog {
        findViewById<TextView>(R.id.btn2).text = text
        return this
    }

    fun setBtn1TextColor(color: Int): FufeiCommonTsDialog {
        findViewById<TextView>(R.id.btn1).setTextColor(color)
        return this
    }

    fun setBtn2TextColor(color: Int): FufeiCommonTsDialog {
        findViewById<TextView>(R.id.btn2).setTextColor(color)
        return this
    }

    /**
     * Its null initializer runs after init has wired the listeners, which is harmless because they
     * read it only when a button is tapped.
     */
    private var callBack: TsDialogCallBack? = null

    fun setCallBack(callBack: TsDialogCallBack): FufeiCommonTsDialog {
        this.callBack = callBack
        return this
    }

    /**
     * btn1 and btn2 match the views with those ids and are called after the dialog is dismissed.
     */
    interface TsDialogCallBack {
        fun btn1()
        fun btn2()
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    fun setBtn1Visibility(visibility: Int): FufeiCommonTsDialog {
        findViewById<TextView>(R.id.btn1).visibility = visibility
        return this
    }

    fun setBtn2Visibility(visibility: Int): FufeiCommonTsDialog {
        findViewById<TextView>(R.id.btn2).visibility = visibility
        return this
    }

}
