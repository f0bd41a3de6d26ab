/*
 * Connects PhotoRestShowActivity to its layout. It fills the comparison view and the free badge
 * fields from the given root and sends every button click to onViewClicked. The three button views
 * are held only so unbind can remove their listeners. unbind releases everything, and it can run
 * only once.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.view.PictureCompireView;

public class PhotoRestShowActivity_ViewBinding implements Unbinder {
    private PhotoRestShowActivity target;

    private View backBtn;
    private View okBtn1;
    private View okBtn2;

    public PhotoRestShowActivity_ViewBinding(PhotoRestShowActivity target) {
        // Searches from the window's decor view, which is only filled after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public PhotoRestShowActivity_ViewBinding(final PhotoRestShowActivity target, View source) {
        this.target = target;

        // The required lookup throws if the id is missing or the view has another type, naming the
        // field in the message.
        target.pcvSelected = Utils.findRequiredViewAsType(source, R.id.pcv_selected_img, "field 'pcvSelected'", PictureCompireView.class);
        // The same required lookup applies to the badge, which must be an ImageView.
        target.photo_show1_free = Utils.findRequiredViewAsType(source, R.id.photo_show1_free, "field 'photo_show1_free'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtn = view;
        // Clicks go through a debouncing listener, so taps arriving before the previous click is
        // handled are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok_btn1, "method 'onViewClicked'");
        okBtn1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok_btn2, "method 'onViewClicked'");
        okBtn2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoRestShowActivity target = this.target;
        // A second call throws here, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's fields so they stop pointing at views after unbinding.
        target.pcvSelected = null;
        target.photo_show1_free = null;

        // Each listener is removed before its reference is dropped, so the buttons no longer call
        // back into the activity.
        backBtn.setOnClickListener(null);
        backBtn = null;
        okBtn1.setOnClickListener(null);
        okBtn1 = null;
        okBtn2.setOnClickListener(null);
        okBtn2 = null;
    }
}
