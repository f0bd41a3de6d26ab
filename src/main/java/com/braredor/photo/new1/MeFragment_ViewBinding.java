/*
 * Connects MeFragment to the views of its layout. The constructor looks up each required view by
 * id and casts it into the matching fragment field. For the clickable views it also installs a
 * debouncing listener that forwards the tap to onViewClicked. unbind reverses all of this by
 * nulling the fragment's fields and removing each listener, and it may run only once. The
 * constructor must receive the inflated layout root, because the required-view lookup throws if an
 * id is missing instead of leaving the field null.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind clears it so that a second unbind is detected and this object
   * no longer holds on to the fragment.
   */
  private MeFragment target;

  /**
   * Clickable views are kept here so unbind can still detach their listeners after the fragment
   * fields are nulled. layout_login has no fragment field, so this is the only reference to that
   * view.
   */
  private View headIconView;
  private View vipLayoutView;
  private View iv1BtnView;
  private View iv2BtnView;
  private View iv3BtnView;
  private View iv4BtnView;
  private View iv5BtnView;
  private View iv6BtnView;
  private View loginLayoutView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error message if the id is missing or the view is not
    // of the expected type.
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", ImageView.class);
    headIconView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the reset it
    // posts after an accepted click, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use the one-step lookup, which finds the view and casts it
    // together.
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.vipName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'vipName'", TextView.class);
    target.vipDes = Utils.findRequiredViewAsType(source, R.id.vip_des, "field 'vipDes'", TextView.class);
    target.vipLayout2 = Utils.findRequiredViewAsType(source, R.id.vip_layout2, "field 'vipLayout2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.vip_layout, "field 'vipLayout' and method 'onViewClicked'");
    target.vipLayout = Utils.castView(view, R.id.vip_layout, "field 'vipLayout'", RelativeLayout.class);
    vipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // login_layout is only stored in the fragment; the login row that reacts to taps is the
    // separate layout_login id bound further down.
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
    // layout_login is bound for its click only; the view itself is not stored in any fragment
    // field.
    view = Utils.findRequiredView(source, R.id.layout_login, "method 'onViewClicked'");
    loginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // This guard makes unbind single-use: after the first call target is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view tree, so using any of
    // them after unbind gives a NullPointerException.
    target.headIcon = null;
    target.nickName = null;
    target.vipName = null;
    target.vipDes = null;
    target.vipLayout2 = null;
    target.vipLayout = null;
    target.loginLayout = null;
    target.iv1Btn = null;
    target.cacheTv = null;
    target.iv2Btn = null;
    target.iv3Btn = null;
    target.iv4Btn = null;
    target.iv5Btn = null;
    target.iv6Btn = null;
    target.clientTv = null;

    // Removing each listener cuts the link from the views back to the fragment that the anonymous
    // listeners held.
    headIconView.setOnClickListener(null);
    headIconView = null;
    vipLayoutView.setOnClickListener(null);
    vipLayoutView = null;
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
    loginLayoutView.setOnClickListener(null);
    loginLayoutView = null;
  }
}
