/*
 * Carries a start class name and a mutable list of ImagineBean items, which starts empty.
 */
package com.braredor.photo.photorestoration.bean

import com.braredor.photo.photorestoration.view.imageSlected.ImagineBean

class SelectedPictureSuccess {
    var startClassName:String =""
    var list = ArrayList<ImagineBean>()
}
