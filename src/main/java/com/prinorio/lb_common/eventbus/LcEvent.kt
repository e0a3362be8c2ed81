/*
 * Carries an event as a mutable pair of a type string and a message.
 */
package com.prinorio.lb_common.eventbus

data class LcEvent(var type: String, var msg: String)
