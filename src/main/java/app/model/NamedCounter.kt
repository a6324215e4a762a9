/*
 * A mutable name and count pair, open for subclassing.
 */
package app.model

open class NamedCounter {
    var name: String = ""
    var count = 0

    constructor(name: String, count: Int) {
        this.name = name
        this.count = count
    }
}
