/*
 * Immutable event that carries a single message string; equality compares msg.
 */
package app.state.event

data class AppStateEvent(val msg:String)
