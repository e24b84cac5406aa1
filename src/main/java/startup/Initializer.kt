/*
 * Touches Keys at startup so its AES key exists before any call arrives.
 */
package startup

import android.content.Context
import bridge.Keys

object Initializer {
  // Makes the secret key, so the plug-in is ready for calls.
  fun initialize(context: Context) {
    Keys.secretKey()
  }
}
