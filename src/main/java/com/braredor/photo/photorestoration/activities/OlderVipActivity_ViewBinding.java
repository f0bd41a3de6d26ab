/*
 * Connects an OlderVipActivity to its layout. The constructor looks up a RecyclerView and two
 * ImageViews by id and stores them in the activity's fields. It then attaches click handlers to
 * four more views, and all of them forward to the activity's single onViewClicked method, which
 * has to tell them apart by the clicked view's id. The clickable views are kept here so that
 * unbind can detach their listeners; unbind is meant to be called once, and afterwards the
 * activity's bound fields are null.
 */
package com.braredor.photo.photorestoration.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class OlderVipActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value here is how unbind detects a
     * second call.
     */
    private OlderVipActivity target;

    /**
     * Kept only so unbind can remove the listener; these four fields hold the clicked views, not
     * the activity's fields.
     */
    private View view7f08013a;
    private View view7f0801a3;
    private View view7f0800b8;
    private View view7f0800e4;

    /**
     * Uses the window's decor view as the search root, so the activity's content view has to be
     * set before this runs.
     */
    public OlderVipActivity_ViewBinding(OlderVipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OlderVipActivity_ViewBinding(final OlderVipActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent from source or the view has another
        // type, so the layout and the fields must agree.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.older_mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.weixinGou = Utils.findRequiredViewAsType(source, R.id.weixin_gou, "field 'weixinGou'", ImageView.class);
        target.zhifubaoGou = Utils.findRequiredViewAsType(source, R.id.zhifubao_gou, "field 'zhifubaoGou'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.weixin_lay, "method 'onViewClicked'");
        view7f08013a = view;
        // Quick repeated taps are debounced before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhifubao_lay, "method 'onViewClicked'");
        view7f0801a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_close, "method 'onViewClicked'");
        view7f0800e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.custom, "method 'onViewClicked'");
        view7f0800b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OlderVipActivity target = this.target;
        // Throws instead of silently doing nothing, so a double unbind is caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.weixinGou = null;
        target.zhifubaoGou = null;

        // Listeners are removed before the references are dropped, because each anonymous handler
        // holds the activity as target.
        view7f08013a.setOnClickListener(null);
        view7f08013a = null;
        view7f0801a3.setOnClickListener(null);
        view7f0801a3 = null;
        view7f0800e4.setOnClickListener(null);
        view7f0800e4 = null;
        view7f0800b8.setOnClickListener(null);
        view7f0800b8 = null;
    }
}
