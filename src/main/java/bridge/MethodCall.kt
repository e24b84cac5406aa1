/*
 * Carries a method name and its untyped arguments to a MethodHandler.
 */
package bridge

class MethodCall(val method: String, val arguments: Any?)
