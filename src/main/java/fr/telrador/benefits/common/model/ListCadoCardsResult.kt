/*
 * Whether Cado is configured, plus its cards, which default to none.
 */
package fr.telrador.benefits.common.model

data class ListCadoCardsResult(
    val isConfigured: Boolean,
    val cards: List<CadoCard> = emptyList()
)
