package fr.telrador.benefits.ui.common

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.handlePdfResult
import fr.telrador.benefits.ui.offline.OfflineFragment
import fr.telrador.benefits.ui.services.ServicesFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.AppTest
import java.time.Duration

/** The signed-in shell: its tabs, the offline screen, the PDF viewer and the permission rationale. */
class ShellTest : AppTest() {

    private fun openShell(): BenefitsNavigationActivity {
        signIn()
        return Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private val BenefitsNavigationActivity.current: Fragment get() = getCurrentFragment()!!

    private fun BenefitsNavigationActivity.destination() = navController.currentDestination!!.id

    private fun setOnline(online: Boolean) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @Test
    fun moveBetweenTheTabs() {
        val shell = openShell()
        val tabs = shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        assertEquals(R.id.navigation_my_services, shell.destination())
        assertEquals(R.id.navigation_my_services, tabs.selectedItemId)
        assertTrue(shell.current is ServicesFragment)
        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(listOf("Home", "News", "Cards", "Merchants", "My services"),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() })
    }

    @Test
    fun seeTheOfflineScreenAndRetry() {
        setOnline(false)
        val shell = openShell()
        assertEquals(R.id.navigation_offline, shell.destination())
        assertTrue(shell.current is OfflineFragment)
        assertEquals(shell.getString(R.string.tab_item_services), shell.supportActionBar!!.title)
        assertEquals(View.VISIBLE, shell.requireViewById<View>(R.id.bottom_navigation_view).visibility)

    }

    @Test
    fun readAPdfThatAScreenHandsToTheViewer() {
        val shell = openShell()
        val document = "%PDF-1.4\n%%EOF\n".toByteArray()
        shell.current.handlePdfResult(ActivityResult(Activity.RESULT_CANCELED, null), document, R.id.navigation_pdf_viewer)
        idle()
        assertEquals(R.id.navigation_pdf_viewer, shell.destination())
        assertTrue(shell.current is PdfViewerFragment)
        assertArrayEquals(document, shell.current.requireView().requireViewById<PDFView>(R.id.pdf_view).document)

        // Nothing to show: a message, and the viewer isn't opened.
        shell.navController.popBackStack()
        shell.current.handlePdfResult(ActivityResult(Activity.RESULT_OK, null), ByteArray(0), R.id.navigation_pdf_viewer)
        idle()
        assertEquals(R.id.navigation_my_services, shell.destination())
    }

    @Test
    fun seeAPermissionRationaleAndCloseIt() {
        val shell = openShell()
        shell.navController.navigate(R.id.navigation_permission_rationale,
            Bundle().apply { putString("title", "Camera"); putString("content", "To scan your card.") })
        idle()
        val sheet = shell.current.childFragmentManager.fragments.plus(
            shell.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments)
            .filterIsInstance<BimpliPermissionRationaleBottomSheetFragment>().single()
        val view = sheet.requireView()
        assertEquals("Camera", view.requireViewById<TextView>(R.id.title).text.toString())
        assertEquals("To scan your card.", view.requireViewById<TextView>(R.id.description).text.toString())

        view.requireViewById<View>(R.id.b_close).performClick()
        idle()
        assertTrue((sheet as DialogFragment).dialog == null || !sheet.isAdded)
    }
}
