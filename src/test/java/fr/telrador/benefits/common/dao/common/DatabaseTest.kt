/*
 * Exercises the encrypted cache database and the encrypted login store inside the Robolectric app.
 * The tests take the database from Koin, write and read through its DAOs with await, and close it
 * before another instance opens the same file. The migration test builds a version-9 file by hand
 * with raw SQLite before Koin opens the database, so the first open has to migrate that file. The
 * store test checks the value a second store instance reads back, the raw preference text, and the
 * value left after logOut.
 */
package fr.telrador.benefits.common.dao.common

import android.database.sqlite.SQLiteDatabase
import app.di.modules.CacheDatabaseProvider
import app.di.modules.DatabaseKeyProvider
import app.session.EncryptedLoginStore
import fr.telrador.benefits.common.model.open.Account
import fr.telrador.benefits.common.model.open.OpinionTrigger
import io.reactivex.Single
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.emptyParametersHolder
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import testing.AppTest

/** The cache database with its key, its migrations, and the encrypted stores. */
class DatabaseTest : AppTest() {
    /**
     * A getter, so the root scope is read from whichever Koin context is current at each use.
     */
    private val rootScope get() = GlobalContext.get().scopeRegistry.rootScope

    /**
     * All field values are fixed, so two accounts built with the same id compare equal, and the
     * read-back assertion relies on that equality.
     */
    private fun account(id: Int) = Account(id, 12.5f, null, null, 25f, 80f, true, null, 60f, false, null, null, null, null,
        LocalDate.of(2027, 1, 31), null, null, null, null, null, LocalDate.of(2028, 2, 29), LocalDateTime.of(2026, 12, 1, 9, 30))

    @Test
    fun aRowIsReadBackAfterTheDatabaseIsReopenedWithItsKey() {
        // The key is read before the first open. Comparing it after the close shows that the same
        // key is loaded again rather than a new one made.
        val key = DatabaseKeyProvider.loadDatabaseKey(app)
        val first = koin<CacheDatabase>()
        await(Single.fromCallable { first.cardDao().add(account(7)) })
        // Closing first means the reopened instance has to read the file with the key, rather than
        // use the open connection.
        first.close()

        assertArrayEquals(key, DatabaseKeyProvider.loadDatabaseKey(app))
        // Built directly through the provider with empty parameters, so a fresh instance opens the
        // existing file.
        val reopened = CacheDatabaseProvider.instance(rootScope, emptyParametersHolder())
        assertEquals(account(7), await(reopened.cardDao().findAccount(7).firstOrError()))
        reopened.close()
    }

    @Test
    fun version9IsMigratedToTheCurrentSchema() {
        // Creates the file under the name the app opens. mkdirs is needed because a fresh app may
        // not have a databases directory yet.
        val file = app.getDatabasePath("Benefits").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE Account (`id` INTEGER, `totalSpendingAvailable` REAL NOT NULL, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `Transaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `merchantName` TEXT, `merchantCategory` TEXT, `dateTime` INTEGER NOT NULL, `amount` REAL NOT NULL, `supplementaryAmount` REAL, `isCredit` INTEGER NOT NULL, `status` TEXT NOT NULL, `isJaltebexPlus` INTEGER NOT NULL)")
            execSQL("CREATE TABLE `LastMerchantSearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cityName` TEXT NOT NULL, `cityPostalCode` TEXT NOT NULL, `merchantName` TEXT, `dateTime` INTEGER NOT NULL)")
            execSQL("CREATE TABLE `OpinionTrigger` (`userId` TEXT NOT NULL, `appUsageCounter` INTEGER NOT NULL, `appUsageLastDay` INTEGER NOT NULL, `counterWithDate` INTEGER NOT NULL, `opinionGiven` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
            execSQL("CREATE TABLE `CarouselVisibility` (`userId` TEXT NOT NULL, `visible` INTEGER DEFAULT 0 NOT NULL, PRIMARY KEY(`userId`))")
            // Adds one transaction row and one opinion-trigger row, so the empty reads after the
            // migration show that those rows were not carried over.
            execSQL("INSERT INTO `Transaction` (merchantName, dateTime, amount, isCredit, status, isJaltebexPlus) VALUES ('Bakery', 0, 4.5, 0, 'DONE', 0)")
            execSQL("INSERT INTO OpinionTrigger VALUES ('U-1001', 3, 0, 0, 0)")
            // Setting version to 9 writes the SQLite user_version, which is the version the app's
            // database reads when it opens the file.
            version = 9
            close()
        }

        val database = koin<CacheDatabase>()
        val triggers = await(database.statsDao().triggerCache)

        assertEquals(emptyList<OpinionTrigger>(), triggers)
        assertEquals(emptyList<Any>(), await(database.syncDao().getDortaVexTransactions().firstOrError()))
        database.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE name = 'CarouselVisibility'").use {
            assertFalse(it.moveToFirst())
        }
        // After the migration the schema is at version 11, and the CarouselVisibility table
        // checked above no longer exists.
        assertEquals(11, database.openHelper.readableDatabase.version)
    }

    @Test
    fun aStoreKeepsItsValueEncryptedUntilLogOut() {
        val store = EncryptedLoginStore(app)
        store.setLogin("camille.martin@example.com")

        assertEquals("camille.martin@example.com", EncryptedLoginStore(app).getLogin())
        val stored = app.getSharedPreferences(EncryptedLoginStore.FILE_NAME, 0).getString(EncryptedLoginStore.PREF_LOGIN, null)!!
        // The raw preference text must not contain the plain login, which shows the value is
        // stored transformed.
        assertFalse("camille" in stored)

        // blockingAwait waits for logOut to finish, so the new store instance reads null.
        store.logOut().blockingAwait()
        assertNull(EncryptedLoginStore(app).getLogin())
    }
}
