/*
 * Opens the profile's about screen through the toolbar menu. For each of the four rows, it opens
 * the row's text, compares it with the expected one and pops back to the about screen before
 * trying the next row.
 */
package fr.telrador.benefits.ui.profile

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

/** The profile's "About": the app's terms, the products' terms, the legal notices, the personal data. */
class LegalTextsTest : AppTest() {

    @Test
    fun readTheLegalTexts() {
        signIn()
        val shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        fun at(destination: Int) = idleUntil { shell.navController.currentDestination?.id == destination }
        val toolbar = shell.requireViewById<Toolbar>(R.id.toolbar)
        idleUntil { toolbar.menu.findItem(R.id.options_menu_profile) != null }
        shell.onMenuItemSelected(0, toolbar.menu.findItem(R.id.options_menu_profile))
        at(R.id.navigation_benefits_profile)
        shell.requireViewById<View>(R.id.about).performClick()
        at(R.id.navigation_benefits_profile_about)
        val texts = listOf(
            R.id.bodyView to "The app's terms of use.",
            R.id.dataHolder to "The meal card's terms. The gift cards' terms. The mobility card's terms.",
            R.id.footerView to "The app's legal notices.",
            R.id.headerView to "How the app uses personal data.")
        // Null until the text view exists. Trims the text and collapses each run of whitespace to
        // one space, so line breaks in the shown text do not matter.
        fun shown() = shell.findViewById<TextView>(R.id.tv_content)?.text?.toString()?.trim()?.replace(Regex("\\s+"), " ")
        for ((row, text) in texts) {
            shell.requireViewById<View>(row).performClick()
            idleUntil { shown() == text }
            assertEquals(text, shown())
            // Popping back and waiting for the about screen again makes sure each row is clicked
            // on that screen.
            shell.navController.popBackStack()
            at(R.id.navigation_benefits_profile_about)
        }
    }
}
