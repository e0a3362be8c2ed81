/*
 * Holds a lifecycle state and an owner reference; reading either before assignment throws.
 */
package app.state

import androidx.lifecycle.Lifecycle

class OwnerState {
    private lateinit var owner: StateMachine
    lateinit var state: Lifecycle.State



    fun dispatchEvent() {
        throw NullPointerException()
    }
}
