/*
 * Fills LookDialog's bannerView and cancalBtn fields from the inflated layout and routes clicks on
 * the cancel button to onViewClicked, undoing both on unbind. It keeps its own reference to the
 * button so the listener can still be removed after the dialog's field is cleared.
 */
package com.braredor.photo.photorestoration.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.banner.BannerView;

public class LookDialog_ViewBinding implements Unbinder {
  private LookDialog target;

  private View cancalBtnView;

  public LookDialog_ViewBinding(LookDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookDialog_ViewBinding(final LookDialog target, View source) {
    this.target = target;

    View view;
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BannerView.class);
    // The message names both the field and the method, so a missing view is reported against
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.cancal_btn, "field 'cancalBtn' and method 'onViewClicked'");
    target.cancalBtn = view;
    cancalBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so one burst
    // of taps does not run dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LookDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.cancalBtn = null;

    // Removing the listener drops the anonymous listener's reference to the dialog.
    cancalBtnView.setOnClickListener(null);
    cancalBtnView = null;
  }
}
