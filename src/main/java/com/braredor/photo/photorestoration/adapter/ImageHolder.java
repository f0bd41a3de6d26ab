/*
 * A minimal RecyclerView holder that exposes its item view through a public field.
 */
package com.braredor.photo.photorestoration.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {

    public View view;

    public ImageHolder(View itemView) {
        super(itemView);
        view = itemView;
    }
}
