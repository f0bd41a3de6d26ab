/*
 * A fragment whose only member, the click handler, throws NotImplementedError.
 */
package com.braredor.photo.photorestoration.fragment

import android.view.View

import com.jk.fufeicommon.base.BaseFragment

class MoveFragment : BaseFragment() {
    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }
}
