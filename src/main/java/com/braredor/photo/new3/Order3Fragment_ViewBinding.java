/*
 * Connects the Order3Fragment fields to views found in the inflated layout and routes clicks on
 * the five tab headers to onViewClicked. The constructor looks up each view by id and fails if a
 * required view is missing or has the wrong type. It keeps the five clickable views so that unbind
 * can detach their listeners. unbind clears every bound field and listener, and it may run only
 * once per binding.
 */
package com.braredor.photo.new3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.new1.OrderListView;
import com.lihang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Order3Fragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; unbind uses null as the marker that the bindings
   * were already cleared.
   */
  private Order3Fragment target;

  /**
   * view11 to view55 hold the five header layouts, kept only so unbind can remove their click
   * listeners.
   */
  private View view11;

  private View view22;

  private View view33;

  private View view44;

  private View view55;

  public Order3Fragment_ViewBinding(final Order3Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the string names the field in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, com.braredor.photo.photorestoration.R.id.tv1, "field 'tv1'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // Each header is looked up once, cast to LinearLayout for its field, and given a click
    // listener; all five headers follow this same pattern below.
    view = Utils.findRequiredView(source, com.braredor.photo.photorestoration.R.id.layout1, "field 'layout1' and method 'onViewClicked'");
    target.layout1 = Utils.castView(view, com.braredor.photo.photorestoration.R.id.layout1, "field 'layout1'", LinearLayout.class);
    view11 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // switches tabs only once. The clicked view is passed on so that onViewClicked can tell the
    // headers apart by id.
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
    view22 = view;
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
    view33 = view;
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
    view44 = view;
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
    view55 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // scanView and swipeLayout must be present in the layout because init uses them right after
    // binding returns.
    target.titleL = Utils.findRequiredViewAsType(source, com.braredor.photo.photorestoration.R.id.title_l, "field 'titleL'", LinearLayout.class);
    target.scanView = Utils.findRequiredViewAsType(source, com.braredor.photo.photorestoration.R.id.scan_view, "field 'scanView'", OrderListView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, com.braredor.photo.photorestoration.R.id.scan_swipe, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.nullTv = Utils.findRequiredViewAsType(source, com.braredor.photo.photorestoration.R.id.null_tv, "field 'nullTv'", TextView.class);
  }

  @Override
  public void unbind() {
    Order3Fragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to every bound view.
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

    // Listeners are removed from the kept views so the views no longer reach the fragment through
    // their click callbacks.
    view11.setOnClickListener(null);
    view11 = null;
    view22.setOnClickListener(null);
    view22 = null;
    view33.setOnClickListener(null);
    view33 = null;
    view44.setOnClickListener(null);
    view44 = null;
    view55.setOnClickListener(null);
    view55 = null;
  }
}
