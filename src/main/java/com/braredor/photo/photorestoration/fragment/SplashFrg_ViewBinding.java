/*
 * Binds the splash fragment's views from an inflated root: two text views, an OK button and a main
 * layout container. Clicks on the button are debounced and forwarded to the fragment's onClick.
 * The binding keeps the fragment and the button so that unbind can null the fragment's view fields
 * and detach the click listener exactly once.
 */
package com.braredor.photo.photorestoration.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.view.CustomTextView;

public class SplashFrg_ViewBinding implements Unbinder {
  private SplashFrg target;

  /**
   * Holds the OK button so unbind can remove its click listener after the fragment's own field has
   * been cleared.
   */
  private View view7f090417;

  public SplashFrg_ViewBinding(final SplashFrg target, View source) {
    this.target = target;

    View view;
    target.txtOneLine = Utils.findRequiredViewAsType(source, R.id.txt_one_line, "field 'txtOneLine'", TextView.class);
    target.txtTwoLine = Utils.findRequiredViewAsType(source, R.id.txt_two_line, "field 'txtTwoLine'", TextView.class);
    // The button is looked up once here and then reused, both for the typed okBtn field and for
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onClick'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", CustomTextView.class);
    view7f090417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SplashFrg target = this.target;
    // Guards against a second unbind: target is nulled on the first call, so a repeat call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOneLine = null;
    target.txtTwoLine = null;
    target.okBtn = null;
    target.layout_main = null;

    // Detaching the listener drops the anonymous class's reference to the fragment held by the
    // button.
    view7f090417.setOnClickListener(null);
    view7f090417 = null;
  }
}
