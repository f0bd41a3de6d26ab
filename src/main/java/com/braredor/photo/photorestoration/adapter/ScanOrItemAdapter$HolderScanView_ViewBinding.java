/*
 * Connects a ScanOrItemAdapter.HolderScanView to its layout by looking up the required image view
 * and assigning it to the holder's field. The lookup fails at construction if the view is missing
 * or of the wrong type. unbind nulls the field and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.braredor.photo.photorestoration.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class ScanOrItemAdapter$HolderScanView_ViewBinding implements Unbinder {
  private ScanOrItemAdapter.HolderScanView target;

  @UiThread
  public ScanOrItemAdapter$HolderScanView_ViewBinding(ScanOrItemAdapter.HolderScanView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanOrItemAdapter.HolderScanView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
