/*
 * Progress bar running from 0 to 100 with a percentage label, inflated from its own layout and
 * driven by setProgress.
 */
package com.braredor.photo.photorestoration.view.Recovery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.view.SimpleLinearLayout;

public class ProSaveView extends SimpleLinearLayout {


    ProgressBar seekBar;
    TextView progressTv;
    int current = 0;

    public ProSaveView(Context context) {
        super(context);
    }

    public ProSaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        contentView = inflate(mContext, R.layout.dialog_loading_save, this);
        seekBar = (ProgressBar) contentView.findViewById(R.id.seekBar);
        progressTv = (TextView) contentView.findViewById(R.id.progress_tv);
        seekBar.setProgress(0);
        seekBar.setMax(100);
    }

    /**
     * Expects a value in 0..100, the range set in initViews; SaveDialog passes restored items
     * times 100 divided by the total, so 3 of 8 shows 37%.
     */
    public void setProgress(int progress) {
        if (current != progress) {
            seekBar.setProgress(progress);
            progressTv.setText(progress + "%");
        }
    }


}
