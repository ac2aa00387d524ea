/*
 * Recovers a PIN: an asset private key decrypts ktkKey into a block whose key unwraps a session
 * key from ktaKey; that session key decrypts pinCode, and the result is XORed with digits from the
 * block.
 */
package app.benefits

import android.content.res.AssetManager
import android.util.Base64
import fr.telrador.benefits.common.model.telrador.TelradorPinCode
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.experimental.xor

class PinCodeDecryptor(private val cryptoHelper: CardService, private val assetManager: AssetManager) : (TelradorPinCode) -> String {

    override fun invoke(pinCode: TelradorPinCode): String {
        val privateKey = cryptoHelper.readPrivateKey(assetManager)
        // Returned as-is when the block has another shape.
        var returnedCode = pinCode.pinCode

        val hex = Converters.bytesToHex(CardService.decryptWithPrivateKey(pinCode.ktkKey, privateKey))
        // Only a 52-digit block starting with 0000 and marked 9999 carries the key material
        if (hex.length == 52 && hex.startsWith("0000") && hex.substring(16, 20) == "9999") {
            // In a 52-character block, characters 4 to 16 give mid, 16 to 20 the marker, and 20
            // onward 32 hex characters, that is a 16-byte DESede key.
            val encryptedKeyId = hex.substring(20)
            val mid = hex.substring(4, 16)
            val sessionKey = decryptWithTDES(pinCode.ktaKey, encryptedKeyId)
            val clearCard = decryptTDES(pinCode.pinCode, sessionKey, ByteArray(8))
            // Four zero digits plus the 12 of mid make 16 hex characters, an 8-byte XOR mask.
            val xorMid = Converters.hexToBytes("0000" + mid)

            val re = mutableListOf<Byte>()
            clearCard.mapIndexed { index, byte -> re.add(byte.xor(xorMid[index % xorMid.size])) }

            // Keeps hex characters 2 to 6, the four digits of bytes 1 and 2.
            val temp = Converters.bytesToHex(re.toByteArray()).substring(2, 6)
            returnedCode = temp
        }

        return returnedCode
    }

    /**
     * With NoPadding, the input must decode to a multiple of 8 bytes or doFinal throws.
     */
    private fun decryptTDES(encrypted: String, sessionKey: String, iv: ByteArray): ByteArray {
        val keySpec = SecretKeySpec(Converters.hexToBytes(sessionKey), "DESede")
        val cipher = Cipher.getInstance("DESede/CBC/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(iv))
        return cipher.doFinal(Base64.decode(encrypted.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT))
    }

    /**
     * Here encryptedKeyId is the key and key is the Base64 data; the hex result is the session
     * key.
     */
    private fun decryptWithTDES(key: String, encryptedKeyId: String): String {
        val keySpec = SecretKeySpec(Converters.hexToBytes(encryptedKeyId), "DESede")
        val cipher = Cipher.getInstance("DESede/ECB/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec)
        val sessionKey = cipher.doFinal(Base64.decode(key.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT))
        return Converters.bytesToHex(sessionKey)
    }
}
