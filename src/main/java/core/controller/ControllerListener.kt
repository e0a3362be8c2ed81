package core.controller

/**
 * Declares no members.
 */
interface ControllerListener
