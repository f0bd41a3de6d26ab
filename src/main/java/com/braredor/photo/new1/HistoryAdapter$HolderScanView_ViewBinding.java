/*
 * Fills a HistoryAdapter row holder's view fields from its item view through ButterKnife and nulls
 * them again in unbind. The lookup runs when the holder constructor calls ButterKnife.bind.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class HistoryAdapter$HolderScanView_ViewBinding implements Unbinder {
  private HistoryAdapter.HolderScanView target;

  public HistoryAdapter$HolderScanView_ViewBinding(HistoryAdapter.HolderScanView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has a different
    // type, so a mismatched layout fails as soon as the holder is created.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.image = Utils.findRequiredViewAsType(source, com.lihang.R.id.image, "field 'image'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'delete'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'save'", TextView.class);
    target.relayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'relayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.HolderScanView target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.image = null;
    target.delete = null;
    target.save = null;
    target.relayout = null;
  }
}
