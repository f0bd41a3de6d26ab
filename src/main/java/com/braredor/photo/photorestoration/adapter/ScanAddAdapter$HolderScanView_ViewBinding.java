/*
 * Connects a ScanAddAdapter.HolderScanView to its layout by looking up the image and cancel views
 * in the source view and assigning them to the holder's fields. Both lookups are required, so a
 * missing id or a view of the wrong type fails at construction. unbind nulls those fields and
 * drops the target, so calling unbind a second time throws IllegalStateException.
 */
package com.braredor.photo.photorestoration.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class ScanAddAdapter$HolderScanView_ViewBinding implements Unbinder {
  private ScanAddAdapter.HolderScanView target;

  @UiThread
  public ScanAddAdapter$HolderScanView_ViewBinding(ScanAddAdapter.HolderScanView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanAddAdapter.HolderScanView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.cancel = null;
  }
}
