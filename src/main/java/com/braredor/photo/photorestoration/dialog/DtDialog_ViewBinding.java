/*
 * Connects DtDialog's OK button. The constructor finds it by id and attaches a debounced listener
 * that forwards clicks to onViewClicked. unbind removes that listener once and throws if it is
 * called again.
 */
package com.braredor.photo.photorestoration.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class DtDialog_ViewBinding implements Unbinder {
  private DtDialog target;

  private View okBtnView;

  public DtDialog_ViewBinding(DtDialog target) {
    // Uses the dialog window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public DtDialog_ViewBinding(final DtDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no ok_btn.
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onViewClicked'");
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
    DtDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
