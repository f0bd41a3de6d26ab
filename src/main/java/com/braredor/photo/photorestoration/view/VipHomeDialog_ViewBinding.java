/*
 * Binds VipHomeDialog's price field and sends clicks on its cancel and buy views to onViewClicked.
 * It keeps both views so unbind can remove their listeners. The one-argument constructor searches
 * the dialog window's decor view, so the content must already be set.
 */
package com.braredor.photo.photorestoration.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class VipHomeDialog_ViewBinding implements Unbinder {
  private VipHomeDialog target;

  private View cancelView;
  private View buyView;

  public VipHomeDialog_ViewBinding(VipHomeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipHomeDialog_ViewBinding(final VipHomeDialog target, View source) {
    this.target = target;

    View view;
    target.price = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_cancel, "method 'onViewClicked'");
    cancelView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive right after an accepted one, so
    // a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share this handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_buy, "method 'onViewClicked'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipHomeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;

    // Clearing the listeners stops the views from keeping the dialog reachable through the
    // anonymous classes, which capture target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
