/*
 * Connects CropPicActivity's annotated fields and its click method to views in the activity's
 * layout. The constructor looks up each required view by id under the source view, assigns the
 * four fields, and gives the three buttons debouncing listeners that all call onViewClicked.
 * unbind reverses this by clearing the fields and listeners; a second call throws because target
 * is already null.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class CropPicActivity_ViewBinding implements Unbinder {
  private CropPicActivity target;

  /**
   * The button views are kept only so unbind can detach their listeners.
   */
  private View tvAllView;
  private View tvRotateView;
  private View tvNextView;

  public CropPicActivity_ViewBinding(CropPicActivity target) {
    // Without an explicit source, views are searched under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CropPicActivity_ViewBinding(final CropPicActivity target, View source) {
    this.target = target;

    View view;
    target.cropPanel = Utils.findRequiredViewAsType(source, R.id.cropPanel_al, "field 'cropPanel'", CropPicView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image'", ImageView.class);
    target.mainLay = Utils.findRequiredViewAsType(source, R.id.main_lay, "field 'mainLay'", RelativeLayout.class);
    target.txt_next_step = Utils.findRequiredViewAsType(source, R.id.txt_next_step, "field 'txt_next_step'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    tvAllView = view;
    // The debouncing listener ignores a repeat click that comes before the previous one has
    // finished posting, which stops a double tap from starting two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rotate, "method 'onViewClicked'");
    tvRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CropPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above instead of running
    // twice.
    this.target = null;

    target.cropPanel = null;
    target.image = null;
    target.mainLay = null;
    target.txt_next_step = null;

    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvRotateView.setOnClickListener(null);
    tvRotateView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
