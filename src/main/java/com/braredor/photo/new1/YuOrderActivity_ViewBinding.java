/*
 * Connects YuOrderActivity's annotated fields to views in its layout and routes pay button clicks
 * to onViewClicked; unbind undoes both. Each lookup uses Utils.findRequiredView, which throws with
 * the quoted field name if the id is absent, so the layout must contain every id listed. Clicks go
 * through DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.view.AddRecyclerView;

public class YuOrderActivity_ViewBinding implements Unbinder {
  private YuOrderActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View payBtnView;

  public YuOrderActivity_ViewBinding(YuOrderActivity target) {
    // Searches from the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YuOrderActivity_ViewBinding(final YuOrderActivity target, View source) {
    this.target = target;

    View view;
    target.falgTv = Utils.findRequiredViewAsType(source, R.id.falg_tv, "field 'falgTv'", TextView.class);
    target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scanView'", AddRecyclerView.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", EditText.class);
    target.editNameTv = Utils.findRequiredViewAsType(source, R.id.edit_name_tv, "field 'editNameTv'", EditText.class);
    target.editPhoneTv = Utils.findRequiredViewAsType(source, R.id.edit_phone_tv, "field 'editPhoneTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", TextView.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.addNum = Utils.findRequiredViewAsType(source, R.id.add_num, "field 'addNum'", TextView.class);
    // This id comes from the com.lihang R class, while the other ids come from the app's R class.
    target.bottom = Utils.findRequiredViewAsType(source, com.lihang.R.id.bottom, "field 'bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YuOrderActivity target = this.target;
    // Unbinding works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.falgTv = null;
    target.scanView = null;
    target.editTv = null;
    target.editNameTv = null;
    target.editPhoneTv = null;
    target.payBtn = null;
    target.addNum = null;
    target.bottom = null;

    payBtnView.setOnClickListener(null);
    payBtnView = null;
  }
}
