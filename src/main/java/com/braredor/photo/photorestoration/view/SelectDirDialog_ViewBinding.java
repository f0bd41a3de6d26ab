/*
 * Connects SelectDirDialog's annotated members to its views. It looks up scan_view and top_v in
 * the given source view, stores the list in the dialog's scanView field and routes top_v clicks to
 * onViewClicked; unbind undoes both.
 */
package com.braredor.photo.photorestoration.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class SelectDirDialog_ViewBinding implements Unbinder {
  private SelectDirDialog target;

  private View topView;

  public SelectDirDialog_ViewBinding(SelectDirDialog target) {
    // With no source given, views are searched from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDirDialog_ViewBinding(final SelectDirDialog target, View source) {
    this.target = target;

    View view;
    target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scanView'", DirRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_v, "method 'onViewClicked'");
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectDirDialog target = this.target;
    // A second unbind call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanView = null;

    topView.setOnClickListener(null);
    topView = null;
  }
}
