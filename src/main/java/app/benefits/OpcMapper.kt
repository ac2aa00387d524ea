package app.benefits

import fr.telrador.benefits.common.model.telrador.PostGoogleWalletOpc

/**
 * Extracts the OPC string from a [PostGoogleWalletOpc] response.
 */
internal object OpcMapper : (PostGoogleWalletOpc) -> String {
    /**
     * Returns the opc field unchanged, with no trimming or validation here.
     */
    override fun invoke(opc: PostGoogleWalletOpc): String = opc.opc
}
