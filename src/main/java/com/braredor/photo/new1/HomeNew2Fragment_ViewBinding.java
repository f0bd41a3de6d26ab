/*
 * Connects a HomeNew2Fragment to its inflated layout. The constructor looks up required views by
 * resource id and stores three image views into the fragment's fields. It routes clicks on seven
 * views to the fragment's single onViewClicked handler through debouncing listeners. Each
 * clickable view is also kept in a private field so that unbind can detach its listener. unbind
 * may run once; after it the fragment's view fields are null, and a second call throws.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class HomeNew2Fragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private HomeNew2Fragment target;

    /**
     * Each view field below keeps a clickable view found in the constructor, so unbind can clear
     * its click listener without searching the layout again.
     */
    private View view2131363157;
    private View view2131362223;
    private View view2131362224;
    private View view2131362229;
    private View view2131362226;
    private View view2131362227;
    private View view2131362397;

    public HomeNew2Fragment_ViewBinding(final HomeNew2Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source. The description string names
        // the field and method only for that error message.
        view = Utils.findRequiredView(source, R.id.vip_btn, "field 'vipBtn' and method 'onViewClicked'");
        target.vipBtn = Utils.castView(view, R.id.vip_btn, "field 'vipBtn'", ImageView.class);
        view2131363157 = view;
        // DebouncingOnClickListener ignores taps that arrive before it re-enables itself on the
        // main thread, so a burst of rapid taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound only as fields get no listener, so they need no stored reference for unbind.
        target.image_title = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'image_title'", ImageView.class);
        target.image_frg_new2_home = Utils.findRequiredViewAsType(source, R.id.image_frg_new2_home, "field 'image_frg_new2_home'", ImageView.class);
        // These layout views are not stored in the fragment; they only forward clicks. All of them
        // share one handler that receives the clicked view, so any distinction between them has to
        // come from the view passed in.
        view = Utils.findRequiredView(source, R.id.home2_lay1, "method 'onViewClicked'");
        view2131362223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home2_lay2, "method 'onViewClicked'");
        view2131362224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home3_lay3, "method 'onViewClicked'");
        view2131362229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home2_lay4, "method 'onViewClicked'");
        view2131362226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home2_lay5, "method 'onViewClicked'");
        view2131362227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_run, "method 'onViewClicked'");
        view2131362397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeNew2Fragment target = this.target;
        // A null target means unbind already ran, and failing loudly keeps a double release from
        // passing unnoticed.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the remaining steps means any later call hits the check above.
        this.target = null;

        target.vipBtn = null;
        target.image_title = null;
        target.image_frg_new2_home = null;

        // Removing each listener drops the anonymous listener that captured the fragment, so these
        // views no longer keep it reachable.
        view2131363157.setOnClickListener(null);
        view2131363157 = null;
        view2131362223.setOnClickListener(null);
        view2131362223 = null;
        view2131362224.setOnClickListener(null);
        view2131362224 = null;
        view2131362229.setOnClickListener(null);
        view2131362229 = null;
        view2131362226.setOnClickListener(null);
        view2131362226 = null;
        view2131362227.setOnClickListener(null);
        view2131362227 = null;
        view2131362397.setOnClickListener(null);
        view2131362397 = null;
    }
}
