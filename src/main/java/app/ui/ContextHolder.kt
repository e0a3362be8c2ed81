/*
 * Declares a class implementing ContextProvider whose body adds no members.
 */
package app.ui

class ContextHolder : ContextProvider
