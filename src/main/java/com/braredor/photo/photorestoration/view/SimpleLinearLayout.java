/*
 * A LinearLayout base class. Both constructors store the context and set isPreparingData to false
 * before calling the initViews hook, which subclasses override to build their content.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public class SimpleLinearLayout extends LinearLayout {
    protected Context mContext;
    protected View contentView;
    protected AtomicBoolean isPreparingData;

    public SimpleLinearLayout(Context context) {
        super(context);
        this.mContext = context;
        isPreparingData=new AtomicBoolean(false);
        // This runs inside the superclass constructor, before a subclass's own field initializers.
        // An initializer on a subclass field would therefore overwrite whatever initViews assigned
        // to it.
        initViews();
    }

    public SimpleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        isPreparingData=new AtomicBoolean(false);
        initViews();
    }

    protected void initViews() {

    }
}
