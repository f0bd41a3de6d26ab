/*
 * Binds MainBottomView's three tab fields by id and routes each tab's clicks to onViewClicked
 * through a DebouncingOnClickListener. It keeps the found views so unbind can detach their
 * listeners. Construction fails if any of the three ids is missing from the source view, and
 * unbind may run only once.
 */
package com.braredor.photo.photorestoration.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class MainBottomView_ViewBinding implements Unbinder {
  private MainBottomView target;

  private View homeView;
  private View meView;
  private View exampleView;

  @UiThread
  public MainBottomView_ViewBinding(MainBottomView target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public MainBottomView_ViewBinding(final MainBottomView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, with a message naming the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'onViewClicked'");
    target.home = Utils.castView(view, R.id.home, "field 'home'", TextView.class);
    homeView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not fire two tab switches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.me, "field 'me' and method 'onViewClicked'");
    target.me = Utils.castView(view, R.id.me, "field 'me'", TextView.class);
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.example, "field 'example' and method 'onViewClicked'");
    target.example = Utils.castView(view, R.id.example, "field 'example'", TextView.class);
    exampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBottomView target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home = null;
    target.me = null;
    target.example = null;

    // Removing the listeners means the views no longer hold this binding, or the target, through
    // the anonymous click handlers.
    homeView.setOnClickListener(null);
    homeView = null;
    meView.setOnClickListener(null);
    meView = null;
    exampleView.setOnClickListener(null);
    exampleView = null;
  }
}
