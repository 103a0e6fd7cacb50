/*
 * Drives the recipe screens under Robolectric against a TestServer. Each test registers answers
 * per path with server.answer and reads posted forms back with server.formsTo. Most tests start
 * RecipesActivity with the server's user, move the ViewPager2 to a tab and wait for that page's
 * fragment view. They then check the FatsecretAdapter rows, message visibility and the forms sent.
 * One test follows a row tap into DetailNewRecipeActivity, another covers detail fallbacks, and
 * the last drives the adapter's filter with no activity at all.
 */
package com.evberio.fitsw.recipes

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evberio.fitsw.R
import com.evberio.fitsw.TestServer
import com.evberio.fitsw.TestServer.Companion.visibleTexts
import com.evberio.fitsw.TestServer.Companion.waitFor
import com.evberio.fitsw.activity.recipes.DetailNewRecipeActivity
import com.evberio.fitsw.activity.recipes.RecipesActivity
import com.evberio.fitsw.adapter.FatsecretAdapter
import com.evberio.fitsw.adapter.SimpleRecyclerListAdapter
import com.evberio.fitsw.databinding.FragmentRecipesBinding
import com.evberio.fitsw.fragment.recipes.RecipesFragment
import com.evberio.fitsw.fragment.recipes.RecipesFragmentHolder
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecipeScreensTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own server, and
     * tearDown shuts it down afterwards.
     */
    private val server = TestServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds the JSON for one list row. A null name goes through let to null, which the string
     * template writes as a bare JSON null: item("2", null) yields "recipe_name":null.
     * Carbohydrate, fat and protein are fixed at 10, 2 and 7, which later appear as "10 g", "2 g"
     * and "7 g".
     */
    private fun item(id: String, name: String?, calories: String = "100") =
        """{"recipe_id":"$id","recipe_name":${name?.let { "\"$it\"" }},"recipe_nutrition":
           {"calories":"$calories","carbohydrate":"10","fat":"2","protein":"7"}}"""

    private fun startRecipes(): RecipesActivity {
        val intent = Intent(Intent.ACTION_MAIN).putExtra("user", server.user)
        // setup() takes the activity through its start-up lifecycle so the holder fragment and its
        // pager exist on return.
        return Robolectric.buildActivity(RecipesActivity::class.java, intent).setup().get()
    }

    /**
     * Switches the pager and polls until the holder's child fragment manager has a view for that
     * page. The "f" plus position tag is the one FragmentStateAdapter gives a page while item ids
     * are the default positions.
     */
    private fun page(activity: RecipesActivity, position: Int): View {
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        pager.currentItem = position
        var root: View? = null
        waitFor {
            root = holderOf(activity).childFragmentManager.findFragmentByTag("f$position")?.view
            root != null
        }
        return root!!
    }

    /**
     * single() throws if there is no holder or more than one, so this lookup also asserts there is
     * exactly one.
     */
    private fun holderOf(activity: RecipesActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<RecipesFragmentHolder>().single()

    /**
     * Binds to an already inflated page view only to reach its RecyclerView and cast its adapter.
     */
    private fun rows(page: View) = FragmentRecipesBinding.bind(page).recycler.adapter as FatsecretAdapter

    @Test
    fun tabsListEachKindOfRecipeAndSearchNarrowsByName() {
        // My Recipes gets two rows and the catalog gets one, so each tab can be told apart by its
        // row count.
        server.answer("recipes/my_recipes", """{"recipes":[${item("1", "Protein Oatmeal", "410")},${item("2", "Chicken Salad")}]}""")
        server.answer("recipes/catalog", """{"recipes":[${item("7", "Lentil Soup")}]}""")
        val activity = startRecipes()

        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("My Recipes", "Recipe Catalog"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })

        val mine = page(activity, 0)
        waitFor { rows(mine).itemCount == 2 }
        val recycler = FragmentRecipesBinding.bind(mine).recycler
        // Without a measure and layout pass the RecyclerView creates no child views, and
        // getChildAt(0) would return null.
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        val firstRow = visibleTexts(recycler.getChildAt(0))
        // "410" is the first item's calories. The gram strings come from the fixed values in item.
        assertTrue(firstRow.containsAll(listOf("Protein Oatmeal", "410", "10 g", "2 g", "7 g")))
        // The attribution stays hidden on My Recipes but is shown on the catalog tab below.
        assertEquals(View.GONE, FragmentRecipesBinding.bind(mine).fatsecretAttribution.visibility)
        // The first form posted for the list carries exactly the user's email and access token and
        // no other field.
        assertEquals(mapOf("email" to "trainer@example.com", "access_token" to "demo-token"), server.formsTo("recipes/my_recipes")[0])

        // Lower-case "salad" still finds "Chicken Salad", so the search ignores case.
        mine.findViewById<EditText>(R.id.search_recipe).setText("salad")
        assertEquals(listOf("Chicken Salad"), rows(mine).filteredRecipeList.map { it.recipeName })
        mine.findViewById<EditText>(R.id.search_recipe).setText("")
        assertEquals(2, rows(mine).itemCount)

        val catalog = page(activity, 1)
        waitFor { rows(catalog).itemCount == 1 }
        assertEquals("Lentil Soup", rows(catalog).filteredRecipeList[0].recipeName)
        assertEquals(View.VISIBLE, FragmentRecipesBinding.bind(catalog).fatsecretAttribution.visibility)

        // A rebuilt holder view keeps two tabs, and the pages stay the holder's own.
        val holder = holderOf(activity)
        // Detaching and re-attaching the holder destroys and recreates its view, rebuilding the
        // tabs and pager.
        activity.supportFragmentManager.beginTransaction().detach(holder).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(holder).commitNow()
        assertEquals(2, activity.findViewById<TabLayout>(R.id.tabs).tabCount)
        // The pages must live in the holder's child manager. None may end up in the activity's own
        // manager.
        assertTrue(activity.supportFragmentManager.fragments.none { it is RecipesFragment })
        // Looks the first page up again through the rebuilt pager and waits until it shows both
        // rows.
        waitFor { rows(page(activity, 0)).itemCount == 2 }
    }

    @Test
    fun emptyListSaysSoAndServerErrorSaysSomethingWentWrong() {
        server.answer("recipes/my_recipes", """{"recipes":[]}""")
        // A "null" body with success "0" is how these tests model a failed request.
        server.answer("recipes/catalog", "null", success = "0")
        val activity = startRecipes()
        val mine = FragmentRecipesBinding.bind(page(activity, 0))
        waitFor { mine.tvAlternateMessage.visibility == View.VISIBLE }
        assertEquals("No recipes found.", mine.tvAlternateMessage.text.toString())
        // Once the empty message shows, the progress indicator must be gone.
        assertEquals(View.GONE, mine.recyclerProgress.visibility)

        val catalog = FragmentRecipesBinding.bind(page(activity, 1))
        waitFor { catalog.tvAlternateMessage.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.something_went_wrong), catalog.tvAlternateMessage.text.toString())
    }

    @Test
    fun tappingARecipeOpensItsDetails() {
        server.answer("recipes/my_recipes", """{"recipes":[${item("101", "Protein Oatmeal")}]}""")
        // The middle foods entry has a null food, which the ingredient list must skip.
        server.answer("recipes/detail", """{"recipe":{"recipe_id":"101","recipe_name":"Protein Oatmeal",
            "recipe_types":{"recipe_type":["Breakfast","Snack"]},"preparation_time_min":"5","cooking_time_min":"10",
            "number_of_servings":"1","serving_size":"1 bowl","directions":"Cook the oats.",
            "serving_sizes":{"serving":{"calories":"410","protein":"32","carbohydrate":"52","fiber":"7","sugar":"12",
              "fat":"9","saturated_fat":"3","monounsaturated_fat":"3","polyunsaturated_fat":"2","trans_fat":"0",
              "calcium":"250","cholesterol":"15","iron":"3.1","potassium":"420","sodium":"180","vitamin_a":"0.1","vitamin_c":"1"}},
            "foods":[{"food":{"ingredient_description":"1 cup rolled oats"}},{"food":null},
                     {"food":{"ingredient_description":"1 scoop whey protein"}}]}}""")
        val activity = startRecipes()
        val mine = page(activity, 0)
        waitFor { rows(mine).itemCount == 1 }
        val recycler = FragmentRecipesBinding.bind(mine).recycler
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        // The click target is the row's cardContentCL view, not the row root.
        recycler.getChildAt(0).findViewById<View>(R.id.cardContentCL).performClick()

        // Robolectric records the started intent instead of launching it, so the test reads the
        // target class and extras from it.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DetailNewRecipeActivity::class.java.name, opened.component!!.className)
        assertEquals("101", opened.getStringExtra("recipe_id"))

        // Reusing the captured intent gives the detail screen the recipe_id that the list put
        // there.
        val detail = Robolectric.buildActivity(DetailNewRecipeActivity::class.java, opened).setup().get()
        waitFor { detail.findViewById<TextView>(R.id.tvRecipeName).text.isNotEmpty() }
        // The detail request adds recipe_id to the same two credentials the list sends.
        assertEquals(mapOf("email" to "trainer@example.com", "access_token" to "demo-token", "recipe_id" to "101"),
            server.formsTo("recipes/detail")[0])
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        // Only the first recipe type is shown: "Breakfast" appears and "Snack" does not.
        assertEquals(listOf("Protein Oatmeal", "Type: Breakfast", "Prep time: 5 min", "Cooking time: 10 min", "Servings: 1", "1 bowl", "410"),
            listOf(text(R.id.tvRecipeName), text(R.id.tvType), text(R.id.tvPrepTime), text(R.id.tvCookingTime),
                text(R.id.tvServings), text(R.id.tvServingSize), text(R.id.tvCalories)))
        assertEquals(listOf("32 g", "52 g", "7 g", "12 g", "9 g", "3 g", "3 g", "2 g", "0 g"),
            listOf(R.id.tvProtein, R.id.tvCarbs, R.id.tvFiber, R.id.tvSugar, R.id.tvFat, R.id.tvSaturatedFat,
                R.id.tvMonoFat, R.id.tvPolyFat, R.id.tvTransFat).map { text(it) })
        // Mineral and vitamin values keep their text as sent, such as "3.1" and "0.1", with " mg"
        // appended.
        assertEquals(listOf("250 mg", "15 mg", "3.1 mg", "420 mg", "180 mg", "0.1 mg", "1 mg"),
            listOf(R.id.tvCalcium, R.id.tvCholesterol, R.id.tvIron, R.id.tvPotassium, R.id.tvSodium,
                R.id.tvVitaminA, R.id.tvVitaminC).map { text(it) })
        assertEquals("Cook the oats.", text(R.id.tvDirections))
        val ingredients = detail.findViewById<RecyclerView>(R.id.rvIngredients).adapter as SimpleRecyclerListAdapter
        // Three foods were sent but only two appear, because the null food is dropped.
        assertEquals(listOf("1 cup rolled oats", "1 scoop whey protein"), ingredients.items)
    }

    @Test
    fun detailFallsBackForMissingValuesAndShowsNothingForAnUnknownRecipe() {
        // serving_sizes is null and the types list is empty, so the detail screen must fall back
        // field by field.
        server.answer("recipes/detail", """{"recipe":{"recipe_name":"Plain","serving_sizes":null,"recipe_types":{"recipe_type":[]}}}""")
        val intent = Intent().putExtra("user", server.user).putExtra("recipe_id", "5")
        val detail = Robolectric.buildActivity(DetailNewRecipeActivity::class.java, intent).setup().get()
        waitFor { detail.findViewById<TextView>(R.id.tvRecipeName).text.isNotEmpty() }
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        // Missing text fields come out blank inside their labels, as "Type: " and "Prep time:
        // min", and calories come out empty. Nutrient fields fall back to "0 g" or "0 mg".
        assertEquals(listOf("Type: ", "Prep time:  min", "", "0 g", "0 mg"),
            listOf(text(R.id.tvType), text(R.id.tvPrepTime), text(R.id.tvCalories), text(R.id.tvFat), text(R.id.tvSodium)))

        // Re-registers the detail path as a failure and reuses the same intent for a second
        // screen.
        server.answer("recipes/detail", "null", success = "0")
        val unknown = Robolectric.buildActivity(DetailNewRecipeActivity::class.java, intent).setup().get()
        // Waiting for a second recorded form proves the failing request was actually sent.
        waitFor { server.formsTo("recipes/detail").size == 2 }
        // A missing dialog gives null, which is not false, so this waits until a dialog exists and
        // is no longer showing.
        waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == false }
        assertEquals("", unknown.findViewById<TextView>(R.id.tvRecipeName).text.toString())
    }

    @Test
    fun searchFilterRules() {
        // Built directly with an empty list, so filtering is checked without any screen.
        val adapter = FatsecretAdapter(mutableListOf(), null, true)
        val gson = com.google.gson.Gson()
        // The names cover upper case, a null name, an empty name and an unrelated one.
        val items = listOf(item("1", "OATMEAL"), item("2", null), item("3", ""), item("4", "Soup"))
            .map { gson.fromJson(it, com.evberio.fitsw.model.revamped.recipes.NewRecipeItem::class.java) }
        adapter.updateList(items.toMutableList())
        // "Oat" matches "OATMEAL" only; the null and empty names simply fail to match.
        adapter.filterRecyclerView("Oat")
        assertEquals(listOf("1"), adapter.filteredRecipeList.map { it.recipeId })
        adapter.filterRecyclerView("x")
        // A query that matches nothing leaves the filtered list empty.
        assertFalse(adapter.filteredRecipeList.isNotEmpty())
        // An empty query brings back every recipe, the unnamed ones too.
        adapter.filterRecyclerView("")
        assertEquals(listOf("1", "2", "3", "4"), adapter.filteredRecipeList.map { it.recipeId })
    }
}
