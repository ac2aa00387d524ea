/*
 * View model for the card migration screen: it checks the form, asks the backend which holders the
 * card may move to, and then transfers the balance. validateCardMigration must succeed first,
 * because executeCardMigration reads its source holder from the posted validation result. Outcomes
 * go out through two LiveData pairs, errors and migrationResult, whose mutable halves the handler
 * classes write.
 */
package id

import androidx.lifecycle.MutableLiveData
import app.benefits.CardService
import app.benefits.MigrationErrorMapper
import app.benefits.ValidCardMigrationZipper
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.telrador.TelradorCardMigrationTransferBalanceRequestBody
import fr.telrador.benefits.common.model.telrador.TelradorCardMigrationValidationBody
import io.reactivex.Single
import kotlin.jvm.internal.Ref
import fr.telrador.benefits.common.model.open.ValidCardMigrationResponse
import io.reactivex.Scheduler as n_2
import app.ui.base.ListViewModel

class CardMigrationViewModel(val cardRepository: CardService,
                             val formValidatorBuilder: CardMigrationFormValidator,
                             mainScheduler: n_2) : ListViewModel<CardMigrationViewModel.CardMigrationAction>(mainScheduler) {

    enum class CardMigrationError {
        INVALID_FORMAT, GENERIC_ERROR, INVALID_ID_ERROR
    }

    enum class CardMigrationAction {
        VALID_CARD_MIGRATION, EXECUTE_CARD_MIGRATION
    }

    internal val mutableErrors = MutableLiveData<CardMigrationError?>()
    val errors = mutableErrors
    internal val mutableMigrationResult = MutableLiveData<ValidCardMigrationResponse?>()
    val migrationResult = mutableMigrationResult

    /**
     * With a valid form, looks up the holders that the card can be migrated to, beside the
     * employee's holders of the meal product; the user's own holder is the balance's source.
     */
    fun validateCardMigration() {
        // Returns without a request when the form's current value is null.
        val body = formValidatorBuilder.currentValue() as TelradorCardMigrationValidationBody? ?: return
        // Filled inside the flatMap before the zip is built, so the zipper created with this
        // reference can read the user's holder id.
        val sourceHolderId = Ref.ObjectRef<String>()
        subscribeItem(cardRepository.userRepository.getCachedAuthenticatedUser().flatMap { user ->
            sourceHolderId.element = user.apzHolder!!.id!!
            // Pairs the employee's APZ holders with the holders the card can migrate to; spaces
            // are stripped from the card number, so "1234 5678 9012 3456" is sent as sixteen
            // digits, and the date goes as its ISO-8601 text.
            Single.zip(cardRepository.employeeAPI.getHolders(user.employeeId, ProductId.APZ.name),
                cardRepository.cardAPI.getValidCardMigrationHolders(body.cardNumber.replace(" ", ""), body.cardDateExpiration.toString()).firstOrError(),
                ValidCardMigrationZipper(sourceHolderId)::invoke)
        }.onErrorResumeNext { error: Throwable -> MigrationErrorMapper(error).cast(ValidCardMigrationResponse::class.java) }
            .subscribeOn(cardRepository.ioScheduler)
            .doOnSuccess(ValidCardMigrationResponseHandler(this))
            .doOnError(MigrationErrorHandler(this)), CardMigrationAction.VALID_CARD_MIGRATION)
    }

    /** Transfers the balance of the user's holder to the given holder. */
    fun executeCardMigration(targetHolderId: String) {
        // Returns when no validation result has been posted yet.
        val sourceHolderId = mutableMigrationResult.value?.sourceHolderId ?: return
        subscribeItem(cardRepository.cardAPI.transferBalance(TelradorCardMigrationTransferBalanceRequestBody(sourceHolderId, targetHolderId))
            .subscribeOn(cardRepository.ioScheduler).toSingleDefault(targetHolderId), CardMigrationAction.EXECUTE_CARD_MIGRATION)
    }
}
