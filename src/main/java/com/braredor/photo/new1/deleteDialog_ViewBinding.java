/*
 * Looks up deleteDialog's titleV and msgV in the dialog's view tree and sends cancel_btn and
 * ok_btn clicks to onViewClicked; unbind reverses this. The imported R is com.lihang.R, so the
 * title id comes from that class, while the other ids are qualified with the app's R.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.R;

public class deleteDialog_ViewBinding implements Unbinder {
  private deleteDialog target;

  private View cancelBtnView;

  private View okBtnView;

  public deleteDialog_ViewBinding(deleteDialog target) {
    // Searches from the dialog window's decor view, so content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public deleteDialog_ViewBinding(final deleteDialog target, View source) {
    this.target = target;

    View view;
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
    target.msgV = Utils.findRequiredViewAsType(source, com.braredor.photo.photorestoration.R.id.msg, "field 'msgV'", TextView.class);
    view = Utils.findRequiredView(source, com.braredor.photo.photorestoration.R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braredor.photo.photorestoration.R.id.ok_btn, "method 'onViewClicked'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    deleteDialog target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleV = null;
    target.msgV = null;

    // Both button listeners are detached, since neither button has a field in the dialog.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
