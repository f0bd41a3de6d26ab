/*
 * Routes clicks on sucess_home and sucess_order in YanResultActivity's layout to its
 * onViewClicked. The activity has no bound fields, so only these two listeners are set up here and
 * later removed by unbind.
 */
package com.braredor.photo.new1;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class YanResultActivity_ViewBinding implements Unbinder {
  private YanResultActivity target;

  private View view7f0a040e;

  private View view7f0a040f;

  public YanResultActivity_ViewBinding(YanResultActivity target) {
    // Searches the activity's whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public YanResultActivity_ViewBinding(final YanResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.sucess_home, "method 'onViewClicked'");
    view7f0a040e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sucess_order, "method 'onViewClicked'");
    view7f0a040f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YanResultActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a040e.setOnClickListener(null);
    view7f0a040e = null;
    view7f0a040f.setOnClickListener(null);
    view7f0a040f = null;
  }
}
