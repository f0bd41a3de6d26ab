/*
 * Connects CropPic6Activity to its layout. The constructor finds each required view by id, casts
 * it, and assigns it to the activity's field. Four views get debounced click listeners that
 * forward to onViewClicked. unbind reverses all of this and may be called only once.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class CropPic6Activity_ViewBinding implements Unbinder {
  private CropPic6Activity target;

  /**
   * These references are kept only so unbind can detach the listeners later.
   */
  private View selLay1Click;
  private View selLay2Click;
  private View selLay3Click;
  private View tvNextClick;

  public CropPic6Activity_ViewBinding(CropPic6Activity target) {
    // The window's decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CropPic6Activity_ViewBinding(final CropPic6Activity target, View source) {
    this.target = target;

    View view;
    target.cropPanel = Utils.findRequiredViewAsType(source, R.id.cropPanel, "field 'cropPanel'", CropPicView2.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image'", ImageView.class);
    target.mainLay = Utils.findRequiredViewAsType(source, R.id.main_lay, "field 'mainLay'", RelativeLayout.class);
    target.ratSel1 = Utils.findRequiredViewAsType(source, R.id.rat_sel1, "field 'ratSel1'", ImageView.class);
    target.ratSel2 = Utils.findRequiredViewAsType(source, R.id.rat_sel12, "field 'ratSel2'", ImageView.class);
    target.ratSel3 = Utils.findRequiredViewAsType(source, R.id.rat_sel13, "field 'ratSel3'", ImageView.class);
    // Each sel_lay view is both a field and a click target, so it is looked up once, then cast and
    // wired.
    view = Utils.findRequiredView(source, R.id.sel_lay1, "field 'selLay1' and method 'onViewClicked'");
    target.selLay1 = Utils.castView(view, R.id.sel_lay1, "field 'selLay1'", LinearLayout.class);
    selLay1Click = view;
    // ButterKnife's debouncing listener stops rapid repeat taps from triggering onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_lay2, "field 'selLay2' and method 'onViewClicked'");
    target.selLay2 = Utils.castView(view, R.id.sel_lay2, "field 'selLay2'", LinearLayout.class);
    selLay2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_lay3, "field 'selLay3' and method 'onViewClicked'");
    target.selLay3 = Utils.castView(view, R.id.sel_lay3, "field 'selLay3'", LinearLayout.class);
    selLay3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    // tv_next has only a method binding, so it is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CropPic6Activity target = this.target;
    // A second unbind throws because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so any later unbind fails fast.
    this.target = null;

    target.cropPanel = null;
    target.image = null;
    target.mainLay = null;
    target.ratSel1 = null;
    target.ratSel2 = null;
    target.ratSel3 = null;
    target.selLay1 = null;
    target.selLay2 = null;
    target.selLay3 = null;
    target.numTv = null;

    // Removing the listeners stops the views from holding the activity through these callbacks.
    selLay1Click.setOnClickListener(null);
    selLay1Click = null;
    selLay2Click.setOnClickListener(null);
    selLay2Click = null;
    selLay3Click.setOnClickListener(null);
    selLay3Click = null;
    tvNextClick.setOnClickListener(null);
    tvNextClick = null;
  }
}
