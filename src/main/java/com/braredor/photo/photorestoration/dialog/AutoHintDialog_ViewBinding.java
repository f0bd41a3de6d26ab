/*
 * Connects AutoHintDialog's views. The constructor looks up the four text views by id and attaches
 * a debounced click listener to the close icon that forwards to onViewClicked. unbind reverses
 * this once, clearing the fields and the listener and keeping no reference to the dialog.
 */
package com.braredor.photo.photorestoration.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class AutoHintDialog_ViewBinding implements Unbinder {
  private AutoHintDialog target;

  private View imageCancleView;

  public AutoHintDialog_ViewBinding(AutoHintDialog target) {
    // Uses the dialog window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AutoHintDialog_ViewBinding(final AutoHintDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not a TextView, so the layout
    // must contain all four.
    target.txtNowTime = Utils.findRequiredViewAsType(source, R.id.txt_now_time, "field 'txtNowTime'", TextView.class);
    target.txtNowTitle = Utils.findRequiredViewAsType(source, R.id.txt_now_title, "field 'txtNowTitle'", TextView.class);
    target.txtDayTitle = Utils.findRequiredViewAsType(source, R.id.txt_day_title, "field 'txtDayTitle'", TextView.class);
    target.txtDayContent = Utils.findRequiredViewAsType(source, R.id.txt_day_content, "field 'txtDayContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_cancle, "method 'onViewClicked'");
    imageCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AutoHintDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing anything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNowTime = null;
    target.txtNowTitle = null;
    target.txtDayTitle = null;
    target.txtDayContent = null;

    imageCancleView.setOnClickListener(null);
    imageCancleView = null;
  }
}
