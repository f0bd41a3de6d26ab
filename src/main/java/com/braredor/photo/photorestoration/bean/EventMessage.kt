/*
 * Wraps an EventBusCode with an optional payload of type T, so a single event class can carry many
 * kinds of notification; data stays null under the one-argument constructor.
 */
package com.braredor.photo.photorestoration.bean

class EventMessage<T> {
    @JvmField var code: EventBusCode
    var data: T? = null

    constructor(code: EventBusCode) {
        this.code = code
    }

    constructor(code: EventBusCode, data: T) {
        this.code = code
        this.data = data
    }

    override fun toString(): String {
        return "EventMessage{" +
                "code=" + code +
                ", data=" + data +
                '}'
    }
}
