/*
 * Connects a SelectNewActivity to its layout. The constructor finds eight views by id and assigns
 * them to the activity's fields. It also sets click handlers on five views, and each of them calls
 * the activity's onViewClicked, which branches on the view id. The title view is both a field and
 * a click target, so it is looked up once and then cast. The five clickable views are kept so that
 * unbind can remove their listeners; unbind clears every bound field and may be called only once.
 */
package com.braredor.photo.photorestoration.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.view.PictureCompireView;
import com.braredor.photo.photorestoration.view.ScanRecyclerView;
import com.braredor.photo.photorestoration.view.SelectNoticeView;

public class SelectNewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private SelectNewActivity target;

  /**
   * References to the clicked views, held only so unbind can remove their listeners.
   */
  private View view7f080224;

  private View view7f0801cd;

  private View view7f0800c1;

  private View view7f080141;

  private View view7f080379;

  public SelectNewActivity_ViewBinding(SelectNewActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectNewActivity_ViewBinding(final SelectNewActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
    target.pcvSelectedImg = Utils.findRequiredViewAsType(source, R.id.pcv_selected_img, "field 'pcvSelectedImg'", PictureCompireView.class);
    // Looked up once, with a description naming both the field and the method, then cast to
    // TextView, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view7f080379 = view;
    // Quick repeated taps are debounced before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup throws when the id is missing from source or the view has a different type.
    target.tiInfo = Utils.findRequiredViewAsType(source, R.id.ti_info, "field 'tiInfo'", TextView.class);
    target.notView = Utils.findRequiredViewAsType(source, R.id.not_view, "field 'notView'", SelectNoticeView.class);
    target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scanView'", ScanRecyclerView.class);
    target.notLayout = Utils.findRequiredViewAsType(source, R.id.not_layout, "field 'notLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view7f080224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    view7f0800c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_btn, "method 'onViewClicked'");
    view7f080141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_btn, "method 'onViewClicked'");
    view7f0801cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectNewActivity target = this.target;
    // Throws instead of ignoring a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer refers to its views after unbind.
    target.titleBar = null;
    target.infoLayout = null;
    target.pcvSelectedImg = null;
    target.title = null;
    target.tiInfo = null;
    target.notView = null;
    target.scanView = null;
    target.notLayout = null;

    // Listeners are removed because each anonymous handler holds the activity as target.
    view7f080379.setOnClickListener(null);
    view7f080379 = null;
    view7f080224.setOnClickListener(null);
    view7f080224 = null;
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
    view7f080141.setOnClickListener(null);
    view7f080141 = null;
    view7f0801cd.setOnClickListener(null);
    view7f0801cd = null;
  }
}
