/*
 * Wires HistoryNewActivity's view fields and its tab click handler by looking up each view by id
 * under a root view. The constructor fills the fields and attaches click listeners that forward
 * the four tab layouts to onViewClicked. unbind reverses both steps and may run only once.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private HistoryNewActivity target;

  /**
   * The four clickable tab containers are kept only so that unbind can detach their listeners.
   */
  private View layout1View;

  private View layout2View;

  private View layout3View;

  private View layout4View;

  public HistoryNewActivity_ViewBinding(HistoryNewActivity target) {
    // This form searches the whole activity window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryNewActivity_ViewBinding(final HistoryNewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw an error naming the field. line1 to line4 are looked up
    // as plain Views with no cast.
    target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scanView'", HistoryRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.nulltv = Utils.findRequiredViewAsType(source, R.id.null_tv, "field 'nulltv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    view = Utils.findRequiredView(source, R.id.layout1, "method 'onViewClicked'");
    layout1View = view;
    // The debouncing listener ignores a click that arrives straight after one it has just handled,
    // so a double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout2, "method 'onViewClicked'");
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout3, "method 'onViewClicked'");
    layout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout4, "method 'onViewClicked'");
    layout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryNewActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read null, and the tab layouts no longer hold a
    // listener that points back to the activity.
    target.scanView = null;
    target.swipeLayout = null;
    target.nulltv = null;
    target.tv1 = null;
    target.line1 = null;
    target.tv2 = null;
    target.line2 = null;
    target.tv3 = null;
    target.line3 = null;
    target.tv4 = null;
    target.line4 = null;

    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    layout3View.setOnClickListener(null);
    layout3View = null;
    layout4View.setOnClickListener(null);
    layout4View = null;
  }
}
