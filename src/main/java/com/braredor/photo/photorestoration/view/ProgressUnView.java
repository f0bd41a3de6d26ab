/*
 * A progress indicator inflated into a SimpleLinearLayout. It pairs a bar fixed to the 0 to 100
 * range with a label showing the same value as a percentage.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;

public class ProgressUnView extends SimpleLinearLayout {

    TextView progressTv;
    ProgressBar seekBar;
    public ProgressUnView(Context context) {
        super(context);
    }

    public ProgressUnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Inflating with this view as the root attaches the layout's views to it.
        contentView = inflate(mContext, R.layout.dialog_loading_un, this);

        progressTv = (TextView) contentView.findViewById(R.id.progress_tv);
        seekBar = (ProgressBar) contentView.findViewById(R.id.seekBar);
        seekBar.setProgress(0);
        seekBar.setMax(100);
    }

    public void setProgress(int progrss){
        // ProgressBar clamps values outside 0 to 100, but the label shows the raw number, so 120
        // reads 120%.
        seekBar.setProgress(progrss);
        progressTv.setText(progrss+"%");
    }
}
