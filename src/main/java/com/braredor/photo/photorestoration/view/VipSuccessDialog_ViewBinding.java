/*
 * Connects a VipSuccessDialog to its views: it looks up the price text view and two buttons in the
 * given root, and sends clicks on both buttons to the dialog's single onViewClicked handler, which
 * tells them apart by view. The button references are kept so unbind can detach their listeners.
 */
package com.braredor.photo.photorestoration.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class VipSuccessDialog_ViewBinding implements Unbinder {
  private VipSuccessDialog target;

  private View view7f0a0105;

  private View view7f0a01b7;

  @UiThread
  public VipSuccessDialog_ViewBinding(VipSuccessDialog target) {
    // Uses the dialog window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipSuccessDialog_ViewBinding(final VipSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, naming the field in the message.
    target.price = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.custom_btn, "method 'onViewClicked'");
    view7f0a0105 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_btn, "method 'onViewClicked'");
    view7f0a01b7 = view;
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
    VipSuccessDialog target = this.target;
    // A second unbind throws; the target is cleared first so the field and listeners are released
    // only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.price = null;

    view7f0a0105.setOnClickListener(null);
    view7f0a0105 = null;
    view7f0a01b7.setOnClickListener(null);
    view7f0a01b7 = null;
  }
}
