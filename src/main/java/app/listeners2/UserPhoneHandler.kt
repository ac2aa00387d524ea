/*
 * Picks the next reissue step from the user: the PIN code reissue when a personal mobile number is
 * on file, or the phone number form when it is null.
 */
package app.listeners2

import fr.telrador.benefits.common.model.open.User

class UserPhoneHandler(val viewModel: CardsViewModel) : (User) -> Unit {
    override fun invoke(user: User) {
        viewModel.mutableStep.value = if (user.personalCellPhoneNumber != null) CardsViewModel.ReissueStep.PIN_CODE_REISSUE else CardsViewModel.ReissueStep.PHONE_NUMBER_FORM
    }
}
