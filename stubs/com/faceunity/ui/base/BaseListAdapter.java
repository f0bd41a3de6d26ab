// Stand-in for faceunity's com.faceunity.ui.base.BaseListAdapter: only used as a declared field type, so an empty abstract adapter.
package com.faceunity.ui.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
}
