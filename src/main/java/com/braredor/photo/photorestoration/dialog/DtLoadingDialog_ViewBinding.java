/*
 * Fills DtLoadingDialog's dsc1 field with the TextView of the same id when ButterKnife.bind runs,
 * and clears it again on unbind.
 */
package com.braredor.photo.photorestoration.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class DtLoadingDialog_ViewBinding implements Unbinder {
  private DtLoadingDialog target;

  public DtLoadingDialog_ViewBinding(DtLoadingDialog target) {
    // Without an explicit root view, the dialog's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DtLoadingDialog_ViewBinding(DtLoadingDialog target, View source) {
    this.target = target;

    target.dsc1 = Utils.findRequiredViewAsType(source, R.id.dsc1, "field 'dsc1'", TextView.class);
  }

  @Override
  public void unbind() {
    DtLoadingDialog target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dsc1 = null;
  }
}
