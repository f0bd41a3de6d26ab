/*
 * Connects SexChooseDialog's views to its fields and click handler. The constructor looks up each
 * id in the given view tree, casts the two text views into the dialog's fields, and routes clicks
 * on all five views to onViewClicked. unbind reverses this once, clearing the fields and
 * listeners.
 */
package com.braredor.photo.photorestoration.bean;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class SexChooseDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private SexChooseDialog target;

    private View manView;
    private View womanView;
    private View deleteView;
    private View sureView;
    private View notChooseView;

    public SexChooseDialog_ViewBinding(SexChooseDialog dialog) {
        // Uses the window's decor view as the tree to search.
        this(dialog, dialog.getWindow().getDecorView());
    }

    public SexChooseDialog_ViewBinding(SexChooseDialog target, View view) {
        this.target = target;

        View view1;
        // findRequiredView throws if the id is absent, so every id here must exist in the dialog's
        // layout.
        view1 = Utils.findRequiredView(view, R.id.txt_man, "field 'txt_man' and method 'onViewClicked'");
        target.txt_man = Utils.castView(view1, R.id.txt_man, "field 'txt_man'", TextView.class);
        manView = view1;
        // The debouncing listener drops a repeat tap that lands before the first one has been
        // handled, so one tap yields one onViewClicked.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view1 = Utils.findRequiredView(view, R.id.txt_woman, "field 'txt_woman' and method 'onViewClicked'");
        target.txt_woman = Utils.castView(view1, R.id.txt_woman, "field 'txt_woman'", TextView.class);
        womanView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // These three views are kept only to receive clicks and to detach their listeners in
        // unbind; no field on the dialog holds them.
        view1 = Utils.findRequiredView(view, R.id.image_delete, "method 'onViewClicked'");
        deleteView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view1 = Utils.findRequiredView(view, R.id.txt_sure, "method 'onViewClicked'");
        sureView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view1 = Utils.findRequiredView(view, R.id.txt_not_choose, "method 'onViewClicked'");
        notChooseView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });


    }

    @Override
    public void unbind() {
        SexChooseDialog dialog = target;
        if (dialog == null) {
            // A second call fails here instead of touching views that are already released.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        dialog.txt_man = null;
        dialog.txt_woman = null;

        // Listeners are cleared so the views stop holding the anonymous listeners, which reference
        // the dialog.
        manView.setOnClickListener(null);
        manView = null;

        womanView.setOnClickListener(null);
        womanView = null;

        deleteView.setOnClickListener(null);
        deleteView = null;

        sureView.setOnClickListener(null);
        sureView = null;

        notChooseView.setOnClickListener(null);
        notChooseView = null;

    }
}
