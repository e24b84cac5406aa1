/*
 * Defines the three ways to answer a call: a value, an error code with details, or not
 * implemented.
 */
package reply

interface Result {
  fun success(result: Any?)
  fun error(code: String, message: String?, details: Any?)
  fun notImplemented()
}
