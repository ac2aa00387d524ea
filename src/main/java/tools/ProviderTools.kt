package tools

import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.common.model.equipment.ProviderId

/** Whether the provider is the works council's (Comiteo), which the user has then linked. */
fun Provider?.hasComiteo() = this?.providerId == ProviderId.COMITEO
