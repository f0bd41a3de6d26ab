/*
 * Wires the two buttons of a VipbackDialog to its onViewClicked handler, which is how its @OnClick
 * annotation takes effect. Both views are kept so unbind can remove their listeners; unbind may
 * run only once.
 */
package com.braredor.photo.photorestoration.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class VipbackDialog_ViewBinding implements Unbinder {
  private VipbackDialog target;

  private View view7f0a0557;

  private View view7f0a0556;

  @UiThread
  public VipbackDialog_ViewBinding(VipbackDialog target) {
    // Uses the dialog window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipbackDialog_ViewBinding(final VipbackDialog target, View source) {
    this.target = target;

    View view;
    // Throws if vip_cancel is absent from the inflated layout.
    view = Utils.findRequiredView(source, R.id.vip_cancel, "method 'onViewClicked'");
    view7f0a0557 = view;
    // Debounced so rapid repeat taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_buy, "method 'onViewClicked'");
    view7f0a0556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipbackDialog target = this.target;
    // Guards against a second unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;


    view7f0a0557.setOnClickListener(null);
    view7f0a0557 = null;
    view7f0a0556.setOnClickListener(null);
    view7f0a0556 = null;
  }
}
