// Stand-in for faceunity's com.faceunity.ui.base.BaseViewHolder: only used as a parameter type, so a plain RecyclerView.ViewHolder.
package com.faceunity.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
