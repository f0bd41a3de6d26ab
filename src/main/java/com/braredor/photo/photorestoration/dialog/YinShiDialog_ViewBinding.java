/*
 * Connects YinShiDialog's annotated fields and click handler to the views inside a given root
 * view, following ButterKnife's Unbinder contract. The constructor looks up every required id,
 * casts it to the field's type and assigns it to the dialog's package-private fields. The four
 * button views also get debounced click listeners that forward to onViewClicked, and each is kept
 * here so unbind can detach it. unbind clears the fields and listeners once; calling it a second
 * time throws.
 */
package com.braredor.photo.photorestoration.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class YinShiDialog_ViewBinding implements Unbinder {
  private YinShiDialog target;

  /**
   * These keep the button views after the lookup so unbind can remove their listeners even when
   * the dialog's fields are already null.
   */
  private View payBtnView;
  private View cancelBtnView;
  private View cancel2BtnView;
  private View done2BtnView;

  public YinShiDialog_ViewBinding(YinShiDialog target) {
    // With no root view given, the lookup starts from the window's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public YinShiDialog_ViewBinding(final YinShiDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source; the description names the
    // field and method in the error message.
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a layout change to the view's type
    // fails here and not later.
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", TextView.class);
    payBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards the view, so
    // fast double taps on agree or cancel reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are looked up and cast in a single step.
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.cancel2_btn, "field 'cancel2Btn' and method 'onViewClicked'");
    target.cancel2Btn = Utils.castView(view, R.id.cancel2_btn, "field 'cancel2Btn'", TextView.class);
    cancel2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cancelLine = Utils.findRequiredView(source, R.id.cancel_line, "field 'cancelLine'");
    view = Utils.findRequiredView(source, R.id.done2_btn, "field 'done2Btn' and method 'onViewClicked'");
    target.done2Btn = Utils.castView(view, R.id.done2_btn, "field 'done2Btn'", TextView.class);
    done2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom2View = Utils.findRequiredViewAsType(source, R.id.bottom2_view, "field 'bottom2View'", LinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", RelativeLayout.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.read = Utils.findRequiredViewAsType(source, R.id.read, "field 'read'", TextView.class);
  }

  @Override
  public void unbind() {
    YinShiDialog target = this.target;
    // target doubles as the bound flag: it is null once unbind has run, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails the check above before it touches any fields or
    // listeners.
    this.target = null;

    target.payBtn = null;
    target.cancelBtn = null;
    target.title2 = null;
    target.content2 = null;
    target.line2 = null;
    target.cancel2Btn = null;
    target.cancelLine = null;
    target.done2Btn = null;
    target.bottom2View = null;
    target.layout2 = null;
    target.layout1 = null;
    target.read = null;

    // Removing the listeners stops them from keeping a reference to the dialog through target.
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    cancel2BtnView.setOnClickListener(null);
    cancel2BtnView = null;
    done2BtnView.setOnClickListener(null);
    done2BtnView = null;
  }
}
