package app.benefits

import android.content.res.AssetManager
import android.util.Base64
import api.BenefitsApi
import api.CardService as CardApi
import fr.telrador.benefits.common.model.telrador.TelradorCard
import fr.telrador.benefits.common.model.telrador.TelradorCardRequests
import fr.telrador.benefits.common.model.telrador.TelradorCvvRequest
import fr.telrador.benefits.common.model.telrador.TelradorNumbersCardRequest
import fr.telrador.benefits.common.model.telrador.ReissuePinCodeRequestBody
import fr.telrador.benefits.common.model.telrador.TelradorEmployee
import io.reactivex.functions.Function3
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.Card
import fr.telrador.benefits.common.model.open.User
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import javax.crypto.Cipher
import kotlin.math.max
import org.threeten.bp.LocalDate

/** The card service under the name that PhysicalCardRequest uses. */
typealias CardRepository = CardService

/**
 * Card management repository
 */
class CardService(
    val userRepository: UserRepository,
    private val voucherRepository: AddressUpdateService,
    private val accountRepository: AccountRepository,
    val cardAPI: CardApi,
    val employeeAPI: BenefitsApi,
    val ioScheduler: Scheduler
) {
    /**
     * Temporarily blocks the card of the cached holder, then gets the card
     * combined with its recent requests.
     *
     * @return card
     */

    fun getCurrentCard(): Single<Card> =
        getCachedHolderId()
            .flatMapCompletable(BlockCardMapper(this))
            .andThen(this.getCardWithRecentRequests())
            .subscribeOn(ioScheduler)

    /**
     * Each of the three requests subscribes on ioScheduler, so they can run at once. zip waits for
     * all three and fails if any one fails.
     */
    fun getCardWithRecentRequests(): Single<Card> {
        // LocalDate.now() uses the device's default time zone.
        val endDate: LocalDate = LocalDate.now()
        val startDate: LocalDate = endDate.minusDays(10)

        return userRepository.getCachedAuthenticatedUser()
            .flatMap { user ->
                val telradorProductId = user.globalProductId ?: ProductId.APZ
                // A null holder id throws here inside flatMap, so the returned Single fails with a
                // NullPointerException.
                val globalHolderId = user.globalHolderId!!
                val card = cardAPI.getCard(globalHolderId).firstOrError()
                    .subscribeOn(ioScheduler)
                val cardRequest = cardAPI.getCardRequests(
                    globalHolderId,
                    startDate,
                    endDate,
                    null
                ).firstOrError().subscribeOn(ioScheduler)
                val employee = employeeAPI.getEmployee(user.employeeId)
                    .subscribeOn(ioScheduler)
                // CardFactory gets the resolved product id, never null, to build the card from the
                // three results.
                Single.zip(card, cardRequest, employee, CardFactory(telradorProductId))
            }.subscribeOn(ioScheduler)
    }


    /**
     * The card with its recent requests, the employee's voucher rights (Liberté+,
     * rematerialization) and the Bimpli Plus payment of the meal account kept in the cache.
     */
    /** The meal card for the cards tab's pager, read as the card's page reads it. */
    fun observeCards(): Single<Card> = getCardWithRecentRequests()

    fun getCardWithRights(): Single<Card> =
        Single.zip(
            getCardWithRecentRequests(),
            voucherRepository.getVouchers(),
            accountRepository.fetchAccount(ProductId.APZ).firstOrError()
        ) { card, rights, account ->
            card.apply {
                supplementaryPaymentId = account.supplementaryPaymentId
                hasLibertePlus = rights.hasLibertePlus()
                hasRematerialization = rights.hasRematerialization()
            }
        }.subscribeOn(ioScheduler)

    /**
     * Get cached holder id
     *
     * @return holder id
     */
    fun getCachedHolderId(): Single<String> =
        userRepository.getCachedAuthenticatedUser().flatMap { HolderIdMapper(it) }

    /** The cached holder's id, which the PIN letter's request starts from. */
    fun startSession(): Single<String> = getCachedHolderId()

    /** The scheduler that the requests run on. */
    val scheduler: Scheduler get() = ioScheduler

    /**
     * Requests the unblocking of the card of the cached holder, then gets the card
     * combined with its recent requests.
     *
     * @return current card
     */

    fun getCardByCachedHolder(): Single<Card> =
        getCachedHolderId()
            .flatMapCompletable { holderId -> cardAPI.requestCardUnblocking(holderId) }
            .andThen(this.getCardWithRecentRequests())
            .subscribeOn(ioScheduler)

    /**
     * The buffer holds at least DEFAULT_BUFFER_SIZE bytes. If available() reports 300, the
     * capacity is 8192.
     */
    fun readPrivateKey(assetManager: AssetManager): ByteArray {
        assetManager.open("apiBapiPrivateKeyProd.der").use { inputStream ->
            val out = ByteArrayOutputStream(
                max(
                    DEFAULT_BUFFER_SIZE,
                    inputStream.available()
                )
            )
            val buf = ByteArray(DEFAULT_BUFFER_SIZE)
            // read returns -1 at end of stream. Every chunk read before that is appended in order.
            var cnt = inputStream.read(buf)
            while (cnt >= 0) {
                out.write(buf, 0, cnt)
                cnt = inputStream.read(buf)
            }
            return out.toByteArray()
        }
    }

    /**
     * Single.just rejects null, so a user with no global holder id fails here.
     */
    private object HolderIdMapper : (User) -> Single<String> {
        override fun invoke(user: User): Single<String> = Single.just(user.globalHolderId)
    }

    class CardFormatException : RuntimeException("Card invalid format")

    companion object {
        /**
         * Decrypts a Base64 encoded RSA cryptogram with a PKCS#8 private key
         *
         * @param innerCriptogram Base64 encoded cryptogram
         * @param privateKeyBytes PKCS#8 encoded private key
         * @return decrypted bytes
         */
        fun decryptWithPrivateKey(innerCriptogram: String, privateKeyBytes: ByteArray): ByteArray {
            // The key bytes must be PKCS#8 encoded, or generatePrivate throws.
            val keySpec = PKCS8EncodedKeySpec(privateKeyBytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            val myPrivateKey = keyFactory.generatePrivate(keySpec)
            // With PKCS#1 padding, the decoded input must be exactly one RSA block. Bad padding
            // throws on doFinal.
            val cipher = Cipher.getInstance("RSA/None/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, myPrivateKey)
            // Base64.DEFAULT decoding accepts line breaks in the input. Malformed Base64 throws
            // before decryption.
            return cipher.doFinal(Base64.decode(innerCriptogram.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT))
        }
    }
}

/** The PIN letter's request, answered once it is taken. */
fun CardApi.reissuePinCode(holderId: String, body: ReissuePinCodeRequestBody): Single<Unit> =
    requestPinCodeReissue(holderId, body).toSingleDefault(Unit)

/** The card's number, encrypted by the holder API. */
fun CardApi.getCardNumbers(holderId: String): Single<TelradorNumbersCardRequest> = getEncryptedCardNumber(holderId).firstOrError()

/** The card's security code, encrypted by the holder API. */
fun CardApi.getCardCvv(holderId: String): Single<TelradorCvvRequest> = getCvvCode(holderId).firstOrError()
