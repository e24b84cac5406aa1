/*
 * Tests SecretCipherHandler under Robolectric by acting as its Result, so each reply lands in one
 * field that send returns after a new handler over Keys takes the call. A success stores the
 * value, an error stores only its code, and notImplemented stores null.
 */
package app.secretcipher

import bridge.Keys
import bridge.MethodCall
import java.io.IOException
import limit.EmptySink
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reply.Result

@RunWith(RobolectricTestRunner::class)
class SecretCipherHandlerTest : Result {
  private var reply: Any? = null

  override fun success(result: Any?) { reply = result }
  override fun error(code: String, message: String?, details: Any?) { reply = code }
  override fun notImplemented() { reply = null }

  private fun send(method: String, arguments: Any?): Any? {
    SecretCipherHandler(Keys).onMethodCall(MethodCall(method, arguments), this)
    return reply
  }

  @Test
  fun encryptsDecryptsAndReplies() {
    SecretCipherHandler.create(RuntimeEnvironment.getApplication())
    val sealed = send("encrypt", "hello".toByteArray()) as ByteArray
    // Twelve IV bytes plus five plaintext bytes plus a 16-byte tag give 33.
    assertEquals(33, sealed.size)
    assertEquals("hello", String(send("decrypt", sealed) as ByteArray))
    // Twenty bytes leave eight after the IV, too few for the tag, so the reply is the error code.
    assertEquals("secret_cipher_error", send("decrypt", sealed.copyOf(20)))
    assertEquals("secret_cipher_error", send("encrypt", "hello"))
    assertNull(send("sign", null))
  }

  @Test
  fun acceptThrowsAndApplyGivesEmptySink() {
    val e = IOException("io")
    assertSame(e, assertThrows(IOException::class.java) { SecretCipherHandler(Keys).accept(e) })
    assertThrows(IllegalArgumentException::class.java) { SecretCipherHandler(6).accept(e) }
    assertSame(EmptySink.INSTANCE, SecretCipherHandler(Keys).apply(EmptySink.INSTANCE))
  }
}
