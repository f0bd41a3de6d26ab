/*
 * Attaches DonTaiActivity's player view and its two TextView fields to the layout, and routes both
 * text views' clicks to onViewClicked. unbind clears the fields and listeners and works only once.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.braredor.photo.photorestoration.R;

public class DonTaiActivity_ViewBinding implements Unbinder {
  private DonTaiActivity target;

  /**
   * The raw views are kept so unbind can remove their listeners after the typed fields on target
   * are cleared.
   */
  private View ctvCamera0View;

  private View ctvRestorationImmeditlyView;

  public DonTaiActivity_ViewBinding(DonTaiActivity target) {
    // With no source given, lookups run under the window's decor view, so setContentView must
    // already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public DonTaiActivity_ViewBinding(final DonTaiActivity target, View source) {
    this.target = target;

    View view;
    target.exoPlayView = Utils.findRequiredViewAsType(source, R.id.exo_play_view, "field 'exoPlayView'", PlayerView.class);
    view = Utils.findRequiredView(source, R.id.ctv_camera_0, "field 'ctvCamera0' and method 'onViewClicked'");
    // castView checks that the found view is a TextView, so a layout change to another view type
    // fails here at bind time rather than at first use.
    target.ctvCamera0 = Utils.castView(view, R.id.ctv_camera_0, "field 'ctvCamera0'", TextView.class);
    ctvCamera0View = view;
    // Debounced so a rapid second tap does not start the permission flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_restoration_immeditly, "field 'ctvRestorationImmeditly' and method 'onViewClicked'");
    target.ctvRestorationImmeditly = Utils.castView(view, R.id.ctv_restoration_immeditly, "field 'ctvRestorationImmeditly'", TextView.class);
    ctvRestorationImmeditlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DonTaiActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind throws instead of clearing
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exoPlayView = null;
    target.ctvCamera0 = null;
    target.ctvRestorationImmeditly = null;

    ctvCamera0View.setOnClickListener(null);
    ctvCamera0View = null;
    ctvRestorationImmeditlyView.setOnClickListener(null);
    ctvRestorationImmeditlyView = null;
  }
}
