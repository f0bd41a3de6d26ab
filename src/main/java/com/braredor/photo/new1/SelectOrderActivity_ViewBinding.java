/*
 * Connects SelectOrderActivity's annotated fields and its click handler to the views of its
 * layout, and undoes that in unbind. The constructor looks up each view by id and casts it where a
 * field needs a typed view. Clicks on title, ok_btn, back_btn and select_btn all go to
 * onViewClicked. Each clickable view is kept in a field so unbind can remove its listener.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.view.orderSelectView;

public class SelectOrderActivity_ViewBinding implements Unbinder {
  private SelectOrderActivity target;

  private View view7f0a006f;

  private View view7f0a03db;

  private View view7f0a044b;

  private View view7f0a02db;

  public SelectOrderActivity_ViewBinding(SelectOrderActivity target) {
    // The one-argument form searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectOrderActivity_ViewBinding(final SelectOrderActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw IllegalStateException naming the field or method when the id
    // is not in the layout, so a missing view fails here rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.lihang.R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, com.lihang.R.id.title, "field 'title'", TextView.class);
    view7f0a044b = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okbtn' and method 'onViewClicked'");
    target.okbtn = Utils.castView(view, R.id.ok_btn, "field 'okbtn'", TextView.class);
    view7f0a02db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scanView'", orderSelectView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view7f0a006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_btn, "method 'onViewClicked'");
    view7f0a03db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectOrderActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.title = null;
    target.okbtn = null;
    target.scanView = null;

    view7f0a044b.setOnClickListener(null);
    view7f0a044b = null;
    view7f0a02db.setOnClickListener(null);
    view7f0a02db = null;
    view7f0a006f.setOnClickListener(null);
    view7f0a006f = null;
    view7f0a03db.setOnClickListener(null);
    view7f0a03db = null;
  }
}
