/*
 * Declares start and stop operations that take no arguments and return nothing.
 */
package app.state

class StateMachine {



    fun start() {
        throw NullPointerException()
    }

    fun stop() {
        throw NullPointerException()
    }
}
