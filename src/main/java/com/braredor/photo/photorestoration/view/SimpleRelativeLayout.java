/*
 * The RelativeLayout counterpart of SimpleLinearLayout, without the isPreparingData flag. Each
 * constructor stores the context first and then calls the empty initViews hook, which subclasses
 * fill in to set contentView.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SimpleRelativeLayout extends RelativeLayout {
    protected View contentView;
    protected Context mContext;

    public SimpleRelativeLayout(Context context) {
        super(context);
        this.mContext = context;
        initViews();
    }

    public SimpleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }

    protected void initViews() {

    }
}
