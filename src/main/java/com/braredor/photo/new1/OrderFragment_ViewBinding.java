/*
 * Connects OrderFragment's view fields to views in an inflated layout and sends taps on the five
 * tab rows to its onViewClicked. The constructor fills each field through a required lookup, which
 * throws if a view is missing or has the wrong type. It also keeps the five clickable views so
 * that unbind can detach their listeners. unbind clears every bound field and listener and may run
 * only once; a second call throws IllegalStateException.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also serves as the marker for whether unbind has
   * already run.
   */
  private OrderFragment target;

  /**
   * The clickable views are held only so unbind can remove their listeners; layout2ClickView to
   * layout5ClickView serve the same purpose.
   */
  private View layout1ClickView;

  private View layout2ClickView;

  private View layout3ClickView;

  private View layout4ClickView;

  private View layout5ClickView;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, com.braredor.photo.photorestoration.R.id.tv1, "field 'tv1'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // The row is looked up once and used both as the layout1 field, after a checked cast to
    // LinearLayout, and as the click source. The description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, com.braredor.photo.photorestoration.R.id.layout1, "field 'layout1' and method 'onViewClicked'");
    target.layout1 = Utils.castView(view, com.braredor.photo.photorestoration.R.id.layout1, "field 'layout1'", LinearLayout.class);
    layout1ClickView = view;
    // The debouncing listener stops a burst of rapid taps from calling onViewClicked repeatedly;
    // each tap passes the tapped view, whose id selects the tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, com.braredor.photo.photorestoration.R.id.tv2, "field 'tv2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, com.braredor.photo.photorestoration.R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, com.braredor.photo.photorestoration.R.id.layout2, "field 'layout2' and method 'onViewClicked'");
    target.layout2 = Utils.castView(view, com.braredor.photo.photorestoration.R.id.layout2, "field 'layout2'", LinearLayout.class);
    layout2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, com.braredor.photo.photorestoration.R.id.tv3, "field 'tv3'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    view = Utils.findRequiredView(source, com.braredor.photo.photorestoration.R.id.layout3, "field 'layout3' and method 'onViewClicked'");
    target.layout3 = Utils.castView(view, com.braredor.photo.photorestoration.R.id.layout3, "field 'layout3'", LinearLayout.class);
    layout3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv4 = Utils.findRequiredViewAsType(source, com.braredor.photo.photorestoration.R.id.tv4, "field 'tv4'", TextView.class);
    target.line4 = Utils.findRequiredView(source, com.braredor.photo.photorestoration.R.id.line4, "field 'line4'");
    view = Utils.findRequiredView(source, com.braredor.photo.photorestoration.R.id.layout4, "field 'layout4' and method 'onViewClicked'");
    target.layout4 = Utils.castView(view, com.braredor.photo.photorestoration.R.id.layout4, "field 'layout4'", LinearLayout.class);
    layout4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv5 = Utils.findRequiredViewAsType(source, com.braredor.photo.photorestoration.R.id.tv5, "field 'tv5'", TextView.class);
    target.line5 = Utils.findRequiredView(source, com.braredor.photo.photorestoration.R.id.line5, "field 'line5'");
    view = Utils.findRequiredView(source, com.braredor.photo.photorestoration.R.id.layout5, "field 'layout5' and method 'onViewClicked'");
    target.layout5 = Utils.castView(view, com.braredor.photo.photorestoration.R.id.layout5, "field 'layout5'", LinearLayout.class);
    layout5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These remaining fields are plain lookups with no listener attached.
    target.titleL = Utils.findRequiredViewAsType(source, com.braredor.photo.photorestoration.R.id.title_l, "field 'titleL'", LinearLayout.class);
    target.scanView = Utils.findRequiredViewAsType(source, com.braredor.photo.photorestoration.R.id.scan_view, "field 'scanView'", OrderListView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, com.braredor.photo.photorestoration.R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.nullTv = Utils.findRequiredViewAsType(source, com.braredor.photo.photorestoration.R.id.null_tv, "field 'nullTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails at the guard above.
    this.target = null;

    target.title = null;
    target.tv1 = null;
    target.line1 = null;
    target.layout1 = null;
    target.tv2 = null;
    target.line2 = null;
    target.layout2 = null;
    target.tv3 = null;
    target.line3 = null;
    target.layout3 = null;
    target.tv4 = null;
    target.line4 = null;
    target.layout4 = null;
    target.tv5 = null;
    target.line5 = null;
    target.layout5 = null;
    target.titleL = null;
    target.scanView = null;
    target.swipeLayout = null;
    target.nullTv = null;

    // Removing the listeners drops the anonymous listeners, and with them the views' references to
    // the fragment.
    layout1ClickView.setOnClickListener(null);
    layout1ClickView = null;
    layout2ClickView.setOnClickListener(null);
    layout2ClickView = null;
    layout3ClickView.setOnClickListener(null);
    layout3ClickView = null;
    layout4ClickView.setOnClickListener(null);
    layout4ClickView = null;
    layout5ClickView.setOnClickListener(null);
    layout5ClickView = null;
  }
}
