/*
 * Serves "encrypt" and "decrypt" method calls on byte arrays. Encryption uses AES-GCM under
 * Keys.secretKey(), decryption goes through Keys.decrypt, and any exception in either path comes
 * back as a "secret_cipher_error" result. The class also acts as a sink function that always
 * returns EmptySink.INSTANCE, and as a consumer whose accept() branch depends on variant.
 */
package app.secretcipher

import android.content.Context
import bridge.Keys
import bridge.MethodCall
import config.PluginOptions
import functions.ErrorConsumer
import functions.SinkFunction
import functions.ThrowingConsumer
import handler.MethodHandler
import limit.EmptySink
import limit.LimitedSink
import plugin.Plugin
import reply.Result
import startup.Initializer
import java.io.IOException
import java.util.Arrays
import javax.crypto.Cipher

class SecretCipherHandler : MethodHandler, SinkFunction, ThrowingConsumer, ErrorConsumer {
  // Selects which behaviour accept() runs.
  @JvmField
  val variant: Int

  constructor(variant: Int) {
    this.variant = variant
  }

  constructor(keys: Keys) {
    // The Keys argument is not read, and variant is fixed at 2, so accept() takes the rethrow
    // branch.
    this.variant = 2
  }

  companion object {
    @JvmStatic
    fun create(applicationContext: Context): Plugin {
      Initializer.initialize(applicationContext)
      val options = PluginOptions()
      return Plugin(applicationContext, options)
    }
  }

  override fun apply(sink: LimitedSink): Any {
    return EmptySink.INSTANCE
  }

  @Throws(IOException::class)
  override fun accept(value: Any?) {
    // Any variant except 6 casts value to IOException and throws it; a value of another type fails
    // the cast instead.
    when (variant) {
      6 -> throw IllegalArgumentException(
              String.format("Cannot read more than %,d into a byte array", Int.MAX_VALUE))
      else -> throw value as IOException
    }
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    try {
      when (call.method) {
        "encrypt" -> {
          // Non-byte-array arguments throw ClassCastException here, which the catch below reports.
          val bytes = call.arguments as ByteArray
          val cipher = Cipher.getInstance("AES/GCM/NoPadding")
          // Init without parameters lets the provider generate a fresh IV, so it must be read back
          // and shipped with the output.
          cipher.init(Cipher.ENCRYPT_MODE, Keys.secretKey())
          val iv = cipher.iv
          val encrypted = cipher.doFinal(bytes)
          // Output is the IV followed by the ciphertext.
          val output = Arrays.copyOf(iv, iv.size + encrypted.size)
          // copyOf zero-pads the tail that this copy overwrites, e.g. a 12-byte IV and 20-byte
          // ciphertext give 32 bytes with ciphertext from offset 12.
          System.arraycopy(encrypted, 0, output, iv.size, encrypted.size)
          result.success(output)
        }
        "decrypt" -> {
          val bytes = call.arguments as ByteArray
          result.success(Keys.decrypt(bytes))
        }
        else -> result.notImplemented()
      }
    } catch (e: Exception) {
      result.error("secret_cipher_error", e.message, null)
    }
  }
}
