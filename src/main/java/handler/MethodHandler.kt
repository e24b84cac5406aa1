/*
 * Defines the entry point that takes a MethodCall and answers through Result.
 */
package handler

import bridge.MethodCall
import reply.Result

interface MethodHandler {
  fun onMethodCall(call: MethodCall, result: Result)
}
