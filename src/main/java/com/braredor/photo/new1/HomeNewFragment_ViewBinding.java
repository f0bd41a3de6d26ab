/*
 * Binds a HomeNewFragment to its inflated layout. The constructor fills nine view fields by
 * resource id and wires five of those views to the fragment's onViewClicked through debouncing
 * click listeners. The five clickable views are also kept privately so unbind can remove their
 * listeners. After that, unbind sets every bound field on the fragment to null. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.banner.BannerView;

public class HomeNewFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which also uses it to detect a repeated call.
     */
    private HomeNewFragment target;

    /**
     * Private references to the five clickable views, held only so unbind can detach their
     * listeners.
     */
    private View view2131363157;
    private View view2131361993;
    private View view2131361994;
    private View view2131361995;
    private View view2131362054;

    public HomeNewFragment_ViewBinding(final HomeNewFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view is not an ImageView. A
        // layout mismatch therefore surfaces here at bind time instead of as a later
        // NullPointerException.
        target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", ImageView.class);
        // For a view that is both a field and a click target, it is found once and then cast. The
        // same instance is both stored and given the listener.
        view = Utils.findRequiredView(source, R.id.vip_btn, "field 'vipBtn' and method 'onViewClicked'");
        target.vipBtn = Utils.castView(view, R.id.vip_btn, "field 'vipBtn'", ImageView.class);
        view2131363157 = view;
        // The listener captures the final target parameter, which is why unbind must remove it
        // before the fragment can be released.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flagTv = Utils.findRequiredViewAsType(source, R.id.flag_tv, "field 'flagTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.click_4, "field 'click4' and method 'onViewClicked'");
        target.click4 = Utils.castView(view, R.id.click_4, "field 'click4'", LinearLayout.class);
        view2131361993 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_5, "field 'click5' and method 'onViewClicked'");
        target.click5 = Utils.castView(view, R.id.click_5, "field 'click5'", LinearLayout.class);
        view2131361994 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_6, "field 'click6' and method 'onViewClicked'");
        target.click6 = Utils.castView(view, R.id.click_6, "field 'click6'", LinearLayout.class);
        view2131361995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flag2Tv = Utils.findRequiredViewAsType(source, R.id.flag2_tv, "field 'flag2Tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.custom_click, "field 'customClick' and method 'onViewClicked'");
        target.customClick = Utils.castView(view, R.id.custom_click, "field 'customClick'", LinearLayout.class);
        view2131362054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // bannerView is bound last and gets no listener here; the fragment attaches the banner's
        // own click listener in init.
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BannerView.class);
    }

    @Override
    public void unbind() {
        HomeNewFragment target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields means the fragment no longer references the old views once its view
        // is destroyed.
        target.titleIv = null;
        target.vipBtn = null;
        target.flagTv = null;
        target.click4 = null;
        target.click5 = null;
        target.click6 = null;
        target.flag2Tv = null;
        target.customClick = null;
        target.bannerView = null;

        // The views still hold listeners that captured the fragment until these calls remove them.
        view2131363157.setOnClickListener(null);
        view2131363157 = null;
        view2131361993.setOnClickListener(null);
        view2131361993 = null;
        view2131361994.setOnClickListener(null);
        view2131361994 = null;
        view2131361995.setOnClickListener(null);
        view2131361995 = null;
        view2131362054.setOnClickListener(null);
        view2131362054 = null;
    }
}
