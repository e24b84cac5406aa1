/*
 * Keeps one in-memory AES key, made on first use of the object, and opens GCM data laid out as a
 * 12-byte IV, then ciphertext with a 128-bit tag.
 */
package bridge

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

object Keys {
  private val key = KeyGenerator.getInstance("AES").generateKey()

  fun secretKey() = key

  // The 12-byte IV, then the ciphertext with its tag, as "encrypt" gives them.
  fun decrypt(bytes: ByteArray): ByteArray {
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, 12))
    return cipher.doFinal(bytes, 12, bytes.size - 12)
  }
}
