/*
 * Connects CustomTruingActivity's annotated fields and click handler to views in a layout, and
 * later releases them. The constructor looks up each required view by id, assigns it to the
 * activity's field, and wires ok_btn to onViewClicked. unbind reverses this and may be called only
 * once.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class CustomTruingActivity_ViewBinding implements Unbinder {
  private CustomTruingActivity target;

  private View okBtnView;

  public CustomTruingActivity_ViewBinding(CustomTruingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomTruingActivity_ViewBinding(final CustomTruingActivity target, View source) {
    this.target = target;

    View view;
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onViewClicked'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", TextView.class);
    okBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomTruingActivity target = this.target;
    // A second unbind fails here, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.okBtn = null;
    target.priceLayout = null;

    // The button was kept in okBtnView so its listener can be detached here, and it stops holding
    // a reference to the activity.
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
