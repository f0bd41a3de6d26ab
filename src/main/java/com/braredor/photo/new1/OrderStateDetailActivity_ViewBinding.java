/*
 * Connects OrderStateDetailActivity to its layout. The constructor fills the activity's six view
 * fields by id and sends save_btn clicks to the no-argument onViewClicked(), through a listener
 * that drops quick repeat clicks. unbind() nulls those fields, detaches the listener and clears
 * target, so a second call throws.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.view.StateDetailView;

public class OrderStateDetailActivity_ViewBinding implements Unbinder {
  private OrderStateDetailActivity target;

  /**
   * save_btn is not a field of the activity; this reference exists only so unbind can remove the
   * listener.
   */
  private View saveBtnView;

  public OrderStateDetailActivity_ViewBinding(OrderStateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderStateDetailActivity_ViewBinding(final OrderStateDetailActivity target, View source) {
    this.target = target;

    View view;
    target.dsc = Utils.findRequiredViewAsType(source, R.id.dsc, "field 'dsc'", TextView.class);
    target.scanTopView = Utils.findRequiredViewAsType(source, R.id.scan_top_view, "field 'scanTopView'", StateDetailView.class);
    // bottom_line comes from the picture library's R class, as in the activity's @BindView, rather
    // than from the app's R.
    target.bottomLine = Utils.findRequiredView(source, com.luck.picture.lib.R.id.bottom_line, "field 'bottomLine'");
    target.contentIv = Utils.findRequiredViewAsType(source, R.id.content_iv, "field 'contentIv'", ImageView.class);
    target.oldImage = Utils.findRequiredViewAsType(source, R.id.old_image, "field 'oldImage'", ImageView.class);
    target.vKuang = Utils.findRequiredView(source, R.id.v_kuang, "field 'vKuang'");
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderStateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dsc = null;
    target.scanTopView = null;
    target.bottomLine = null;
    target.contentIv = null;
    target.oldImage = null;
    target.vKuang = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
