/*
 * Declares an abstract base implementing ControllerListener that adds no members.
 */
package app.state

import core.controller.ControllerListener

abstract class BaseController : ControllerListener {

}
