package app.di.modules

import android.app.Application
import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import fr.telrador.benefits.common.dao.common.CacheDatabase
import fr.telrador.benefits.common.dao.common.ProviderProfileDatabase
import org.threeten.bp.LocalDateTime as ClientLocale
import app.network.AuthInterceptor
import app.network.BasicAuthInterceptor
import app.network.ErrorReportingInterceptor
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.threeten.bp.LocalDate
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.SecureRandom
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.security.auth.x500.X500Principal

/**
 * Creates an encryption key and stores it encrypted with a private/public key pair.
 */
object DatabaseKeyProvider {

    /**
     * These names locate the persisted key. Renaming any of them loses the stored key, and a new
     * random key is generated.
     */
    private val PREFS_NAME = "com.telrador.intertitres.jaltebex.smartphone.db_prefs"
    private val KEY_NAME = "com.telrador.intertitres.jaltebex.smartphone"
    private val KEY_PREF_NAME = "DB_ENCRYPTION_KEY"
    private val ANDROID_KEY_STORE = "AndroidKeyStore"
    private val RSA_MODE = "RSA/ECB/PKCS1Padding"

    /**
     * Returns the 64-byte key. The first call generates and stores it, and later calls decrypt the
     * stored copy. If the preference exists but the keystore alias is gone, a new key is generated
     * and stored in its place.
     */
    fun loadDatabaseKey(context: Application): ByteArray {
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        val storedKey: String? = sharedPreferences.getString(KEY_PREF_NAME, null)
                ?.takeIf { KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }.containsAlias(KEY_NAME) }

        val encryptedKey: String = storedKey ?: run {
            // key is not stored or its keystore alias is gone, generate and persist it now

            // Generate a random byte array. This will be the insecure key
            val key = ByteArray(64)
            // The plaintext must stay below the RSA PKCS#1 limit, which is the modulus size in
            // bytes minus 11.
            SecureRandom().nextBytes(key)

            // Load the AndroidKeyStore
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            // AndroidKeyStore is loaded with a null parameter before any lookup.
            keyStore.load(null)

            // The key pair is created once and reused, for example when the preferences were
            // cleared but the keystore alias survived.
            if (!keyStore.containsAlias(KEY_NAME)) {
                // public / private keys have not been created, yet

                // Create two dates
                val start = Calendar.getInstance(Locale.ENGLISH)
                val end = Calendar.getInstance(Locale.ENGLISH)
                // The certificate is valid for 99 years from now.
                end.add(Calendar.YEAR, 99)

                val builder = KeyPairGeneratorSpec.Builder(context)
                        .setAlias(KEY_NAME)
                        .setSubject(X500Principal("CN=$KEY_NAME"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.time)
                        .setEndDate(end.time)

                val spec = builder.build()
                val generator: KeyPairGenerator = KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE)
                generator.initialize(spec)
                generator.generateKeyPair()
            }

            // Retrieve the public key from the key pair
            val privateKeyEntry: KeyStore.PrivateKeyEntry = keyStore.getEntry(KEY_NAME, null) as KeyStore.PrivateKeyEntry
            // Encryption needs only the certificate's public key.
            val publicKey = privateKeyEntry.certificate.publicKey

            val encryptCipher: Cipher = Cipher.getInstance(RSA_MODE)
            encryptCipher.init(Cipher.ENCRYPT_MODE, publicKey)

            val encryptedKeyBytes: ByteArray = encryptCipher.doFinal(key)

            // The result is Base64 encoded because SharedPreferences stores strings. DEFAULT may
            // insert line breaks, and the decode below accepts them.
            val encrypted = Base64.encode(encryptedKeyBytes, Base64.DEFAULT)

            // Store the encrypted key in the shared preferences
            // This key is encrypted using the keystore key that is secure on the user's device
            val encryptedStored = String(encrypted, StandardCharsets.UTF_8)
            // apply() writes asynchronously, and the value is returned to the caller right away.
            sharedPreferences.edit().putString(KEY_PREF_NAME, encryptedStored).apply()
            encryptedStored
        }

        // Retrieve the private key from the key pair from the AndroidKeyStore.
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        keyStore.load(null)
        val privateKeyEntry: KeyStore.PrivateKeyEntry = keyStore.getEntry(KEY_NAME, null) as KeyStore.PrivateKeyEntry
        val privateKey: PrivateKey = privateKeyEntry.privateKey
        // Decrypt the key that is stored in the sharedPreferences (it is encrypted
        // with the AndroidKeyStore public key)
        val encrypted: ByteArray = encryptedKey.toByteArray(StandardCharsets.UTF_8)
        val encryptedKeyBytes: ByteArray = Base64.decode(encrypted, Base64.DEFAULT)

        val decryptCipher: Cipher = Cipher.getInstance(RSA_MODE)
        decryptCipher.init(Cipher.DECRYPT_MODE, privateKey)
        val decryptedKeyBytes: ByteArray = decryptCipher.doFinal(encryptedKeyBytes)

        // The decrypted bytes are the insecure key
        return decryptedKeyBytes
    }

    /**
     * Both databases get their cacheRepositoryFactory from Koin.
     */
    val databaseModule = module {

        single<CacheDatabase> {
            CacheDatabaseProvider.instance(this, it)
        }

        single<ProviderProfileDatabase> {
            ProviderProfileDatabaseProvider.instance(this, it)
        }

        //region Main API
        val mainApi: Qualifier = named("API_TELRADOR")

        // Qualifier of the IDP endpoint
        val idpApi: Qualifier = named("API_TELRADOR_IDP")

        // No timeouts are set here, so OkHttp's 10-second defaults apply. No converter factory is
        // added.
        single<Retrofit>(idpApi) {
            Retrofit.Builder().apply {
                this.client(OkHttpClient.Builder().apply {
                    addInterceptor(BasicAuthInterceptor())

                    // Application interceptors run in the order they are added.
                    addInterceptor(get<ErrorReportingInterceptor>(named("FIREBASE_LOGGING_INTERCEPTOR")))

                    // payload logging
                    addInterceptor(get<HttpLoggingInterceptor>(named("LOG_INTERCEPTOR")))

                }.build())
                this.baseUrl(getProperty("API_TELRADOR_IDP_URL", "https://auth.example/api/oauth/"))

                this.addCallAdapterFactory(RxJava2CallAdapterFactory.create())

            }.build()
        }

        single<Retrofit>(mainApi) {
            Retrofit.Builder().apply {
                this.client(OkHttpClient.Builder().apply {
                    // 60 seconds each for connect, write and read.
                    connectTimeout(60, TimeUnit.SECONDS)
                    writeTimeout(60, TimeUnit.SECONDS)
                    readTimeout(60, TimeUnit.SECONDS)

                    addInterceptor(get<AuthInterceptor>(named("NIT_INTERCEPTOR")))

                    addInterceptor(get<ErrorReportingInterceptor>(named("FIREBASE_LOGGING_INTERCEPTOR")))

                    // payload logging
                    addInterceptor(get<HttpLoggingInterceptor>(named("LOG_INTERCEPTOR")))

                    // A network interceptor runs only for real network calls and never for
                    // responses served from the cache.
                    addNetworkInterceptor(get<Interceptor>(named("CACHE_INTERCEPTOR")))

                    // OkHttp calls the authenticator when a response is 401.
                    authenticator(get<Authenticator>(named("NIT_AUTHENTICATOR")))

                    cache(get<Cache>(named("HTTP_CACHE")))

                }.build())

                this.baseUrl(getProperty("API_TELRADOR_URL", "https://api.example/api/"))

                this.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                this.addConverterFactory(GsonConverterFactory.create(GsonBuilder().apply {
                    registerTypeAdapter(LocalDate::class.java, LocalDateSerializer())
                    registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
                    registerTypeAdapter(ClientLocale::class.java, ClientLocaleReader())
                    registerTypeAdapter(ClientLocale::class.java, ClientLocaleWriter())
                    // Null fields are written as JSON null instead of being left out.
                    serializeNulls()
                }.create()))
            }.build()
        }
        //endregion

        //region Geocode French government
        single<Retrofit>(named("API_GEO")) {
            Retrofit.Builder().apply {
                this.client(OkHttpClient.Builder().apply {

                    // payload logging
                    addInterceptor(get<HttpLoggingInterceptor>(named("LOG_INTERCEPTOR")))
                }.build())
                // Only payload logging is used here, and plain Gson without the LocalDate or
                // ClientLocale adapters.
                this.baseUrl(getProperty("API_GEO_URL", "https://api-adresse.data.gouv.fr"))

                this.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                this.addConverterFactory(GsonConverterFactory.create(Gson()))
            }.build()
        }
        //endregion
    }
}
