package app.benefits

import fr.telrador.benefits.common.model.open.User

class ApzProductIdResolver(private val apzProductId: di.t_2<String>,
                           private val holderRepository: CardService): (User) -> tg.o_2<*> {

    override fun invoke(user: User): tg.o_2<*> {
        val apzHolder = user.apzHolder
        // Set to null when the user has no APZ holder; the request still runs.
        apzProductId.d =  apzHolder?.productId

        return holderRepository.employeeAPI.getProductHolders(
            employeeId = user.employeeId,
            productGroupId = "APZ")
    }
}
