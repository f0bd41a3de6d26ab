/*
 * Builds a two-part title bar in code: a left "<" text and a centred title. Both are exposed
 * through getters, so callers set the text and click handling themselves.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar with a back text on the left and a title in the middle.
 */
public class CustomeTitleBar extends RelativeLayout {
    private TextView leftTextView;
    private TextView centerTextView;

    public CustomeTitleBar(Context context) {
        this(context, null);
    }

    public CustomeTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomeTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12 dp in pixels, truncated; used as the left and right padding of the back text.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);

        leftTextView = new TextView(context);
        leftTextView.setText("<");
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        leftTextView.setGravity(Gravity.CENTER);
        leftTextView.setPadding(padding, 0, padding, 0);
        // Full height, so the back text's touch area spans the whole bar.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftTextView, leftParams);

        centerTextView = new TextView(context);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerTextView.setGravity(Gravity.CENTER);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centred in the whole bar rather than placed beside the back text, so the title stays
        // centred whatever the width of the left text.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerTextView, centerParams);
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }
}
