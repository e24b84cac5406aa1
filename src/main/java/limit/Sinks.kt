/*
 * Declares the LimitedSink marker type and its one stateless implementation, EmptySink.
 */
package limit

interface LimitedSink

enum class EmptySink : LimitedSink { INSTANCE }
