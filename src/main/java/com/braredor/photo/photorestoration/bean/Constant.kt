/*
 * Gathers shared constants: string keys, a path-split token, numeric activity-type codes, and
 * Lottie asset paths in which each animation directory has a data.json plus an images folder.
 * Values are compared by content, so renaming a key string breaks lookups of anything already
 * stored under the old string.
 */
package com.braredor.photo.photorestoration.bean

class Constant {

    companion object{

        const val PHOTO_FREE = "photo_free"

        const val FILE_FREE = "file_free"
        const val FILE_PATH = "file_path"

        const val ISCARTOON = "iscartoon"
        const val ISDYNAMICS = "isdynamics"

        const val SPLASH_PRIMIT = "splashPrimit"
        const val SECRET_PRIMIT = "SerectPopupwindowShow"
        const val LANGUAGE_KEY = "language_key"
        /**
         * The token contains [ and { characters, so it must be matched as literal text, or quoted,
         * rather than used as a regular expression.
         */
        const val IMAGEIN_PATH_SPLIT_RULR = "[{ImgSplitRule_jkwl}]"

        const val AGREE_STATE = 1800

        /**
         * The four activity-type codes 0, 19, 20 and 21 are distinct and compared as plain ints.
         */
        const val ACTIVETYPE_REPAIR: Int = 0
        const val ACTIVETYPE_CARTOON: Int = 19
        const val ACTIVETYPE_DT: Int = 20
        const val ACTIVETYPE_HAIR: Int = 21

        /**
         * Each *_JSON path pairs with the *_IMAGE folder of the same directory, which is where
         * Lottie looks up the image assets that the JSON refers to.
         */
        const val LOTTIE_CARTOON_JSON = "lottie/cartoon/data.json"
        const val LOTTIE_CARTOON2_JSON = "lottie/cartoon2/data.json"
        const val LOTTIE_ADDCOLOR_JSON = "lottie/addcolor/data.json"
        const val LOTTIE_ADDCOLOR_JSON2 = "lottie/addcolor2/data.json"
        const val LOTTIE_SCALE_JSON = "lottie/scale/data.json"
        const val LOTTIE_SCALE_JSON2 = "lottie/scale2/data.json"
        const val LOTTIE_REPAIR_JSON = "lottie/repair/data.json"
        const val LOTTIE_REPAIR_JSON2 = "lottie/repair2/data.json"
        const val LOTTIE_CARTOON_IMAGE = "lottie/cartoon/images"
        const val LOTTIE_CARTOON2_IMAGE = "lottie/cartoon2/images"
        const val LOTTIE_ADDCOLOR_IMAGE = "lottie/addcolor/images"
        const val LOTTIE_ADDCOLOR_IMAGE2 = "lottie/addcolor2/images"
        const val LOTTIE_SCALE_IMAGE = "lottie/scale/images"
        const val LOTTIE_SCALE_IMAGE2 = "lottie/scale2/images"
        const val LOTTIE_REPAIR_IMAGE = "lottie/repair/images"
        const val LOTTIE_REPAIR_IMAGE2 = "lottie/repair2/images"
    }
}
