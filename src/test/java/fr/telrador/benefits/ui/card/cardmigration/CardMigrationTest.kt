/*
 * Runs the card balance migration flow under Robolectric against the test backend.
 * openTheMigration seeds employee E-2001's two holders and the main cards of H-APZ-2 and H-OTHER,
 * signs in, and opens the migration from the first notification's action. give then types a card
 * number, passes a date to the fragment's date listener and taps validate. The test checks the
 * backend's recorded calls and stored state after each try.
 */
package fr.telrador.benefits.ui.card.cardmigration

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import testing.AppTest

/** The balance of the user's card moved onto the new card, from the notification that offers it. */
class CardMigrationTest : AppTest() {

    @Test
    fun moveTheBalanceOntoTheNewCard() {
        val shell = openTheMigration()
        // Someone else's card: refused, nothing moves
        give(shell, "5300 0000 0000 9999", LocalDate.of(2031, 1, 15))
        // Waiting for the holders lookup means the first card has been checked before the test
        // asserts that the screen did not change and no balance transfer was sent.
        idleUntil { backend.calls.any { it.path == "api/holder/v1/holders" } }
        assertEquals(R.id.navigation_jaltebex_card_migration, shell.navController.currentDestination?.id)
        assertTrue(backend.calls.none { it.path.endsWith("balanceTransfers") })
        // The new card: its number and the month it expires
        give(shell, "5300 0000 0000 5678", LocalDate.of(2030, 5, 12))
        // The date given, 12 May 2030, matches the stored expiry 2030-05-31 only in its month, and
        // the flow still moves on to validation.
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_jaltebex_card_migration_validation }
        // items[1] is H-APZ-2, which was seeded with an empty event list. The transfer should have
        // added one event whose source is H-APZ-1.
        val event = backend.state["api/holder/v1/employees/E-2001/products/APZ/holders"]!!.asJsonObject.getAsJsonArray("items")[1]
            .asJsonObject.getAsJsonArray("eventElectronicPayement")[0].asJsonObject
        assertEquals("H-APZ-1", event.get("sourceHolderId").asString)
        assertEquals("TRANSFERT_SOLDE", event.get("type").asString)
    }

    private fun give(shell: BenefitsNavigationActivity, number: String, expiry: LocalDate) {
        // single() throws unless there is exactly one migration fragment among the primary
        // navigation fragment's children.
        val fragment = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<JaltebexCardMigrationFragment>().single()
        shell.requireViewById<EditText>(R.id.tie_card_number).setText(number)
        // The listener is called directly with epoch milliseconds at UTC midnight. For example,
        // 2030-05-12 becomes the start of that day in UTC.
        DateSelectionListener(fragment)(expiry.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
        shell.requireViewById<TextView>(R.id.bt_validate).performClick()
    }

    private fun openTheMigration(): BenefitsNavigationActivity {
        // The user's card and the employee's new main card
        backend.state["api/holder/v1/employees/E-2001/products/APZ/holders"] = JsonParser.parseString(
            """{"items": [{"id": "H-APZ-1", "main": false, "creationDate": "2024-01-10"},
            {"id": "H-APZ-2", "main": true, "creationDate": "2026-12-01", "eventElectronicPayement": []}]}""")
        backend.state["api/holder/v1/holders/H-APZ-2/cards/main"] = JsonParser.parseString(
            """{"status": "ACTIVATED", "cardNumber": "5300000000005678", "expirationDate": "2030-05-31"}""")
        backend.state["api/holder/v1/holders/H-OTHER/cards/main"] = JsonParser.parseString(
            """{"status": "ACTIVATED", "cardNumber": "5300000000009999", "expirationDate": "2031-01-31"}""")
        signIn()
        val shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        // Selects the notifications menu item by code, as a tap on it would.
        shell.onMenuItemSelected(0, shell.requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.options_menu_notifications))
        val list = { shell.findViewById<RecyclerView>(R.id.rv_business_notifications) }
        idleUntil { list()?.findViewHolderForAdapterPosition(0) != null }
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.action).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_jaltebex_card_migration }
        return shell
    }
}
