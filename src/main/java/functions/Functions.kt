/*
 * Declares single-method callback interfaces, one of which maps a LimitedSink to any value.
 */
package functions

import limit.LimitedSink

interface SinkFunction {
  fun apply(sink: LimitedSink): Any
}

interface ThrowingConsumer {
  fun accept(value: Any?)
}

interface ErrorConsumer {
  fun accept(value: Any?)
}
