/*
 * Abstract binder for one kind of list item: subclasses must implement convert to fill a
 * BaseViewHolder from one item, and may override the view-type and click hooks, which default to
 * doing nothing.
 */
package com.braredor.photo.photorestoration.basic.adapter

import android.view.View
import com.faceunity.ui.base.BaseViewHolder

abstract class BaseDelegate<T> {
    abstract fun convert(
        viewType: Int,
        helper: BaseViewHolder,
        data: T,
        position: Int
    )



    /**
     * Returns 0 unless overridden, so every item shares one view type.
     */
    open fun getItemViewType(data: T, position: Int): Int {
        return 0
    }

    open fun onItemClickListener(view: View, data: T, position: Int) {

    }

    /**
     * Returns false unless a subclass overrides it.
     */
    open fun onItemLongClickListener(view: View, data: T, position: Int): Boolean {
        return false
    }
}
