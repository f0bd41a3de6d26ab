package com.braredor.photo.photorestoration.basic.adapter;

import android.view.View;

/**
 * Holds one row view of a CommonAdapter.
 */
public class CommonViewHolder {
    private final View contentView;

    public CommonViewHolder(View contentView) {
        this.contentView = contentView;
    }

    public View getContentView() {
        return contentView;
    }
}
