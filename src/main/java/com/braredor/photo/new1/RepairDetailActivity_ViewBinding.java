/*
 * Binds the views of a RepairDetailActivity layout into that activity's fields and sends clicks on
 * five views to its onViewClicked method, using ButterKnife's lookup helpers. The constructor does
 * every lookup against one source view and fails if a required id is missing or has the wrong
 * type. It keeps each clicked view in its own field so that unbind can later detach the listeners
 * and clear the activity's fields. unbind may run only once, because a second call finds target
 * null and throws.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.view.CustomTextView;

public class RepairDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound fields; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private RepairDetailActivity target;

  private View viewIvL1;

  private View viewIvL2;

  /**
   * ok_btn1, ok_btn2 and ok_home_btn have no matching field on the activity, so these references
   * are the only way unbind can reach them to remove their listeners.
   */
  private View viewOkBtn1;

  private View viewOkBtn2;

  private View viewOkHomeBtn;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public RepairDetailActivity_ViewBinding(RepairDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairDetailActivity_ViewBinding(final RepairDetailActivity target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image'", ImageView.class);
    View view;
    // iv_l1 is both a field and a click source, so it is looked up once: the ImageView cast goes
    // to the activity and the uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_l1, "field 'ivL1' and method 'onViewClicked'");
    target.ivL1 = Utils.castView(view, R.id.iv_l1, "field 'ivL1'", ImageView.class);
    viewIvL1 = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been released on the main thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click sources share onViewClicked, so that method must branch on the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.vKuang1 = Utils.findRequiredView(source, R.id.v_kuang1, "field 'vKuang1'");
    view = Utils.findRequiredView(source, R.id.iv_l2, "field 'ivL2' and method 'onViewClicked'");
    target.ivL2 = Utils.castView(view, R.id.iv_l2, "field 'ivL2'", ImageView.class);
    viewIvL2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vKuang2 = Utils.findRequiredView(source, R.id.v_kuang2, "field 'vKuang2'");
    target.ivChu1 = Utils.findRequiredViewAsType(source, R.id.iv_chu1, "field 'ivChu1'", CustomTextView.class);
    target.ivChu2 = Utils.findRequiredViewAsType(source, R.id.iv_chu2, "field 'ivChu2'", CustomTextView.class);
    target.imageShuiin = Utils.findRequiredViewAsType(source, R.id.image_shuiin, "field 'imageShuiin'", ImageView.class);
    target.image_repair_detail = Utils.findRequiredViewAsType(source, R.id.image_repair_detail, "field 'image_repair_detail'", ImageView.class);
    // The ok buttons are bound for clicks only, and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.ok_btn1, "method 'onViewClicked'");
    viewOkBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn2, "method 'onViewClicked'");
    viewOkBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_home_btn, "method 'onViewClicked'");
    viewOkHomeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepairDetailActivity target = this.target;
    // Reading target into a local first lets the fields below be cleared even though this.target
    // is nulled right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references into the view tree once the bindings
    // are gone.
    target.image = null;
    target.ivL1 = null;
    target.vKuang1 = null;
    target.ivL2 = null;
    target.vKuang2 = null;
    target.ivChu1 = null;
    target.ivChu2 = null;
    target.imageShuiin = null;
    target.image_repair_detail = null;

    // The anonymous listeners capture the activity, so they are removed before the view references
    // are dropped.
    viewIvL1.setOnClickListener(null);
    viewIvL1 = null;
    viewIvL2.setOnClickListener(null);
    viewIvL2 = null;
    viewOkBtn1.setOnClickListener(null);
    viewOkBtn1 = null;
    viewOkBtn2.setOnClickListener(null);
    viewOkBtn2 = null;
    viewOkHomeBtn.setOnClickListener(null);
    viewOkHomeBtn = null;
  }
}
