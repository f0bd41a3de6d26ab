/*
 * Binds a ScanStateAdapter.HolderScanView to its item layout: the constructor finds the view with
 * id image in the source view and stores it in the holder as an ImageView, and unbind clears that
 * field again.
 */
package com.braredor.photo.photorestoration.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class ScanStateAdapter$HolderScanView_ViewBinding implements Unbinder {
  private ScanStateAdapter.HolderScanView target;

  public ScanStateAdapter$HolderScanView_ViewBinding(ScanStateAdapter.HolderScanView target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanStateAdapter.HolderScanView target = this.target;
    // unbind works once per binding; a second call finds target already null and throws rather
    // than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
