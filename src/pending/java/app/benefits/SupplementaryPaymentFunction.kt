package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorAccount

/**
 * Stores the account and loads the card of its supplementary payment.
 */
internal class SupplementaryPaymentFunction(
    private val account: di.t_2<TelradorAccount>,
    private val repository: AccountRepository
) : (TelradorAccount) -> tg.o_2<*> {

    override fun invoke(account: TelradorAccount): tg.o_2<*> {
        // The account is stored before the card request, so it is set even if that request fails.
        this.account.d = account
        // A null supplementaryPayment passes a null id to getCard.
        return hh.p_2(
            repository.employeeRepository.getCard(
                account.supplementaryPayment?.id
            ),
            u4.l_2(7)
        )
    }
}
