/*
 * Exposes the contact screen's form validator and selected subject. Writers use the public
 * mutableUiState, while observers read uiState, which may be null.
 */
package contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.base.ListViewModel
import contactsubject.ContactSubject
import app.benefits.ContactService
import io.reactivex.Scheduler as MainScheduler

class ContactViewModel(
    contactRepository: ContactService,
    contactFormValidatorBuilder: ContactFormValidator,
    mainScheduler: MainScheduler
) : ListViewModel<Any>(mainScheduler) {

    /**
     * The constructor parameter is kept as a property so screens can reach the validator.
     */
    val validatorBuilder = contactFormValidatorBuilder

    private val mutableEvent = MutableLiveData<Any>()

    val mutableUiState = MutableLiveData<ContactSubject?>()
    val uiState: LiveData<ContactSubject?> = mutableUiState
}
