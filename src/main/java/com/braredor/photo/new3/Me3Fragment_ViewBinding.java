/*
 * Connects Me3Fragment's annotated fields and its click method to the views of an inflated layout,
 * and later disconnects them. The constructor looks up each id in the source view, stops with an
 * exception if a required view is missing or has the wrong type, and stores the cast view in the
 * fragment's package-private field. For the seven clickable ids it also keeps its own reference
 * and attaches a debouncing listener that forwards to onViewClicked. unbind clears all of this and
 * works only once per instance.
 */
package com.braredor.photo.new3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class Me3Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private Me3Fragment target;

  /**
   * These references to the clickable views stay here so unbind can still detach their listeners
   * after the fragment's own fields have been nulled.
   */
  private View headIconView;
  private View iv1BtnView;
  private View iv2BtnView;
  private View iv3BtnView;
  private View iv4BtnView;
  private View iv5BtnView;
  private View iv6BtnView;

  public Me3Fragment_ViewBinding(final Me3Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException if the id is absent. The description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView, so a layout type mismatch fails here
    // instead of at first use.
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", ImageView.class);
    headIconView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one's reset
    // runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which does the lookup and the
    // cast in one step.
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv1_btn, "field 'iv1Btn' and method 'onViewClicked'");
    target.iv1Btn = Utils.castView(view, R.id.iv1_btn, "field 'iv1Btn'", RelativeLayout.class);
    iv1BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cacheTv = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cacheTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv2_btn, "field 'iv2Btn' and method 'onViewClicked'");
    target.iv2Btn = Utils.castView(view, R.id.iv2_btn, "field 'iv2Btn'", RelativeLayout.class);
    iv2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3_btn, "field 'iv3Btn' and method 'onViewClicked'");
    target.iv3Btn = Utils.castView(view, R.id.iv3_btn, "field 'iv3Btn'", RelativeLayout.class);
    iv3BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv4_btn, "field 'iv4Btn' and method 'onViewClicked'");
    target.iv4Btn = Utils.castView(view, R.id.iv4_btn, "field 'iv4Btn'", RelativeLayout.class);
    iv4BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv5_btn, "field 'iv5Btn' and method 'onViewClicked'");
    target.iv5Btn = Utils.castView(view, R.id.iv5_btn, "field 'iv5Btn'", RelativeLayout.class);
    iv5BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv6_btn, "field 'iv6Btn' and method 'onViewClicked'");
    target.iv6Btn = Utils.castView(view, R.id.iv6_btn, "field 'iv6Btn'", RelativeLayout.class);
    iv6BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clientTv = Utils.findRequiredViewAsType(source, R.id.client_id, "field 'clientTv'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
  }

  @Override
  public void unbind() {
    Me3Fragment target = this.target;
    // A second unbind fails here. Me3Fragment avoids this by nulling its Unbinder after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIcon = null;
    target.nickName = null;
    target.loginLayout = null;
    target.iv1Btn = null;
    target.cacheTv = null;
    target.iv2Btn = null;
    target.iv3Btn = null;
    target.iv4Btn = null;
    target.iv5Btn = null;
    target.iv6Btn = null;
    target.clientTv = null;
    target.code = null;

    // Each anonymous listener captures the fragment, so clearing the listeners keeps the views
    // from holding it after unbind.
    headIconView.setOnClickListener(null);
    headIconView = null;
    iv1BtnView.setOnClickListener(null);
    iv1BtnView = null;
    iv2BtnView.setOnClickListener(null);
    iv2BtnView = null;
    iv3BtnView.setOnClickListener(null);
    iv3BtnView = null;
    iv4BtnView.setOnClickListener(null);
    iv4BtnView = null;
    iv5BtnView.setOnClickListener(null);
    iv5BtnView = null;
    iv6BtnView.setOnClickListener(null);
    iv6BtnView = null;
  }
}
