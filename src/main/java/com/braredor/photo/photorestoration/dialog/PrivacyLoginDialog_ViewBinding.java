/*
 * Fills PrivacyLoginDialog's flagText and title fields and attaches debouncing click listeners to
 * the ok and cancel buttons, both of which forward to onViewClicked. The dialog has no fields for
 * the buttons, so their views are held here; that is what lets unbind remove the listeners later.
 */
package com.braredor.photo.photorestoration.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class PrivacyLoginDialog_ViewBinding implements Unbinder {
  private PrivacyLoginDialog target;

  private View okBtnView;

  private View cancelBtnView;

  public PrivacyLoginDialog_ViewBinding(PrivacyLoginDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyLoginDialog_ViewBinding(final PrivacyLoginDialog target, View source) {
    this.target = target;

    View view;
    target.flagText = Utils.findRequiredViewAsType(source, R.id.flag_text, "field 'flagText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Only a method depends on this view, so a missing ok_btn is reported against onViewClicked
    // alone.
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onViewClicked'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
    // Both listeners call the same method, and onViewClicked tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyLoginDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.flagText = null;
    target.title = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
