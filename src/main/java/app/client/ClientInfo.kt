package app.client

import javax.crypto.Cipher
import javax.crypto.KeyGenerator

/**
 * The cipher that encrypts what identifies the client (the login) before it joins a crash report;
 * its key is made for the process and never leaves it.
 */
class ClientInfo {
    val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(Cipher.ENCRYPT_MODE, KeyGenerator.getInstance("AES").apply { init(256) }.generateKey())
    }
}
