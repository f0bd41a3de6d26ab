/*
 * Generic carrier that pairs an integer code and a message with optional data of type T; code
 * defaults to -1 and data to null.
 */
package com.braredor.photo.photorestoration.basic.bean

class CodeMessage<T> {
    var code: Int = -1
    var msg: String = ""
    var data: T? = null


    constructor(code: Int) {
        this.code = code
    }

    constructor(code: Int, data: T?, message: String) {
        this.code = code
        this.data = data
        this.msg = message
    }


    /**
     * Prints only code and data under the EventMessage label; msg is left out.
     */
    override fun toString(): String {
        return "EventMessage{" +
                "code=" + code +
                ", data=" + data +
                '}'
    }
}
