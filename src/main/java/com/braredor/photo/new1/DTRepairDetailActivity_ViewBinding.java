/*
 * Connects DTRepairDetailActivity's annotated player field and click handler to the inflated
 * layout, and detaches them again. The constructor looks up the player view and the three buttons
 * and routes each button's clicks to onViewClicked. unbind reverses every step and may be called
 * only once.
 */
package com.braredor.photo.new1;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.braredor.photo.photorestoration.R;

public class DTRepairDetailActivity_ViewBinding implements Unbinder {
  private DTRepairDetailActivity target;

  /**
   * The button views are kept only so unbind can remove their listeners.
   */
  private View tvHome;

  private View tvCustom;

  private View tvSave;

  public DTRepairDetailActivity_ViewBinding(DTRepairDetailActivity target) {
    // With no source given, views are searched for under the window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DTRepairDetailActivity_ViewBinding(final DTRepairDetailActivity target, View source) {
    this.target = target;

    View view;
    target.exoPlayView = Utils.findRequiredViewAsType(source, R.id.exo_play_view, "field 'exoPlayView'", PlayerView.class);
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'onViewClicked'");
    tvHome = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom, "method 'onViewClicked'");
    tvCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DTRepairDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exoPlayView = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous classes.
    tvHome.setOnClickListener(null);
    tvHome = null;
    tvCustom.setOnClickListener(null);
    tvCustom = null;
    tvSave.setOnClickListener(null);
    tvSave = null;
  }
}
