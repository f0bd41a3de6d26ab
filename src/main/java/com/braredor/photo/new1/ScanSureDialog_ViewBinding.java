/*
 * Binds a scanning-progress dialog's views to its fields and later releases them. ButterKnife.bind
 * in the dialog finds this binding by the dialog's class name; the constructor then looks up ten
 * required views by id in the given root. No listeners are set here, so unbind only clears the
 * dialog's fields, and it may run only once.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class ScanSureDialog_ViewBinding implements Unbinder {
  private ScanSureDialog target;

  @UiThread
  public ScanSureDialog_ViewBinding(ScanSureDialog target) {
    // Uses the dialog window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanSureDialog_ViewBinding(ScanSureDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view has another type, so a changed layout fails here instead of leaving a field null.
    target.image = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image'", ImageView.class);
    target.mainLay = Utils.findRequiredViewAsType(source, R.id.main_lay, "field 'mainLay'", RelativeLayout.class);
    target.scanLay = Utils.findRequiredViewAsType(source, R.id.scan_lay, "field 'scanLay'", LinearLayout.class);
    target.baockBtn = Utils.findRequiredViewAsType(source, R.id.baock_btn, "field 'baockBtn'", ImageView.class);
    target.tvBasetitleCenterbartxt = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_centerbartxt, "field 'tvBasetitleCenterbartxt'", TextView.class);
    target.dsc1 = Utils.findRequiredViewAsType(source, R.id.dsc1, "field 'dsc1'", TextView.class);
    target.scanViewTitle = Utils.findRequiredViewAsType(source, R.id.scan_view_title, "field 'scanViewTitle'", RelativeLayout.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txt_title2, "field 'txtTitle2'", AppCompatTextView.class);
    target.txt_cancle = Utils.findRequiredViewAsType(source, R.id.txt_cancle, "field 'txt_cancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanSureDialog target = this.target;
    // A second unbind on the same binding reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to the views; the views themselves are
    // left as they are.
    target.image = null;
    target.mainLay = null;
    target.scanLay = null;
    target.baockBtn = null;
    target.tvBasetitleCenterbartxt = null;
    target.dsc1 = null;
    target.scanViewTitle = null;
    target.progressBar1 = null;
    target.txtTitle2 = null;
    target.txt_cancle = null;
  }
}
