/*
 * Wires HomeFragment1's layout to its fields and its click handler. The constructor looks up each
 * required view in source and stores vipBtn, click9 and titleIv on the target. It also gives
 * fifteen views a debouncing listener that forwards the tapped view to onViewClicked. Each
 * clickable view is kept in a field here so that unbind can detach its listener. unbind clears the
 * target's fields and all listeners once, relying on the constructor having finished, since it
 * dereferences every stored view.
 */
package com.braredor.photo.photorestoration.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class HomeFragment1_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first by unbind; null here marks the bindings as already
   * cleared.
   */
  private HomeFragment1 target;

  /**
   * Held only so unbind can remove the listener; each click*View field below serves the same
   * purpose for its id.
   */
  private View vipBtnView;

  private View click9View;

  private View click1View;

  private View click2View;

  private View click3View;

  private View click4View;

  private View click5View;

  private View click6View;

  private View click7View;

  private View click8View;

  private View click10View;

  private View click11View;

  private View click12View;

  private View click13View;

  private View click14View;

  /**
   * source must contain every id looked up here; findRequiredView throws IllegalStateException,
   * naming the field or method from its description string, when an id is missing.
   */
  public HomeFragment1_ViewBinding(final HomeFragment1 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vip_btn, "field 'vipBtn' and method 'onViewClicked'");
    // castView checks the found view's type and throws if vip_btn is not an ImageView.
    target.vipBtn = Utils.castView(view, R.id.vip_btn, "field 'vipBtn'", ImageView.class);
    vipBtnView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // processed, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // click_9 is both a field, used as the popup's anchor in HomeFragment1, and a click source.
    view = Utils.findRequiredView(source, R.id.click_9, "field 'click9' and method 'onViewClicked'");
    target.click9 = Utils.castView(view, R.id.click_9, "field 'click9'", LinearLayout.class);
    click9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleIv gets no listener, so no view is stored for it and unbind only nulls the field.
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", ImageView.class);
    // The remaining click ids are bound only for clicks, so their description names just the
    // method and the target gets no field.
    view = Utils.findRequiredView(source, R.id.click_1, "method 'onViewClicked'");
    click1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_2, "method 'onViewClicked'");
    click2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_3, "method 'onViewClicked'");
    click3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_4, "method 'onViewClicked'");
    click4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_5, "method 'onViewClicked'");
    click5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_6, "method 'onViewClicked'");
    click6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_7, "method 'onViewClicked'");
    click7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_8, "method 'onViewClicked'");
    click8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_10, "method 'onViewClicked'");
    click10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_11, "method 'onViewClicked'");
    click11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_12, "method 'onViewClicked'");
    click12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_13, "method 'onViewClicked'");
    click13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_14, "method 'onViewClicked'");
    click14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment1 target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the old views be collected once the fragment's view
    // is destroyed.
    target.vipBtn = null;
    target.click9 = null;
    target.titleIv = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // anonymous listeners that capture target.
    vipBtnView.setOnClickListener(null);
    vipBtnView = null;
    click9View.setOnClickListener(null);
    click9View = null;
    click1View.setOnClickListener(null);
    click1View = null;
    click2View.setOnClickListener(null);
    click2View = null;
    click3View.setOnClickListener(null);
    click3View = null;
    click4View.setOnClickListener(null);
    click4View = null;
    click5View.setOnClickListener(null);
    click5View = null;
    click6View.setOnClickListener(null);
    click6View = null;
    click7View.setOnClickListener(null);
    click7View = null;
    click8View.setOnClickListener(null);
    click8View = null;
    click10View.setOnClickListener(null);
    click10View = null;
    click11View.setOnClickListener(null);
    click11View = null;
    click12View.setOnClickListener(null);
    click12View = null;
    click13View.setOnClickListener(null);
    click13View = null;
    click14View.setOnClickListener(null);
    click14View = null;
  }
}
