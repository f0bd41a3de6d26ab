/*
 * Builds a horizontal bar in code, with no layout file: a weighted count label on the left and a
 * confirm label on the right. initView is the one place that refreshes both. Nothing here watches
 * the picked list, so the display changes only when initView is called. A tap on the confirm label
 * reaches BottomListener.onOK only while the label is enabled, that is, while at least one picture
 * is picked.
 */
package com.braredor.photo.photorestoration.view.imageSlected;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Bottom bar of the multi-picture picker: how many pictures are picked out of the maximum, and a
 * confirm button that works once at least one is picked.
 */
public class ImportBottomView extends LinearLayout {
    private final TextView countTv;
    private final TextView okTv;
    private int maxSelectedNum = 1;
    private BottomListener listener;

    public ImportBottomView(Context context) {
        this(context, null);
    }

    public ImportBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImportBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 12 dp to pixels. For example, at density 2.0 this gives 24 px of padding on
        // each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        countTv = new TextView(context);
        // Width 0 with weight 1 lets the count label take all the width left over, which pushes
        // the confirm label to the right edge.
        addView(countTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        okTv = new TextView(context);
        okTv.setText("确定");
        okTv.setTextColor(Color.WHITE);
        okTv.setBackgroundColor(Color.rgb(112, 82, 50));
        okTv.setPadding(padding, padding / 2, padding, padding / 2);
        okTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOK();
                }
            }
        });
        addView(okTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts in the empty state, showing "(0/1)" with the confirm label disabled and dimmed.
        initView(new ArrayList<ImagineBean>());
    }

    public void setMaxSelectedNum(int maxSelectedNum) {
        this.maxSelectedNum = maxSelectedNum;
        // Changing the maximum also resets the shown count to zero. A caller that already has
        // picks must call initView again afterwards.
        initView(new ArrayList<ImagineBean>());
    }

    public void setListerner(BottomListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the count of the picked pictures.
     */
    public void initView(ArrayList<ImagineBean> selected) {
        // A null list is treated like an empty one.
        int size = selected == null ? 0 : selected.size();
        countTv.setText("已选择(" + size + "/" + maxSelectedNum + ")");
        // A disabled view does not run its click listener, so onOK cannot fire with nothing
        // picked. The half alpha only shows that state.
        okTv.setEnabled(size > 0);
        okTv.setAlpha(size > 0 ? 1f : 0.5f);
    }

    public interface BottomListener {
        void onOK();
    }
}
