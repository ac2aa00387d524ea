/*
 * Decrypts a card's number and CVV with an RSA private key read from the app's assets on every
 * call, and returns both as a QuadaTiaInfo.
 */
package app.benefits

import android.content.res.AssetManager
import fr.telrador.benefits.common.model.QuadaTiaInfo
import fr.telrador.benefits.common.model.telrador.TelradorCvvRequest
import fr.telrador.benefits.common.model.telrador.TelradorNumbersCardRequest
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import javax.crypto.Cipher
import org.json.JSONObject

class CardDetailsDecryptor(private val cryptoHelper: CardService, private val assetManager: AssetManager) : (TelradorNumbersCardRequest, TelradorCvvRequest) -> QuadaTiaInfo {
    override fun invoke(numbersCardRequest: TelradorNumbersCardRequest, cvvRequest: TelradorCvvRequest): QuadaTiaInfo {
        val privateKey = cryptoHelper.readPrivateKey(assetManager)

        // The key bytes must be PKCS#8 encoded.
        val rsaKey = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(privateKey))
        val cipher = Cipher.getInstance("RSA/None/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, rsaKey)

        // The number arrives hex-encoded and is decrypted here; the CVV block goes through
        // CardService and must decode to JSON holding a cvx2 string, else JSONObject throws.
        return QuadaTiaInfo(String(cipher.doFinal(Converters.hexToBytes(numbersCardRequest.encryptedCardNumber))
            , StandardCharsets.UTF_8),
            JSONObject(String(CardService.decryptWithPrivateKey(cvvRequest.cvvBlock, privateKey)
                , StandardCharsets.UTF_8)).getString("cvx2"))
    }
}
