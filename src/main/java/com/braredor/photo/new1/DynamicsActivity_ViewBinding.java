/*
 * Connects DynamicsActivity to its layout through ButterKnife. It finds the preview image and the
 * template list, sends start-button clicks to onViewClicked, and undoes all of this in unbind.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class DynamicsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the binding as released.
   */
  private DynamicsActivity target;

  /**
   * The start button, kept so that unbind can remove its listener.
   */
  private View view7f0a00f9;

  public DynamicsActivity_ViewBinding(DynamicsActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicsActivity_ViewBinding(final DynamicsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has a different type.
    target.contentIv = Utils.findRequiredViewAsType(source, R.id.content_iv, "field 'contentIv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamics_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.start_tv, "method 'onViewClicked'");
    view7f0a00f9 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicsActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentIv = null;
    target.mRecyclerView = null;

    view7f0a00f9.setOnClickListener(null);
    view7f0a00f9 = null;
  }
}
