/*
 * Points TimesView's five text-view fields at views found by id under a source view, and sets them
 * back to null on unbind. The one-argument constructor uses the TimesView itself as the source, so
 * its layout must already be inflated.
 */
package com.braredor.photo.photorestoration.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class TimesView_ViewBinding implements Unbinder {
  private TimesView target;

  public TimesView_ViewBinding(TimesView target) {
    this(target, target);
  }

  public TimesView_ViewBinding(TimesView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or is not a TextView, and puts the quoted
    // field name in the message.
    target.timeTv1 = Utils.findRequiredViewAsType(source, R.id.time_tv1, "field 'timeTv1'", TextView.class);
    target.tv2Dsc = Utils.findRequiredViewAsType(source, R.id.tv2_dsc, "field 'tv2Dsc'", TextView.class);
    target.timeTv2 = Utils.findRequiredViewAsType(source, R.id.time_tv2, "field 'timeTv2'", TextView.class);
    target.tv3Dsc = Utils.findRequiredViewAsType(source, R.id.tv3_dsc, "field 'tv3Dsc'", TextView.class);
    target.timeTv3 = Utils.findRequiredViewAsType(source, R.id.time_tv3, "field 'timeTv3'", TextView.class);
  }

  @Override
  public void unbind() {
    TimesView target = this.target;
    // A second unbind throws instead of passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv1 = null;
    target.tv2Dsc = null;
    target.timeTv2 = null;
    target.tv3Dsc = null;
    target.timeTv3 = null;
  }
}
