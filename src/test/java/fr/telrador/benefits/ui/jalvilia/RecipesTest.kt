/*
 * Walks the recipe feature from the services tab through Robolectric: openRecipes signs in, builds
 * the activity, sets the tutorial flag and opens the recipe card, then tests tap and tick labels
 * and check the navController's destination. Views are found by walking the window's view tree for
 * a shown TextView with an exact text, so steps follow on-screen labels rather than ids. The
 * backend's recorded calls and the favourites list in backend.state show what the screens sent and
 * saved. shell is set by openRecipes before any helper runs.
 */
package fr.telrador.benefits.ui.jalvilia

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

/** The recipes, from the services tab: tutorial, questions, suggestions, a recipe, the favourites. */
class RecipesTest : AppTest() {

    private lateinit var shell: BenefitsNavigationActivity

    /**
     * Waits until the current destination has the given id.
     */
    private fun at(destination: Int) = idleUntil { shell.navController.currentDestination?.id == destination }

    /**
     * A lazy depth-first walk, each parent before its children; from decorView it covers only the
     * activity's window, so a dialog's views are not in it.
     */
    private fun views(root: View = shell.window.decorView): Sequence<View> =
        sequenceOf(root) + ((root as? ViewGroup)?.children?.flatMap { views(it) } ?: emptySequence())

    /**
     * The first shown TextView whose whole text equals the argument, or null, so callers use it
     * both to wait and to check that a text is absent.
     */
    private fun shownText(text: String) = views().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    /** Taps the row or button that shows the text, once it shows. */
    private fun tap(text: String) {
        idleUntil { shownText(text) != null }
        var view: View = shownText(text)!!
        // Climbs from the label to the nearest ancestor with a click listener, such as the row
        // holding it.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** Ticks the answer's box. */
    private fun tick(text: String) {
        idleUntil { shownText(text) != null }
        // Searches the label's parent subtree; single() throws unless exactly one CompoundButton
        // is there.
        views(shownText(text)!!.parent as View).filterIsInstance<CompoundButton>().single().performClick()
    }

    private fun favourites() = backend.state["api/jalvilia/v1/users/me/recipes"]!!.asJsonObject.getAsJsonArray("items")

    /** The services tab; the tutorial counts as seen unless asked. */
    private fun openRecipes(tutorialSeen: Boolean = true) {
        signIn()
        shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        // commit writes synchronously, so the flag is stored before the card is tapped and the
        // screen reads it.
        shell.getPreferences(Context.MODE_PRIVATE).edit().putBoolean(shell.getString(R.string.jalvilia_tutorial_shown_key), tutorialSeen).commit()
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_my_services
        at(R.id.navigation_my_services)
        shell.requireViewById<View>(R.id.jalvilia_card).performClick()
    }

    /** Anything, then little time: the first ten of the eleven quick recipes. */
    private fun suggestions() {
        openRecipes()
        at(R.id.navigation_jalvilia_home)
        tap("Anything")
        at(R.id.navigation_jalvilia_question)
        tap("Little")
        at(R.id.navigation_jalvilia_recipes_list)
        // Apple crumble showing means the list has loaded.
        idleUntil { shownText("Apple crumble") != null }
    }

    @Test
    fun theTutorialShowsOnce() {
        openRecipes(tutorialSeen = false)
        at(R.id.navigation_jalvilia_tutorial)
        // Four Next clicks pass the tutorial; idleUntil with an always-true condition is called
        // only to let pending work run between clicks.
        repeat(4) { shell.requireViewById<View>(R.id.jalviliaPageNextButton).performClick(); idleUntil { true } }
        at(R.id.navigation_jalvilia_home)
        shell.navController.popBackStack()
        at(R.id.navigation_my_services)
        shell.requireViewById<View>(R.id.jalvilia_card).performClick()
        at(R.id.navigation_jalvilia_home)
        // Reopened, the card goes straight to home with the services tab as the previous entry, so
        // the tutorial is skipped the second time.
        assertTrue(shell.navController.previousBackStackEntry?.destination?.id == R.id.navigation_my_services)
    }

    @Test
    fun answeringTheQuestionsGivesRecipes() {
        suggestions()
        // Each respond call's JSON body holds a question object; the filter keeps the calls in the
        // order they were made.
        val answers = backend.calls.filter { it.path == "EXT/jalvilia/questions/respond" }.map { JsonParser.parseString(it.body).asJsonObject["question"].asJsonObject }
        assertEquals(listOf(1, 2), answers.map { it["id"].asInt })
        // One response per question: 11 for the first question's answer and 21 for the second's.
        assertEquals(listOf(11, 21), answers.map { it["responses"].asJsonArray.single().asJsonObject["id"].asInt })
        assertEquals(10, shell.requireViewById<RecyclerView>(R.id.subtitleText).adapter!!.itemCount)
        // With more recipes than the ten shown, actionButton is visible; in the two-recipe test it
        // is hidden.
        assertTrue(shell.requireViewById<View>(R.id.actionButton).isShown)
    }

    @Test
    fun aRefusedRecipeIsNotSuggestedAgain() {
        suggestions()
        tap("Other recipes")
        idleUntil { shownText("Omelette") != null }
        // Refusing is a POST to recipe 1's refuse path; Apple crumble then leaves the list while
        // it keeps ten items, Omelette among them.
        assertTrue(backend.calls.any { it.method == "POST" && it.path == "EXT/jalvilia/recipes/1/refuse" })
        assertEquals(null, shownText("Apple crumble"))
        assertEquals(10, shell.requireViewById<RecyclerView>(R.id.subtitleText).adapter!!.itemCount)
    }

    @Test
    fun makeARecipeAFavouriteAndNot() {
        suggestions()
        tap("Pear tart")
        at(R.id.navigation_jalvilia_recipe_details)
        idleUntil { shownText("A tart of pears and almonds") != null }
        tap("Add to my favourites")
        // Adding writes the recipe into the backend's favourites, awaited until the list holds it.
        idleUntil { favourites().size() == 1 }
        assertEquals("Pear tart", favourites().single().asJsonObject["name"].asString)
        tap("Remove from my favourites")
        // The backend's list changes before the screen reads its answer
        idleUntil { favourites().size() == 0 && shell.requireViewById<View>(R.id.addFavoriteButton).isShown }
        assertEquals(0, favourites().size())
        assertTrue(shell.requireViewById<View>(R.id.addFavoriteButton).isShown)
    }

    @Test
    fun listTheFavouriteRecipes() {
        // Seeds a favourite in the backend's state before opening, so the favourites screen lists
        // it.
        favourites().add(JsonParser.parseString("""{"id": 3, "name": "Berry pavlova", "description": "A meringue with red berries"}"""))
        openRecipes()
        at(R.id.navigation_jalvilia_home)
        tap("My favourite recipes")
        at(R.id.navigation_jalvilia_favorite_recipes_list)
        tap("Berry pavlova")
        at(R.id.navigation_jalvilia_recipe_details)
        idleUntil { shownText("Remove from my favourites") != null }
        // For a favourite only the remove button shows; addFavoriteButton is hidden.
        assertFalse(shell.requireViewById<View>(R.id.addFavoriteButton).isShown)
    }

    @Test
    fun severalAnswersAtOnceAndTheirInformation() {
        openRecipes()
        tap("Something sweet")
        at(R.id.navigation_jalvilia_question)
        tap("More information")
        at(R.id.navigation_jalvilia_question_info_bottom_sheet)
        // The sheet is the last child of the primary navigation fragment; its views live in the
        // dialog's own window, so they are read through requireDialog rather than from shell.
        val sheet = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as DialogFragment
        assertEquals("Apples are rich in fibre.", sheet.requireDialog().findViewById<TextView>(R.id.description)!!.text.toString())
        sheet.requireDialog().findViewById<View>(R.id.bt_return)!!.performClick()
        at(R.id.navigation_jalvilia_question)
        tick("Apples")
        tick("Berries")
        // Ticking boxes picks several answers, and Confirm sends them together.
        tap("Confirm")
        at(R.id.navigation_jalvilia_recipes_list)
        idleUntil { shownText("Berry pavlova") != null }
        // The two ticked answers keep two recipes, and with no more to show actionButton is
        // hidden.
        assertEquals(2, shell.requireViewById<RecyclerView>(R.id.subtitleText).adapter!!.itemCount)
        assertFalse(shell.requireViewById<View>(R.id.actionButton).isShown)
    }

    @Test
    fun answersThatKeepNoRecipe() {
        openRecipes()
        tap("Something exotic")
        at(R.id.navigation_jalvilia_question)
        tap("Little")
        // No recipe matches these answers, so navigation opens the no-recipes sheet instead of the
        // list.
        at(R.id.navigation_jalvilia_no_recipes_bottom_sheet)
        assertEquals(R.id.navigation_jalvilia_no_recipes_bottom_sheet, shell.navController.currentDestination?.id)
        val sheet = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment
        // The dialog may not exist yet, so its text view is awaited through the nullable dialog.
        idleUntil { sheet.dialog?.findViewById<TextView>(R.id.tv_no_recipes) != null }
        assertEquals(shell.getString(R.string.jalvilia_no_recipes_text), sheet.requireDialog().findViewById<TextView>(R.id.tv_no_recipes)!!.text.toString())
    }
}
