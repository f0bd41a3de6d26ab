/*
 * Binds iv_l2 into a RepairPhotoShowActivity and sends clicks on iv_chu1 to its onViewClicked,
 * looking up both views under one source view. unbind clears the field and the listener, and it
 * throws if it is called a second time.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class RepairPhotoShowActivity_ViewBinding implements Unbinder {
  private RepairPhotoShowActivity target;

  /**
   * iv_chu1 has no activity field, so this reference exists only so unbind can remove its
   * listener.
   */
  private View viewIvChu1;

  public RepairPhotoShowActivity_ViewBinding(RepairPhotoShowActivity target) {
    // Using the decor view as the root requires setContentView to have run first, as
    // RepairPhotoShowActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RepairPhotoShowActivity_ViewBinding(final RepairPhotoShowActivity target, View source) {
    this.target = target;

    target.iv_l2 = Utils.findRequiredViewAsType(source, R.id.iv_l2, "field 'iv_l2'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_chu1, "method 'onViewClicked'");
    viewIvChu1 = view;
    // The debounced listener lets a rapid double tap on iv_chu1 start the pay flow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepairPhotoShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_l2 = null;

    viewIvChu1.setOnClickListener(null);
    viewIvChu1 = null;
  }
}
