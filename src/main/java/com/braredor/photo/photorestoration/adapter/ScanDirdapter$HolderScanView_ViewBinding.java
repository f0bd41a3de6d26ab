/*
 * Connects a ScanDirdapter.HolderScanView to its layout by looking up five views: the image, the
 * check mark gou, the name and num text views, and the clickable layout. Each is assigned to the
 * matching holder field. All five lookups are required, so a missing id or a wrong view type fails
 * at construction. unbind nulls every field and drops the target. A second unbind therefore throws
 * IllegalStateException.
 */
package com.braredor.photo.photorestoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class ScanDirdapter$HolderScanView_ViewBinding implements Unbinder {
  private ScanDirdapter.HolderScanView target;

  @UiThread
  public ScanDirdapter$HolderScanView_ViewBinding(ScanDirdapter.HolderScanView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.gou = Utils.findRequiredViewAsType(source, R.id.gou, "field 'gou'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDirdapter.HolderScanView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.gou = null;
    target.name = null;
    target.num = null;
    target.layout = null;
  }
}
