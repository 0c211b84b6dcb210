/*
 * Exposes one shared instance whose getString is implemented natively.
 */
package com.alvolor

class Touch private constructor() {
    external fun getString(): String

    companion object {
        @JvmField
        val instance: Touch = Touch()
    }
}
