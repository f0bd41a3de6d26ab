/*
 * Binds a ScanStateDetailAdapter.HolderScanView to its item layout: the constructor finds the
 * views with ids image, v_kuang, tit and zx_iv in the source view and stores them in the fields
 * image, vkuang, tit and zxIv, with image cast to ImageView and tit to TextView. unbind sets all
 * four fields back to null.
 */
package com.braredor.photo.photorestoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class ScanStateDetailAdapter$HolderScanView_ViewBinding implements Unbinder {
  private ScanStateDetailAdapter.HolderScanView target;

  public ScanStateDetailAdapter$HolderScanView_ViewBinding(ScanStateDetailAdapter.HolderScanView target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.vkuang = Utils.findRequiredView(source, R.id.v_kuang, "field 'vkuang'");
    target.tit = Utils.findRequiredViewAsType(source, R.id.tit, "field 'tit'", TextView.class);
    target.zxIv = Utils.findRequiredView(source, R.id.zx_iv, "field 'zxIv'");
  }

  @Override
  public void unbind() {
    ScanStateDetailAdapter.HolderScanView target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.vkuang = null;
    target.tit = null;
    target.zxIv = null;
  }
}
