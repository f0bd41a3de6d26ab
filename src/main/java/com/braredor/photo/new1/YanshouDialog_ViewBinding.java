/*
 * Binds YanshouDialog's title and message text views, routes clicks on its ok and cancel buttons
 * to onViewClicked, and clears all of it in unbind. The plain R here is the com.lihang one, used
 * only for the title id. Every other id is written with the app's full R package.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.R;

public class YanshouDialog_ViewBinding implements Unbinder {
  private YanshouDialog target;

  private View view7f0a00a2;

  private View view7f0a02db;

  public YanshouDialog_ViewBinding(YanshouDialog target) {
    // Searches the dialog window's decor view, whereas YanshouDialog itself binds against its
    // inflated content view.
    this(target, target.getWindow().getDecorView());
  }

  public YanshouDialog_ViewBinding(final YanshouDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is not found.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
    target.msgV = Utils.findRequiredViewAsType(source, com.braredor.photo.photorestoration.R.id.msg, "field 'msgV'", TextView.class);
    view = Utils.findRequiredView(source, com.braredor.photo.photorestoration.R.id.cancel_btn, "method 'onViewClicked'");
    view7f0a00a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braredor.photo.photorestoration.R.id.ok_btn, "method 'onViewClicked'");
    view7f0a02db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YanshouDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleV = null;
    target.msgV = null;

    view7f0a00a2.setOnClickListener(null);
    view7f0a00a2 = null;
    view7f0a02db.setOnClickListener(null);
    view7f0a02db = null;
  }
}
