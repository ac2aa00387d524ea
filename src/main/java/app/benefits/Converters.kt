package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorProductHolderList

/**
 * Conversions of the card data that the holder API sends.
 */
object Converters {
    /**
     * The bytes that a hexadecimal string spells, two digits a byte ("0a1B" gives 0x0a, 0x1b).
     */
    fun hexToBytes(hex: String): ByteArray =
        ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    /** The hexadecimal string of bytes, two lower-case digits a byte. */
    fun bytesToHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    /** The card migration of the holders, as mappers.Converters finds it. */
    fun toCardMigrationTransferBalance(productHolderList: TelradorProductHolderList) =
        mappers.Converters.findCardMigration(productHolderList)
}
