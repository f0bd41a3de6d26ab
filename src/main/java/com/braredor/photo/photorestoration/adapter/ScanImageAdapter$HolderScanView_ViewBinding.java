/*
 * Connects a ScanImageAdapter.HolderScanView to its layout by looking up the image view and the
 * scan_item_free badge view and assigning them to the holder's fields. Both lookups are required
 * and fail at construction if either view is missing or has the wrong type. unbind nulls both
 * fields and drops the target, so calling it twice throws IllegalStateException.
 */
package com.braredor.photo.photorestoration.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class ScanImageAdapter$HolderScanView_ViewBinding implements Unbinder {
  private ScanImageAdapter.HolderScanView target;

  @UiThread
  public ScanImageAdapter$HolderScanView_ViewBinding(ScanImageAdapter.HolderScanView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.scan_item_free = Utils.findRequiredViewAsType(source, R.id.scan_item_free, "field 'scan_item_free'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanImageAdapter.HolderScanView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.scan_item_free = null;
  }
}
