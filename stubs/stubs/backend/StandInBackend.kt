// Stand-in for the app's backend, which can't be had here: an HTTPS server on 127.0.0.1 that
// serves the paths of the app's Retrofit interfaces and the sign-in endpoints it calls. It answers
// from its own state, seeded from seed.json: a read returns what the state holds at the path, a
// write (POST, PUT, PATCH, DELETE) changes it. Sign-in is not rebuilt: the token endpoint hands out
// tokens for any code, and the API calls check that a token it handed out is sent. The start
// command and the tests start it; assets/koin.properties points the app's base URLs at it.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.KeyStore
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class StandInBackend private constructor(private val server: HttpsServer) {

    /** One request as the server received it. */
    data class Call(val method: String, val path: String, val authorization: String?, val body: String)

    /** The state: a JSON document per path ("api/user/v1/users/me"). */
    val state = ConcurrentHashMap<String, JsonElement>()

    /** Every request received, in order. */
    val calls = CopyOnWriteArrayList<Call>()

    /** Lifetime in seconds of the user tokens that the token endpoint hands out next. */
    @Volatile
    var tokenLifetimeSeconds = 3600L

    private val accessTokens = ConcurrentHashMap<String, Long>()
    private val refreshTokens = ConcurrentHashMap.newKeySet<String>()
    private val providerTokens = ConcurrentHashMap<String, String>()
    /** The app's return address of each supplementary payment's card form. */
    private val cardReturns = ConcurrentHashMap<String, String>()

    val baseUrl get() = "https://127.0.0.1:$PORT/"

    fun reset() {
        state.clear()
        val seed = JsonParser.parseString(resource("seed.json").toString(StandardCharsets.UTF_8)).asJsonObject
        for ((path, document) in seed.entrySet()) state[path] = document
        calls.clear()
        accessTokens.clear()
        refreshTokens.clear()
        providerTokens.clear()
        tokenLifetimeSeconds = 3600L
    }

    /** A user token as the token endpoint would hand it out, for a test's signed-in state. */
    fun issueTokens(idTokenAudience: String? = CLIENT_ID): JsonObject {
        val access = "at-" + UUID.randomUUID()
        val refresh = "rt-" + UUID.randomUUID()
        accessTokens[access] = System.currentTimeMillis() + tokenLifetimeSeconds * 1000
        refreshTokens += refresh
        return JsonObject().apply {
            addProperty("access_token", access)
            addProperty("token_type", "Bearer")
            addProperty("expires_in", tokenLifetimeSeconds)
            addProperty("refresh_token", refresh)
            // A renewal keeps the ID token it was first given.
            idTokenAudience?.let { addProperty("id_token", idToken(it)) }
        }
    }

    /**
     * The signed-in user's OpenID Connect ID token, unsigned ("alg": "none"): its subject is the
     * user's id, its audience the client that asked for it.
     */
    private fun idToken(audience: String): String {
        val now = System.currentTimeMillis() / 1000
        val claims = JsonObject().apply {
            addProperty("iss", baseUrl + "api/oauth/")
            addProperty("sub", state["api/user/v1/users/me"]?.asJsonObject?.get("id")?.asString)
            addProperty("aud", audience)
            addProperty("iat", now)
            addProperty("exp", now + tokenLifetimeSeconds)
        }
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return listOf("{\"alg\":\"none\"}", claims.toString())
            .joinToString(".", postfix = ".") { encoder.encodeToString(it.toByteArray(StandardCharsets.UTF_8)) }
    }

    private fun validUserToken(authorization: String?): Boolean {
        val token = authorization?.removePrefix("Bearer ") ?: return false
        val expiry = accessTokens[token] ?: return false
        return System.currentTimeMillis() < expiry
    }

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path.trimStart('/').trimEnd('/')
        val authorization = exchange.requestHeaders.getFirst("Authorization")
        val body = exchange.requestBody.readBytes().toString(StandardCharsets.UTF_8)
        calls += Call(method, path, authorization, body)
        if (method == "GET" && VOUCHER_DOCUMENT.matches(path) && authorization?.removePrefix("Bearer ") in providerTokens.keys) {
            purchaseVoucher(VOUCHER_DOCUMENT.matchEntire(path)!!.groupValues[1])?.let { return sendPdf(exchange, voucherDocument(it)) }
        }
        val (status, answer) = try {
            when {
                path == "api/oauth/token" -> token(form(body))
                path == "api/oauth/revoke" -> revoke(form(body))
                method == "GET" && path == "geo/search" -> geoSearch(form(exchange.requestURI.rawQuery.orEmpty()))
                path.startsWith("payment-provider/") -> paymentProvider(method, path, form(body))
                path.startsWith("CADO/") ->
                    if (authorization?.removePrefix("Bearer ") !in providerTokens.keys) 401 to error("invalid provider token")
                    else if (method == "PATCH" && PURCHASE_VOUCHER.matches(path)) usedVoucher(PURCHASE_VOUCHER.matchEntire(path)!!.groupValues[1], body)
                    else if (method == "GET" && CADO_CARD.matches(path)) cadoCard(CADO_CARD.matchEntire(path)!!.groupValues[1])
                    else document(method, path, body)
                method == "POST" && OFFERS_SEARCH.matches(path) -> offersSearch(form(JsonParser.parseString(body).asJsonObject.get("params").asString))
                !validUserToken(authorization) -> 401 to error("invalid token")
                method == "PUT" && PROVIDER_TOKEN.matches(path) -> providerToken(path, body)
                path == "api/user/v1/users/me/logoutSso" -> logout(authorization!!)
                method == "GET" && APPLICATION_CONTRIBUTIONS.matches(path) -> contributions(path, exchange.requestURI.rawQuery)
                method == "POST" && CARD_BLOCKING.matches(path) -> cardBlocking(path, body)
                method == "GET" && CARD_SECRET.matches(path) -> cardSecret(path)
                method == "GET" && PIN_CODE.matches(path) -> pinCode(path)
                method == "POST" && PIN_CODE_REISSUE.matches(path) -> pinCodeReissue(path, body)
                method == "POST" && PHYSICAL_CARD.matches(path) -> physicalCard(path, body)
                method == "POST" && WALLET_PAYLOAD.matches(path) -> walletPayload(path, body)
                method == "GET" && CGU_LATEST.matches(path) -> cguLatest(path)
                method == "POST" && CGU_ACCEPTANCES.matches(path) -> document(method, path, JsonParser.parseString(body).asJsonObject
                    .apply { addProperty("acceptedAt", java.time.LocalDateTime.now().toString()) }.toString())
                method == "PATCH" && path == "api/user/v1/users/me/identityAndContacts" -> userContacts(body)
                method == "PATCH" && EMPLOYEE.matches(path) -> userContacts(body, path)
                method == "PUT" && EMPLOYEE_OPTIN.matches(path) -> choice(path, body, "optins", "agreement")
                method == "PUT" && EMPLOYEE_OPTION.matches(path) -> choice(path, body, "items", "isSubscribed")
                method == "POST" && SUPPLEMENTARY_OPENING.matches(path) -> supplementaryOpening(path)
                method == "PUT" && SUPPLEMENTARY_CARD.matches(path) -> supplementaryCardForm(path, body)
                method == "POST" && path == "api/employee/v1/bankDetailsVerificationRequests/verify" -> verifyBankDetails(body)
                method == "POST" && SUPPLEMENTARY_REFUND.matches(path) -> supplementaryRefund(path, body)
                method == "PATCH" && SUPPLEMENTARY_PAYMENT.matches(path) -> supplementaryUpdate(path, body)
                method == "PATCH" && ALLOCATION_RATE.matches(path) -> allocationRate(path, body)
                method == "POST" && SWAP_REQUEST.matches(path) -> swapRequest(path, body)
                method == "POST" && DONATION_REQUEST.matches(path) -> donationRequest(path, body)
                method == "POST" && ADVANCE_PAYMENT.matches(path) -> advancePayment(path, body)
                method == "GET" && path == "api/holder/v1/holders" -> cardHolders(form(exchange.requestURI.rawQuery.orEmpty()))
                method == "POST" && path == "api/holder/v1/balanceTransfers" -> balanceTransfer(body)
                method == "GET" && path == "api/referential/v1/cities" -> cities(exchange.requestURI.rawQuery)
                method == "GET" && path == "api/merchant/v1/merchants" -> merchants(form(exchange.requestURI.rawQuery.orEmpty()))
                path.startsWith("EXT/jalvilia") -> recipes(method, path, exchange.requestURI.rawQuery, body)
                method == "PUT" && path == FAVORITE_RECIPES -> favoriteRecipe(JsonParser.parseString(body).asJsonObject, null)
                method == "DELETE" && path.startsWith("$FAVORITE_RECIPES/") -> favoriteRecipe(null, path.substringAfterLast('/').toInt())
                method == "PATCH" && CARD.matches(path) && state[path]?.asJsonObject?.get("status")?.asString == "BLOCKED" ->
                    409 to error("the card is blocked for good")
                else -> document(method, path, body)
            }
        } catch (e: Exception) {
            400 to error(e.toString())
        }
        if (status == 303) exchange.responseHeaders.add("Location", answer!!.asJsonObject.get("location").asString)
        val bytes = if (answer == null || status == 303) ByteArray(0) else GSON.toJson(answer).toByteArray(StandardCharsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun token(params: Map<String, String>): Pair<Int, JsonElement?> = when (params["grant_type"]) {
        "authorization_code" -> if (params["code"].isNullOrEmpty()) 400 to error("invalid_grant") else 200 to issueTokens(params["client_id"] ?: CLIENT_ID)
        "refresh_token" ->
            if (refreshTokens.remove(params["refresh_token"])) 200 to issueTokens(null)
            else 400 to JsonObject().apply { addProperty("error", "invalid_grant") }
        else -> 400 to JsonObject().apply { addProperty("error", "unsupported_grant_type") }
    }

    private fun revoke(params: Map<String, String>): Pair<Int, JsonElement?> {
        val token = params["token"]
        accessTokens.remove(token)
        refreshTokens.remove(token)
        return 200 to null
    }

    private fun logout(authorization: String): Pair<Int, JsonElement?> {
        accessTokens.remove(authorization.removePrefix("Bearer "))
        providerTokens.clear()
        return 204 to null
    }

    /** Hands out a provider's token and keeps it as the provider's external user. */
    private fun providerToken(path: String, body: String): Pair<Int, JsonElement?> {
        val providerId = PROVIDER_TOKEN.matchEntire(path)!!.groupValues[1]
        val profileType = JsonParser.parseString(body).asJsonObject.get("profileType")?.asString
        // A page asked for (targetPage) is answered with its address on the provider's site, signed in with the token
        val targetPage = JsonParser.parseString(body).asJsonObject.get("targetPage")?.asString
        // A provider that the user doesn't hold gives no token
        val provider = state["api/equipment/v1/users/me/providerEquipments"]?.asJsonObject?.getAsJsonArray("items")
            ?.map { it.asJsonObject }?.firstOrNull { it.get("id")?.asString == providerId }
            ?: return 404 to error("no provider $providerId")
        val token = "pt-" + UUID.randomUUID()
        providerTokens[token] = providerId
        // The token's id is the user's id at the provider, as its equipments give it
        val externalUserId = provider.getAsJsonObject("externalUser")?.get("id")?.asString ?: providerId
        // The CESU site's address signed in with the token, for a provider with CESU equipment
        val cesuSite = provider.getAsJsonArray("equipments")?.map { it.asJsonObject }
            ?.firstOrNull { it.get("id")?.asString == "CES" }?.get("url")?.asString
        val site = provider.getAsJsonArray("equipments")?.firstOrNull()?.asJsonObject?.get("url")?.asString
        val information = JsonObject().apply {
            addProperty("access_token", if (targetPage != null && site != null) "$site/$targetPage#token=$token" else token)
            addProperty("id", externalUserId)
            addProperty("profileType", profileType)
            addProperty("tokenDate", java.time.OffsetDateTime.now().toString())
            addProperty("validityPeriodToken", 3600)
            if (cesuSite != null) add("equipmentsTokens", JsonArray().apply {
                add(JsonObject().apply { addProperty("id", "CESU"); addProperty("access_token", "$cesuSite/sso#token=$token") })
            })
        }
        return 200 to information
    }

    /**
     * The application's contributions of the query's type and screen; those that a user has
     * posted as seen (users/{id}/dynamicContributions) are seen.
     */
    private fun contributions(path: String, query: String?): Pair<Int, JsonElement?> {
        val params = form(query ?: "")
        val items = state[path]?.asJsonObject?.getAsJsonArray("items") ?: return 404 to error("not found: $path")
        val seen = state.filterKeys { USER_CONTRIBUTIONS.matches(it) }.values
            .flatMap { if (it.isJsonArray) it.asJsonArray.toList() else listOf(it) }
            .mapNotNull { it.asJsonObject.get("contributionId")?.asString }.toSet()
        val answer = JsonArray()
        items.map { it.asJsonObject.deepCopy() }
            .filter { item -> listOf("type", "screen").all { params[it] == null || item.get(it)?.asString == params[it] } }
            .forEach {
                it.addProperty("seen", it.get("seen")?.asBoolean == true || it.get("id").asString in seen)
                answer.add(it)
            }
        return 200 to JsonObject().apply { add("items", answer) }
    }

    /**
     * The works council's offers (cse/offers), searched as the hosted search service answers: the
     * filter keeps the offers of the listed types ("typeContent:A OR typeContent:B", none: all),
     * then the page of hitsPerPage offers, with their count; responseFields limits the answer.
     */
    private fun offersSearch(params: Map<String, String>): Pair<Int, JsonElement?> {
        val types = params["filters"].orEmpty().split(" OR ").filter { it.isNotBlank() }
            .map { it.substringAfter("typeContent:").uppercase() }
        val offers = state["cse/offers"]!!.asJsonArray.map { it.asJsonObject }
            .filter { types.isEmpty() || it.get("typeContent").asString.uppercase() in types }
        val size = params["hitsPerPage"]!!.toInt()
        val page = params["page"]!!.toInt()
        val answer = JsonObject().apply {
            add("hits", JsonArray().apply { offers.drop(page * size).take(size).forEach(::add) })
            addProperty("nbHits", offers.size)
            addProperty("page", page)
            addProperty("hitsPerPage", size)
        }
        val fields = params["responseFields"]?.let { JsonParser.parseString(it).asJsonArray.map { field -> field.asString } }
        return 200 to (fields?.let { JsonObject().apply { it.forEach { field -> add(field, answer.get(field)) } } } ?: answer)
    }

    /**
     * A card's blocking or unblocking request: a temporary block disables the card until it is
     * unblocked, any other reason blocks it for good; only a disabled card can be unblocked.
     */
    private fun cardBlocking(path: String, body: String): Pair<Int, JsonElement?> {
        val (cardPath, request) = CARD_BLOCKING.matchEntire(path)!!.destructured
        val card = state[cardPath]?.asJsonObject ?: return 404 to error("not found: $cardPath")
        val status = card.get("status").asString
        if (request == "cardUnblockingRequests") {
            if (status != "DISABLED") return 409 to error("the card is not blocked for a while")
            card.addProperty("status", "ACTIVATED")
        } else {
            if (!card.get("canBeBlocked").asBoolean) return 409 to error("the card can't be blocked")
            val temporary = JsonParser.parseString(body).asJsonObject.get("reasonId")?.asString == "TEMPORARY"
            card.addProperty("status", if (temporary) "DISABLED" else "BLOCKED")
            card.addProperty("canBeBlocked", temporary)
        }
        card.addProperty("canBeUnblocked", card.get("status").asString == "DISABLED")
        return document("POST", path, body)
    }

    /**
     * The card's number (hexadecimal) or security code (Base64 of {"cvx2": ...}), each encrypted
     * with the public key that matches the app's private key (RSA, PKCS#1 padding).
     */
    private fun cardSecret(path: String): Pair<Int, JsonElement?> {
        val (cardPath, secret) = CARD_SECRET.matchEntire(path)!!.destructured
        val card = state[cardPath]?.asJsonObject ?: return 404 to error("not found: $cardPath")
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(resource("cardKey.der")))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        return 200 to JsonObject().apply {
            if (secret == "encryptedCardNumber") {
                val encrypted = cipher.doFinal(card.get("cardNumber").asString.toByteArray(StandardCharsets.UTF_8))
                addProperty("encryptedCardNumber", encrypted.joinToString("") { "%02x".format(it) })
            } else {
                val cvv = JsonObject().apply { add("cvx2", card.get("cvx2")) }.toString()
                addProperty("cvvBlock", Base64.getEncoder().encodeToString(cipher.doFinal(cvv.toByteArray(StandardCharsets.UTF_8))))
            }
        }
    }

    /**
     * The card's PIN, as the holder API sends it: an ISO 9564 format-0 PIN block (the PIN xored
     * with twelve digits of the card's number), encrypted with a triple-DES session key (CBC, zero
     * IV); the session key encrypted with a transport key (ECB); the transport key, behind "0000",
     * the twelve digits and "9999", encrypted with the app's public key (RSA, PKCS#1 padding).
     */
    private fun pinCode(path: String): Pair<Int, JsonElement?> {
        val card = state[PIN_CODE.matchEntire(path)!!.groupValues[1]]?.asJsonObject ?: return 404 to error("not found: $path")
        val digits = card.get("cardNumber").asString.let { it.substring(it.length - 13, it.length - 1) }
        val random = java.security.SecureRandom()
        val transportKey = ByteArray(16).also(random::nextBytes)
        val sessionKey = ByteArray(24).also(random::nextBytes)
        val pinBlock = hex("04" + card.get("pinCode").asString + "FFFFFFFFFF")
        val panBlock = hex("0000$digits")
        val clearBlock = ByteArray(8) { (pinBlock[it].toInt() xor panBlock[it].toInt()).toByte() }
        fun tdes(mode: String, key: ByteArray, data: ByteArray) = Cipher.getInstance("DESede/$mode/NoPadding").run {
            // Two-key triple DES: the first key comes again as the third.
            val fullKey = if (key.size == 16) key + key.copyOf(8) else key
            val spec = javax.crypto.spec.SecretKeySpec(fullKey, "DESede")
            if (mode == "CBC") init(Cipher.ENCRYPT_MODE, spec, javax.crypto.spec.IvParameterSpec(ByteArray(8)))
            else init(Cipher.ENCRYPT_MODE, spec)
            doFinal(data)
        }
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply {
            init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(resource("cardKey.der"))))
        }
        val base64 = Base64.getEncoder()
        return 200 to JsonObject().apply {
            addProperty("pinCode", base64.encodeToString(tdes("CBC", sessionKey, clearBlock)))
            addProperty("ktaKey", base64.encodeToString(tdes("ECB", transportKey, sessionKey)))
            addProperty("ktkKey", base64.encodeToString(rsa.doFinal(hex("0000${digits}9999") + transportKey)))
        }
    }

    /** A PIN reissue request: kept, and listed among the card's recent requests. */
    private fun pinCodeReissue(path: String, body: String): Pair<Int, JsonElement?> {
        if (!addCardRequest(PIN_CODE_REISSUE.matchEntire(path)!!.groupValues[1], "PIN_CODE_REISSUE")) return 404 to error("not found: $path")
        return document("POST", path, body)
    }

    /**
     * A physical card ordered for a materializable e-card: the card is being made, its request
     * listed among the card's recent requests; any other card refuses it.
     */
    private fun physicalCard(path: String, body: String): Pair<Int, JsonElement?> {
        val cardPath = PHYSICAL_CARD.matchEntire(path)!!.groupValues[1] + "/cards/main"
        val card = state[cardPath]?.asJsonObject ?: return 404 to error("not found: $cardPath")
        if (!card.get("isVirtualCard").asBoolean || card.get("isMaterializable")?.takeIf { !it.isJsonNull }?.asBoolean != true)
            return 409 to error("the card can't be made physical")
        if (JsonParser.parseString(body).asJsonObject.get("address")?.isJsonObject != true) return 400 to error("no address")
        card.addProperty("status", "MANUFACTURING_ASKED")
        addCardRequest(cardPath, "MATERIALIZATION")
        return document("POST", path, body)
    }

    /**
     * The card's opaque payment card (OPC) for a wallet account and device: the card's number,
     * expiry and both ids, Base64-encoded, for the wallet alone to read. A card blocked for good
     * or for a while is refused, and so is a request without either id.
     */
    private fun walletPayload(path: String, body: String): Pair<Int, JsonElement?> {
        val card = state[WALLET_PAYLOAD.matchEntire(path)!!.groupValues[1] + "/cards/main"]?.asJsonObject
            ?: return 404 to error("not found: $path")
        val sent = JsonParser.parseString(body).asJsonObject
        val ids = listOf("clientWalletAccountID", "clientDeviceID").map { sent.get(it)?.takeIf { id -> !id.isJsonNull }?.asString.orEmpty() }
        if (ids.any { it.isBlank() }) return 400 to error("a wallet account and a device are needed")
        if (card.get("status").asString in setOf("BLOCKED", "DISABLED")) return 409 to error("the card can't go in a wallet")
        val opc = JsonObject().apply {
            add("cardNumber", card.get("cardNumber"))
            add("expirationDate", card.get("expirationDate"))
            addProperty("walletAccountId", ids[0])
            addProperty("deviceId", ids[1])
        }
        return 200 to JsonObject().apply { addProperty("googleToken", Base64.getEncoder().encodeToString(opc.toString().toByteArray(StandardCharsets.UTF_8))) }
    }

    /**
     * The terms that a user has accepted, the latest acceptance of each version: its terms' type
     * (the version itself for terms the stand-in doesn't publish), to be accepted again when those
     * terms were published after it.
     */
    private fun cguLatest(path: String): Pair<Int, JsonElement?> {
        val acceptances = state[CGU_LATEST.matchEntire(path)!!.groupValues[1]]?.asJsonArray ?: JsonArray()
        val terms = state["api/user/v1/termsAndConditions"]?.asJsonObject?.getAsJsonArray("items")
            ?.map { it.asJsonObject }?.associateBy { it.get("version").asString }.orEmpty()
        val items = JsonArray()
        acceptances.map { it.asJsonObject }.associateBy { it.get("version")?.asString }.values.forEach { accepted ->
            val published = terms[accepted.get("version")?.asString]
            items.add(JsonObject().apply {
                add("applicationId", accepted.get("applicationId"))
                add("profileType", accepted.get("profileType"))
                add("type", published?.get("type") ?: accepted.get("version"))
                addProperty("toBeReaccepted", published != null && accepted.has("acceptedAt") &&
                    published.get("publishedAt").asString > accepted.get("acceptedAt").asString)
            })
        }
        return 200 to JsonObject().apply { add("items", items) }
    }

    /** Lists a pending request of the type among the card's recent requests; false without a card. */
    private fun addCardRequest(cardPath: String, type: String): Boolean {
        val items = state["$cardPath/cardRequests"]?.asJsonObject?.getAsJsonArray("items") ?: return false
        items.add(JsonObject().apply {
            addProperty("id", items.size() + 1)
            addProperty("creationDate", java.time.LocalDate.now().toString())
            addProperty("status", "PENDING")
            addProperty("type", type)
            add("treatmentDate", JsonNull.INSTANCE)
        })
        return true
    }

    /**
     * Merges the sent contacts by their id into the user's or an employee's (a null value removes
     * one), and sets the other fields sent.
     */
    private fun userContacts(body: String, path: String = "api/user/v1/users/me"): Pair<Int, JsonElement?> {
        val document = state[path]?.asJsonObject ?: return 404 to error("not found: $path")
        val contacts = document.getAsJsonArray("contacts")
        val sentBody = JsonParser.parseString(body).asJsonObject
        for (sent in sentBody.getAsJsonArray("contacts")) {
            val id = sent.asJsonObject.get("id").asString
            contacts.removeAll { it.asJsonObject.get("id").asString == id }
            if (sent.asJsonObject.get("value")?.isJsonNull == false) contacts.add(sent)
        }
        for ((key, value) in sentBody.entrySet()) if (key != "contacts") document.add(key, value)
        return 204 to null
    }

    /** The user's holder of the product. */
    private fun holderOf(productId: String): JsonObject? = state["api/user/v1/users/me"]!!.asJsonObject.getAsJsonArray("holders")
        .map { it.asJsonObject }.firstOrNull { it.get("productId").asString == productId }

    /**
     * Opens a supplementary payment for the user's holder of the product: the payment, active with
     * no card and no amount yet, its monthly limit the offer's (the state at the opening's path),
     * all of it left this month, and its account beside the holder's others.
     */
    private fun supplementaryOpening(path: String): Pair<Int, JsonElement?> {
        val productId = SUPPLEMENTARY_OPENING.matchEntire(path)!!.groupValues[1]
        val holder = holderOf(productId) ?: return 404 to error("no holder of $productId")
        val holderAccounts = state["api/holder/v1/holders/${holder.get("id").asString}/accounts"]!!.asJsonObject
        val accounts = holderAccounts.getAsJsonArray("items")
        if (accounts.any { it.asJsonObject.get("type").asString == "SUPPLEMENTARY" }) return 409 to error("already opened")
        val id = "SP-" + UUID.randomUUID().toString().take(8)
        fun amount(value: Double) = JsonObject().apply { addProperty("amount", value); addProperty("currency", "EUR") }
        state["api/supplementaryPayment/v1/supplementaryPayments/$id"] = JsonObject().apply {
            add("cards", JsonArray())
            listOf("transactionPaymentLimit", "balance").forEach { add(it, amount(0.0)) }
            val monthlyPaymentLimit = state[path]?.asJsonObject?.get("monthlyPaymentLimit") ?: amount(0.0)
            listOf("monthlyPaymentLimit", "currentMonthAvailableBalance").forEach { add(it, monthlyPaymentLimit.deepCopy()) }
            addProperty("status", "ACTIVE")
            addProperty("accountDeletionEligible", true)
        }
        accounts.add(JsonObject().apply { addProperty("type", "SUPPLEMENTARY"); addProperty("id", id); add("realTimeBalance", amount(0.0)) })
        holderAccounts.getAsJsonObject("additionalInformation").add("totalSpendingAvailableSuplementary", amount(0.0))
        return 201 to JsonObject().apply { addProperty("id", id) }
    }

    /**
     * Bank details are valid when the IBAN's check digits are right (ISO 13616's mod 97) and its bank
     * is one of the stand-in's banks (the four or five characters after the check digits).
     */
    private fun verifyBankDetails(body: String): Pair<Int, JsonElement?> {
        val iban = JsonParser.parseString(body).asJsonObject.getAsJsonObject("bankDetails").get("iban").asString
            .replace(" ", "").uppercase()
        val digits = (iban.drop(4) + iban.take(4)).map { if (it.isLetter()) (it - 'A' + 10).toString() else it.toString() }.joinToString("")
        val reason = when {
            iban.length < 15 || !digits.all { it.isDigit() } || java.math.BigInteger(digits).mod(java.math.BigInteger.valueOf(97)).toInt() != 1 -> "INVALID_IBAN"
            BANKS.none { iban.startsWith(it, startIndex = 4) } -> "UNKNOWN_BANK"
            else -> null
        }
        return 200 to JsonObject().apply { addProperty("isValid", reason == null); addProperty("reason", reason) }
    }

    /** Closes a supplementary payment: its refund to the sent bank details is kept, and the payment is CLOSED. */
    private fun supplementaryRefund(path: String, body: String): Pair<Int, JsonElement?> {
        val payment = state[path.substringBeforeLast("/refunds")]?.asJsonObject ?: return 404 to error("not found: $path")
        if (payment.get("status").asString == "CLOSED") return 409 to error("already closed")
        state[path] = JsonParser.parseString(body).asJsonObject.apply { add("amount", payment.get("currentMonthAvailableBalance")) }
        payment.addProperty("status", "CLOSED")
        return 204 to null
    }

    /**
     * A manual exchange of last year's vouchers: the product's swap right must be available and the
     * amount at most last year's balance of the user's holder of the product; the right is then used.
     */
    private fun swapRequest(path: String, body: String): Pair<Int, JsonElement?> {
        val productId = SWAP_REQUEST.matchEntire(path)!!.groupValues[1]
        val right = state[path.substringBeforeLast('/') + "/voucherRights"]?.asJsonObject?.getAsJsonArray("items")
            ?.map { it.asJsonObject }?.firstOrNull { it.get("id").asString == "VOUCHER_SWAP" && it.get("status").asString == "AVAILABLE" }
            ?: return 409 to error("no swap right available")
        val holder = holderOf(productId) ?: return 404 to error("no holder of $productId")
        val lastYear = (java.time.LocalDate.now().year - 1).toString()
        val balance = state["api/holder/v1/holders/${holder.get("id").asString}/accounts"]!!.asJsonObject.getAsJsonArray("items")
            .map { it.asJsonObject }.firstOrNull { it.get("id").asString == lastYear }
            ?.getAsJsonObject("realTimeBalance")?.get("amount")?.asDouble ?: 0.0
        val amount = JsonParser.parseString(body).asJsonObject.getAsJsonObject("amount").get("amount").asDouble
        if (amount <= 0 || amount > balance) return 400 to error("amount $amount out of 0 to $balance")
        right.addProperty("status", "ALREADY_USED")
        return document("POST", path, body)
    }

    /**
     * A salary advance: at most the advance-payment user's balance, which it lowers; the advance is
     * kept among the user's advances.
     */
    private fun advancePayment(path: String, body: String): Pair<Int, JsonElement?> {
        val balance = state[path.substringBeforeLast('/') + "/balance"]?.asJsonObject ?: return 404 to error("no advance account")
        val amount = JsonParser.parseString(body).asJsonObject.getAsJsonObject("amountWithoutFee").get("amount").asDouble
        val available = balance.get("amount").asDouble
        if (amount <= 0 || amount > available) return 422 to error("amount $amount out of 0 to $available")
        balance.addProperty("amount", available - amount)
        return document("POST", path, body)
    }

    /**
     * A donation to one of the product's charities: at most the balance of the user's holder of the
     * product, which it lowers; a tax receipt needs a postal address. It joins the employee's
     * donations of the product.
     */
    private fun donationRequest(path: String, body: String): Pair<Int, JsonElement?> {
        val (employeeId, productId) = DONATION_REQUEST.matchEntire(path)!!.destructured
        val request = JsonParser.parseString(body).asJsonObject
        val associationId = request.get("associationId").asString
        state["api/charity/v1/charities"]!!.asJsonObject.getAsJsonArray("items").map { it.asJsonObject }
            .firstOrNull { it.get("id").asString == associationId && it.get("productId").asString == productId }
            ?: return 404 to error("no charity $associationId of $productId")
        if (request.get("receiveCertificate").asBoolean && request.get("address")?.isJsonObject != true)
            return 400 to error("a tax receipt needs a postal address")
        val holder = holderOf(productId) ?: return 404 to error("no holder of $productId")
        val account = state["api/holder/v1/holders/${holder.get("id").asString}/accounts"]!!.asJsonObject
        val totals = account.getAsJsonObject("additionalInformation")
        val balance = totals.getAsJsonObject("totalSpendingAvailable").get("amount").asDouble
        val amount = request.getAsJsonObject("amount").get("amount").asDouble
        if (amount <= 0 || amount > balance) return 400 to error("amount $amount out of 0 to $balance")
        val lower = { o: JsonObject -> o.addProperty("amount", o.get("amount").asDouble - amount) }
        listOf("totalSpendingAvailable", "totalSpendingAvailableVintage").forEach { totals.getAsJsonObject(it)?.let(lower) }
        account.getAsJsonArray("items").map { it.asJsonObject }
            .firstOrNull { it.get("id").asString == java.time.LocalDate.now().year.toString() }
            ?.getAsJsonObject("realTimeBalance")?.let(lower)
        val donations = state.getOrPut("api/employee/v1/employees/$employeeId/products/$productId/donations") {
            JsonObject().apply { add("items", JsonArray()) }
        }
        donations.asJsonObject.getAsJsonArray("items").add(JsonObject().apply {
            add("amount", request.get("amount"))
            addProperty("dateTime", java.time.LocalDateTime.now().withNano(0).toString())
            addProperty("associationId", associationId.toInt())
        })
        return 201 to null
    }

    /** The holders whose main card has the number and expires in the month of the date given. */
    private fun cardHolders(query: Map<String, String>): Pair<Int, JsonElement?> {
        val number = query["cardNumber"] ?: return 400 to error("no card number")
        val month = query["expirationDate"]?.take(7) ?: return 400 to error("no expiration date")
        val items = JsonArray()
        for ((key, card) in state) {
            val holderId = CARD.matchEntire(key)?.let { key.split('/')[4] } ?: continue
            val sameCard = card.asJsonObject.get("cardNumber")?.asString == number &&
                card.asJsonObject.get("expirationDate")?.asString?.take(7) == month
            if (sameCard) items.add(JsonObject().apply { addProperty("id", holderId) })
        }
        return 200 to JsonObject().apply { add("items", items) }
    }

    /**
     * Moves a holder's balance to another of the employee's holders: the target gets the transfer
     * under way among its events.
     */
    private fun balanceTransfer(body: String): Pair<Int, JsonElement?> {
        val sent = JsonParser.parseString(body).asJsonObject
        val source = sent.get("sourceHolderId").asString
        val target = sent.get("targetHolderId").asString
        if (source == target) return 400 to error("a holder's balance can't move to itself")
        val holder = state.filterKeys { it.matches(EMPLOYEE_HOLDERS) }.values
            .flatMap { it.asJsonObject.getAsJsonArray("items").map { item -> item.asJsonObject } }
            .firstOrNull { it.get("id").asString == target } ?: return 404 to error("no holder $target")
        val events = holder.getAsJsonArray("eventElectronicPayement") ?: JsonArray().also { holder.add("eventElectronicPayement", it) }
        events.add(JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("status", "IN_PROGRESS")
            addProperty("type", "TRANSFERT_SOLDE")
            addProperty("sourceHolderId", source)
            addProperty("creationDate", java.time.LocalDate.now().toString())
        })
        return 201 to null
    }

    /** Makes the sent allocation rate the product's active one; the others aren't active any more. */
    private fun allocationRate(path: String, body: String): Pair<Int, JsonElement?> {
        val rates = state[path.substringBeforeLast('/')]?.asJsonObject?.getAsJsonArray("items") ?: return 404 to error("not found: $path")
        val id = path.substringAfterLast('/')
        val chosen = rates.map { it.asJsonObject }.firstOrNull { it.get("id").asString == id } ?: return 404 to error("not found: $path")
        if (!JsonParser.parseString(body).asJsonObject.get("active").asBoolean) return 400 to error("only a rate can be made active")
        rates.forEach { it.asJsonObject.addProperty("active", it === chosen) }
        return 204 to null
    }

    /**
     * A supplementary payment's change, refused (500, with the error's code) while its card can't
     * pay: 101 for an invalid card, 092 for a deactivated one.
     */
    private fun supplementaryUpdate(path: String, body: String): Pair<Int, JsonElement?> {
        val card = state[path]?.asJsonObject?.getAsJsonArray("cards")?.firstOrNull()?.asJsonObject
        val code = when (card?.get("status")?.asString) { "INVALID" -> "101"; "DEACTIVATED" -> "092"; else -> null }
            ?: return document("PATCH", path, body)
        return 500 to JsonObject().apply { add("errors", JsonArray().apply { add(JsonObject().apply { addProperty("code", code) }) }) }
    }

    /** The payment provider's page that registers a supplementary payment's card, and where it returns to. */
    private fun supplementaryCardForm(path: String, body: String): Pair<Int, JsonElement?> {
        val id = SUPPLEMENTARY_CARD.matchEntire(path)!!.groupValues[1]
        if (state["api/supplementaryPayment/v1/supplementaryPayments/$id"] == null) return 404 to error("not found: $path")
        cardReturns[id] = JsonParser.parseString(body).asJsonObject.get("redirectUrl").asString
        return 200 to JsonObject().apply {
            addProperty("id", id)
            addProperty("formUrl", "${baseUrl}payment-provider/cards/$id")
        }
    }

    /**
     * The payment provider's card form: a sent card with a number of 16 digits and an expiry date
     * becomes the payment's valid card, shown masked; the provider then sends the browser back to
     * the app's address with the result's code (0 registered, 13 refused by the bank).
     */
    private fun paymentProvider(method: String, path: String, sent: Map<String, String>): Pair<Int, JsonElement?> {
        val id = path.substringAfterLast('/')
        val returnUrl = cardReturns[id] ?: return 404 to error("no card form for $id")
        if (method != "POST") return 405 to error("method $method")
        val number = sent["number"].orEmpty()
        val expiry = sent["expirationDate"]
        val valid = number.length == 16 && number.all { it.isDigit() } && expiry != null
        if (valid) state["api/supplementaryPayment/v1/supplementaryPayments/$id"]!!.asJsonObject.add("cards", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("id", 1)
                addProperty("expirationDate", expiry)
                addProperty("number", "*".repeat(12) + number.takeLast(4))
                addProperty("status", "VALID")
            })
        })
        return 303 to JsonObject().apply { addProperty("location", "$returnUrl?result=${if (valid) 0 else 13}") }
    }

    /**
     * The cities of a postal code, or those whose name starts with the one asked, from the stand-in's
     * own list; an unknown postal code is a 404.
     */
    private fun cities(query: String?): Pair<Int, JsonElement?> {
        val asked = form(query.orEmpty())
        val postalCode = asked["postalCode"]
        val name = asked["city"]
        val found = JsonArray()
        for (city in state["api/referential/v1/cities"]!!.asJsonObject.getAsJsonArray("items")) {
            val fields = city.asJsonObject
            if (if (name != null) fields.get("city").asString.startsWith(name, ignoreCase = true)
                else fields.get("postalCode").asString == postalCode) found.add(city)
        }
        return if (found.isEmpty && name == null) 404 to error("no city for $postalCode")
        else 200 to JsonObject().apply { add("items", found) }
    }

    /** The address search: the point of the city of that name and postcode, as a GeoJSON feature. */
    private fun geoSearch(asked: Map<String, String>): Pair<Int, JsonElement?> {
        val features = JsonArray()
        for (city in state["api/referential/v1/cities"]!!.asJsonObject.getAsJsonArray("items")) {
            val fields = city.asJsonObject
            if (fields.get("city").asString.equals(asked["q"], ignoreCase = true) && fields.get("postalCode").asString == asked["postcode"]) {
                features.add(JsonObject().apply {
                    add("geometry", JsonObject().apply {
                        add("coordinates", JsonArray().apply { add(fields.get("longitude")); add(fields.get("latitude")) })
                    })
                })
            }
        }
        return 200 to JsonObject().apply { add("features", features) }
    }

    /**
     * The merchants that match every filter given: city, postal code, categories (comma-separated),
     * a part of the name, and the distance in metres from a point, which each merchant then carries.
     */
    private fun merchants(asked: Map<String, String>): Pair<Int, JsonElement?> {
        val latitude = asked["latitude"]?.toDoubleOrNull()
        val longitude = asked["longitude"]?.toDoubleOrNull()
        val categories = asked["category"].orEmpty().split(',').filter { it.isNotEmpty() }
        val found = JsonArray()
        for (merchant in state["api/merchant/v1/merchants"]!!.asJsonObject.getAsJsonArray("items")) {
            val fields = merchant.asJsonObject.deepCopy()
            val address = fields.getAsJsonObject("address")
            val geolocation = fields.getAsJsonObject("geolocation")
            val category = fields.getAsJsonArray("category").map { it.asJsonObject }.first { it.get("type").asString == "NIT" }.get("id").asString
            if (!asked["city"].isNullOrEmpty() && !address.get("city").asString.equals(asked["city"], ignoreCase = true)) continue
            if (!asked["postalCode"].isNullOrEmpty() && address.get("postalCode").asString != asked["postalCode"]) continue
            if (categories.isNotEmpty() && category !in categories) continue
            if (!asked["name"].isNullOrEmpty() && !fields.get("name").asString.contains(asked["name"]!!, ignoreCase = true)) continue
            if (latitude != null && longitude != null) {
                val distance = metres(latitude, longitude, geolocation.get("latitude").asDouble, geolocation.get("longitude").asDouble)
                if (asked["distance"]?.toIntOrNull()?.let { distance > it } == true) continue
                geolocation.addProperty("distance", distance)
            }
            found.add(fields)
        }
        return 200 to JsonObject().apply { add("items", found) }
    }

    /** The distance in metres between two points on the Earth (haversine). */
    private fun metres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }

    /** Reads and writes the document at a path: GET, PUT, PATCH (merge), POST (append), DELETE. */
    /**
     * The recipes' questionnaire: each answer keeps the recipes that its responses list and leads to
     * the question that its first response names; once none follows, the recipes that every answer
     * of the sequence keeps, less the refused ones, at most ten. Reading the first question starts
     * a new sequence.
     */
    private fun recipes(method: String, path: String, query: String?, body: String): Pair<Int, JsonElement?> {
        val questions = state["EXT/jalvilia/questions"]!!.asJsonArray.map { it.asJsonObject }
        val answers = state.getOrPut("EXT/jalvilia/answers") { JsonObject() }.asJsonObject
        val refused = state.getOrPut("EXT/jalvilia/refused") { JsonArray() }.asJsonArray
        fun results() = JsonObject().apply {
            add("nextQuestion", JsonNull.INSTANCE)
            add("results", JsonArray().apply {
                state["EXT/jalvilia/recipes"]!!.asJsonArray.map { it.asJsonObject }
                    .filter { recipe -> recipe.get("id") !in refused && answers.entrySet().all { it.value.asJsonArray.contains(recipe.get("id")) } }
                    .take(10).forEach { recipe ->
                        add(JsonObject().apply {
                            add("recipe", JsonObject().apply {
                                add("id", recipe.get("id"))
                                add("name", recipe.getAsJsonObject("name").get("fr"))
                                add("description", recipe.getAsJsonObject("description").get("fr"))
                                add("images", recipe.get("images"))
                            })
                        })
                    }
            })
        }
        val recipe = RECIPE.matchEntire(path)
        return when {
            method == "GET" && path == "EXT/jalvilia" && query == "initial=true" -> {
                answers.entrySet().clear()
                200 to JsonObject().apply { add("question", questions.first()) }
            }
            method == "POST" && path == "EXT/jalvilia/questions/respond" -> {
                val asked = JsonParser.parseString(body).asJsonObject.getAsJsonObject("question")
                val question = questions.firstOrNull { it.get("id") == asked.get("id") } ?: return 404 to error("no such question")
                val chosen = asked.getAsJsonArray("responses").map { sent ->
                    question.getAsJsonArray("responses").map { it.asJsonObject }.firstOrNull { it.get("id") == sent.asJsonObject.get("id") }
                        ?: return 400 to error("no such response")
                }
                if (chosen.isEmpty()) return 400 to error("no response")
                answers.add(question.get("id").asString, JsonArray().apply { chosen.forEach { addAll(it.getAsJsonArray("recipes")) } })
                val next = chosen.first().get("next").takeUnless { it.isJsonNull }
                if (next == null) 200 to results()
                else 200 to JsonObject().apply {
                    add("nextQuestion", questions.first { it.get("id") == next })
                    add("results", JsonArray())
                }
            }
            method == "GET" && path == "EXT/jalvilia/sequences/results/next" -> 200 to results()
            method == "POST" && recipe != null && recipe.groupValues[2] == "/refuse" -> {
                refused.add(recipe.groupValues[1].toInt())
                204 to null
            }
            method == "GET" && recipe != null && recipe.groupValues[2].isEmpty() ->
                state["EXT/jalvilia/recipes"]!!.asJsonArray.firstOrNull { it.asJsonObject.get("id").asString == recipe.groupValues[1] }
                    ?.let { 200 to it } ?: (404 to error("no such recipe"))
            else -> 404 to error("not found: $path")
        }
    }

    /** Adds or replaces a favourite recipe, or removes the one of that id. */
    private fun favoriteRecipe(saved: JsonObject?, removedId: Int?): Pair<Int, JsonElement?> {
        val items = state[FAVORITE_RECIPES]!!.asJsonObject.getAsJsonArray("items")
        val id = saved?.get("id")?.asInt ?: removedId
        items.removeAll { it.asJsonObject.get("id").asInt == id }
        if (saved != null) items.add(saved)
        return (if (saved != null) 200 else 204) to saved
    }

    /** An opt-in's agreement, or an option's subscription: the employee's, or the options' list, holds it under its id. */
    private fun choice(path: String, body: String, listName: String, field: String): Pair<Int, JsonElement?> {
        val owner = if (listName == "optins") path.substringBefore("/optins/") else path.substringBeforeLast('/')
        val entry = state[owner]?.asJsonObject?.getAsJsonArray(listName)?.map { it.asJsonObject }
            ?.firstOrNull { it.get("id").asString == path.substringAfterLast('/') } ?: return 404 to error("not found: $path")
        entry.add(field, JsonParser.parseString(body).asJsonObject.get(field))
        return 200 to null
    }

    /** A purchase voucher of the equipment accounts, by its card's id. */
    private fun purchaseVoucher(id: String): JsonObject? =
        state["api/equipment/v1/users/me/equipementAccounts"]?.asJsonObject?.getAsJsonArray("items")
            ?.flatMap { it.asJsonObject.get("accountsPurchaseVoucher")?.takeIf { list -> list.isJsonArray }?.asJsonArray ?: JsonArray() }
            ?.map { it.asJsonObject }?.firstOrNull { it.getAsJsonObject("card").get("id").asString == id }

    /** Marks a purchase voucher used or not; a used one's amount is no longer available to spend. */
    private fun usedVoucher(id: String, body: String): Pair<Int, JsonElement?> {
        val voucher = purchaseVoucher(id) ?: return 404 to error("no purchase voucher $id")
        val used = JsonParser.parseString(body).asJsonObject.get("isUsed").asBoolean
        if (used != voucher.get("isUsed")?.asBoolean) {
            val account = state["api/equipment/v1/users/me/equipementAccounts"]!!.asJsonObject.getAsJsonArray("items")
                .map { it.asJsonObject }.first { voucher in (it.get("accountsPurchaseVoucher")?.takeIf { list -> list.isJsonArray }?.asJsonArray ?: JsonArray()) }
            val total = account.getAsJsonObject("totalSpendingAvailable")
            val amount = voucher.getAsJsonObject("totalVintageAvailable").get("amount").asDouble
            total.addProperty("amount", total.get("amount").asDouble + if (used) -amount else amount)
        }
        voucher.addProperty("isUsed", used)
        return 204 to null
    }

    /** A one-page PDF that tells the voucher's merchant, amount and end of validity. */
    private fun voucherDocument(voucher: JsonObject): ByteArray {
        val vintage = voucher.getAsJsonArray("vintages").firstOrNull()?.asJsonObject
        val line = "Voucher ${voucher.getAsJsonObject("card").get("id").asString}: ${voucher.getAsJsonObject("merchant").get("label").asString}, " +
            "${vintage?.getAsJsonObject("realTimeBalance")?.get("amount")?.asString ?: "0"} EUR, until ${vintage?.get("useEndDate")?.asString ?: "-"}"
        val text = "BT /F1 12 Tf 40 780 Td (" + line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.toByteArray(StandardCharsets.ISO_8859_1).size} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        )
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return pdf.toString().toByteArray(StandardCharsets.ISO_8859_1)
    }

    private fun sendPdf(exchange: HttpExchange, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", "application/pdf")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    /** A gift card by its id, as the individuals' lists hold it. */
    private fun cadoCard(id: String): Pair<Int, JsonElement?> =
        state.filterKeys { CADO_INDIVIDUAL_CARDS.matches(it) }.values.flatMap { it.asJsonObject.getAsJsonArray("items") }
            .firstOrNull { it.asJsonObject.get("id").asString == id }?.let { 200 to it } ?: (404 to error("no card $id"))

    private fun document(method: String, path: String, body: String): Pair<Int, JsonElement?> {
        val sent = if (body.isBlank()) JsonNull.INSTANCE else JsonParser.parseString(body)
        return when (method) {
            "GET" -> state[path]?.let { 200 to it } ?: (404 to error("not found: $path"))
            "PUT" -> { state[path] = sent; 200 to sent }
            "PATCH" -> {
                val current = state[path]?.takeIf { it.isJsonObject }?.asJsonObject ?: return 404 to error("not found: $path")
                // The fields given change; one given as null stays as it is
                for ((key, value) in sent.asJsonObject.entrySet()) if (!value.isJsonNull) current.add(key, value)
                200 to current
            }
            "POST" -> {
                val created = if (sent.isJsonObject) sent.asJsonObject.deepCopy().apply {
                    if (!has("id")) addProperty("id", UUID.randomUUID().toString())
                } else sent
                val list = state[path]
                if (list != null && list.isJsonArray) list.asJsonArray.add(created) else state[path] = created
                201 to created
            }
            "DELETE" -> { state.remove(path); 204 to null }
            else -> 405 to error("method $method")
        }
    }

    companion object {
        const val PORT = 18443
        /** The app's OAuth client id (ProfileViewModel's). */
        private const val CLIENT_ID = "YOUR_CLIENT_ID"
        private const val PASSWORD = "standin"
        private val GSON = Gson()
        private val PROVIDER_TOKEN = Regex("api/equipment/v1/users/me/provider/([^/]+)/token")
        private val APPLICATION_CONTRIBUTIONS = Regex("api/application/v1/applications/[^/]+/dynamicContributions")
        private val EMPLOYEE = Regex("api/employee/v1/employees/[^/]+")
        private val EMPLOYEE_OPTIN = Regex("api/employee/v1/employees/[^/]+/optins/[^/]+")
        private val EMPLOYEE_OPTION = Regex("api/employee/v1/employees/[^/]+/products/[^/]+/options/[^/]+")
        private val SUPPLEMENTARY_OPENING = Regex("api/supplementaryPayment/v1/employees/[^/]+/products/([^/]+)/supplementaryPayments")
        private val EMPLOYEE_HOLDERS = Regex("api/holder/v1/employees/[^/]+/products/[^/]+/holders")
        private val SWAP_REQUEST = Regex("api/voucher/v1/employees/[^/]+/products/([^/]+)/swapRequests")
        private val DONATION_REQUEST = Regex("api/voucher/v1/employees/([^/]+)/products/([^/]+)/donationRequests")
        private val ADVANCE_PAYMENT = Regex("api/advancePayment/v1/advancePaymentUsers/[^/]+/advancePayments")
        private val ALLOCATION_RATE = Regex("api/voucher/v1/employees/[^/]+/products/[^/]+/allocationRates/[^/]+")
        private val SUPPLEMENTARY_REFUND = Regex("api/supplementaryPayment/v1/supplementaryPayments/[^/]+/refunds")
        /** The banks whose accounts the stand-in's verification knows: French bank codes, Dutch bank identifiers. */
        private val BANKS = listOf("30004", "30003", "30002", "20041", "10278", "ABNA", "INGB", "RABO")
        private val SUPPLEMENTARY_PAYMENT = Regex("api/supplementaryPayment/v1/supplementaryPayments/[^/]+")
        private val SUPPLEMENTARY_CARD = Regex("api/supplementaryPayment/v1/supplementaryPayments/([^/]+)/cards/main")
        private val CADO_CARD = Regex("CADO/card/v1/cards/([^/]+)")
        private val CADO_INDIVIDUAL_CARDS = Regex("CADO/card/v1/individuals/[^/]+/cards")
        private val PURCHASE_VOUCHER = Regex("CADO/purchaseVoucher/v1/purchaseVouchers/([^/]+)")
        private val VOUCHER_DOCUMENT = Regex("CADO/purchaseVoucher/v1/purchaseVouchers/([^/]+)/document")
        private val CARD = Regex("api/holder/v1/holders/[^/]+/cards/main")
        private val CARD_SECRET = Regex("(api/holder/v1/holders/[^/]+/cards/main)/(encryptedCardNumber|cvvCodes)/main")
        private val CARD_BLOCKING = Regex("(api/holder/v1/holders/[^/]+/cards/main)/(cardBlockingRequests|cardUnblockingRequests)")
        private val PIN_CODE = Regex("(api/holder/v1/holders/[^/]+/cards/main)/pinCodes/main")
        private val PIN_CODE_REISSUE = Regex("(api/holder/v1/holders/[^/]+/cards/main)/pinCodeReissueRequests")
        private val PHYSICAL_CARD = Regex("(api/holder/v1/holders/[^/]+)/physicalCardRequests")
        private val CGU_ACCEPTANCES = Regex("api/user/v1/users/[^/]+/termsAndConditionsAcceptances")
        private val CGU_LATEST = Regex("(api/user/v1/users/[^/]+/termsAndConditionsAcceptances)/latest")
        private val WALLET_PAYLOAD = Regex("(api/holder/v1/holders/[^/]+)/wallets/GOOGLEPAY/cards/main/payload")
        private const val FAVORITE_RECIPES = "api/jalvilia/v1/users/me/recipes"
        private val RECIPE = Regex("EXT/jalvilia/recipes/([^/]+)(/refuse)?")
        private val OFFERS_SEARCH = Regex("[^/]+/1/indexes/[^/]+/query")
        private val USER_CONTRIBUTIONS = Regex("api/application/v1/users/[^/]+/dynamicContributions")

        @Volatile
        private var running: StandInBackend? = null

        private fun resource(name: String) =
            StandInBackend::class.java.getResourceAsStream(name)!!.use { it.readBytes() }

        private fun form(body: String): Map<String, String> = body.split('&').filter { '=' in it }.associate {
            val (key, value) = it.split('=', limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

        private fun hex(digits: String) = ByteArray(digits.length / 2) { digits.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

        private fun error(message: String) = JsonObject().apply {
            add("errors", JsonArray().apply { add(message) })
        }

        /**
         * Starts the server once for the process, with its seed state, and makes this process
         * trust its certificate.
         */
        @JvmStatic
        @Synchronized
        fun start(): StandInBackend {
            running?.let { it.reset(); return it }
            val keyStoreFile = File.createTempFile("backend", ".p12").apply {
                deleteOnExit()
                writeBytes(resource("backend.p12"))
            }
            System.setProperty("javax.net.ssl.trustStore", keyStoreFile.path)
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            val keyStore = KeyStore.getInstance("PKCS12").apply {
                keyStoreFile.inputStream().use { load(it, PASSWORD.toCharArray()) }
            }
            val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply {
                init(keyStore, PASSWORD.toCharArray())
            }
            val ssl = SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
            val server = HttpsServer.create(InetSocketAddress("127.0.0.1", PORT), 0)
            server.httpsConfigurator = HttpsConfigurator(ssl)
            val backend = StandInBackend(server)
            server.createContext("/") { backend.handle(it) }
            server.executor = java.util.concurrent.Executors.newCachedThreadPool { r ->
                Thread(r, "stand-in-backend").apply { isDaemon = true }
            }
            server.start()
            backend.reset()
            running = backend
            return backend
        }
    }
}
