/*
 * Checks that the menu, assigned-result and recipe models survive two kinds of transport: writing
 * to an Android Parcel and reading back through each type's CREATOR, and decoding server JSON with
 * Gson. Every parcel check goes through roundTrip. Each test builds values with null, empty and
 * filled fields and compares the copy with the original through the models' equals. Robolectric
 * supplies a working Parcel on the JVM.
 */
package com.evberio.fitsw.model

import android.os.Parcel
import android.os.Parcelable
import com.evberio.fitsw.model.revamped.AssignedResult
import com.evberio.fitsw.model.revamped.Menu
import com.evberio.fitsw.model.revamped.recipes.FatsecretDirections
import com.evberio.fitsw.model.revamped.recipes.FatsecretIngredients
import com.evberio.fitsw.model.revamped.recipes.Food
import com.evberio.fitsw.model.revamped.recipes.Foods
import com.evberio.fitsw.model.revamped.recipes.Ingredient
import com.evberio.fitsw.model.revamped.recipes.NewRecipe
import com.evberio.fitsw.model.revamped.recipes.NewRecipeItem
import com.evberio.fitsw.model.revamped.recipes.RecipeCategories
import com.evberio.fitsw.model.revamped.recipes.RecipeCategory
import com.evberio.fitsw.model.revamped.recipes.RecipeHolder
import com.evberio.fitsw.model.revamped.recipes.RecipeImages
import com.evberio.fitsw.model.revamped.recipes.RecipeIngredients
import com.evberio.fitsw.model.revamped.recipes.RecipeListHolder
import com.evberio.fitsw.model.revamped.recipes.RecipeNutrition
import com.evberio.fitsw.model.revamped.recipes.RecipeTypes
import com.evberio.fitsw.model.revamped.recipes.ServingSizes
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelParcelTest {

    /**
     * Writes the value with flags 0, appends a marker int, rewinds, reads the copy back through
     * the given CREATOR and then expects the marker next. A reader that takes one field too few or
     * too many would leave the position off the marker, so this assertion fails even when equals
     * on the copy would pass.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // A trailing marker shows that the reader consumed exactly what the writer wrote.
            parcel.writeInt(4242)
            // Writing leaves the position at the end of the data, so reading without this rewind
            // would start past everything that was written.
            parcel.setDataPosition(0)
            val read = creator.createFromParcel(parcel)
            assertEquals(4242, parcel.readInt())
            return read
        } finally {
            // Recycling in finally returns the parcel to the pool even when an assertion inside
            // throws.
            parcel.recycle()
        }
    }

    @Test
    fun menuTreeRoundTripsWithNullsAndEmptyChildren() {
        // The leaf mixes nulls into several positions and carries an empty child list. Nesting it
        // under the parent makes the parent's write also write a list of Menus.
        val leaf = Menu(null, "link", "Recipes", null, 1, null, 7, "recipes", null, "book", emptyList())
        val menu = Menu(3L, "group", "Nutrition", 2, null, 9, null, "nutrition", "Food", "apple", listOf(leaf))
        val read = roundTrip(menu, Menu.CREATOR)
        assertEquals(menu, read)
        // An empty child list stays empty, distinct from a missing one.
        assertEquals(emptyList<Menu>(), read.navItems!![0].navItems)
        // Built with ten arguments, leaving navItems at its default. The next line expects null
        // back, not an empty list.
        val bare = Menu(null, "link", "Home", null, null, null, null, "home", null, "house")
        assertNull(roundTrip(bare, Menu.CREATOR).navItems)
    }

    @Test
    fun recipeModelsRoundTripWithNullAndEmptyValues() {
        // Each single-model check builds the value twice, so the original and the copy are
        // separate objects compared only by equals.
        assertEquals(FatsecretDirections("Stir", null), roundTrip(FatsecretDirections("Stir", null), FatsecretDirections.CREATOR))
        assertEquals(RecipeCategory(null, "url"), roundTrip(RecipeCategory(null, "url"), RecipeCategory.CREATOR))
        assertEquals(RecipeNutrition("120", null, "3", "9"), roundTrip(RecipeNutrition("120", null, "3", "9"), RecipeNutrition.CREATOR))
        val categories = RecipeCategories(arrayListOf(RecipeCategory("Soup", "a"), RecipeCategory("Main", null)))
        assertEquals(categories, roundTrip(categories, RecipeCategories.CREATOR))
        // Default-constructed holders must also come back equal, whatever their defaults are.
        assertEquals(RecipeCategories(), roundTrip(RecipeCategories(), RecipeCategories.CREATOR))
        assertEquals(RecipeImages(arrayListOf("a.png")), roundTrip(RecipeImages(arrayListOf("a.png")), RecipeImages.CREATOR))
        // A null ingredient list stays null and an empty one stays empty.
        assertNull(roundTrip(RecipeIngredients(null), RecipeIngredients.CREATOR).ingredient)
        assertEquals(arrayListOf<String>(), roundTrip(RecipeIngredients(), RecipeIngredients.CREATOR).ingredient)

        // Every Foods field is set here, including a Double quantity and a nested Food. The bare
        // version below nulls both of those and leaves the rest at their defaults.
        val foods = Foods("1", "2", "3", 1.5, "1", "0", "4", "fs", Food("1 cup oats"))
        assertEquals(foods, roundTrip(foods, Foods.CREATOR))
        val bareFoods = Foods(quantity = null, food = null)
        assertEquals(bareFoods, roundTrip(bareFoods, Foods.CREATOR))

        // One ingredient is partly filled by name and the other has a null food. This checks that
        // list elements with differing null fields each keep their own values.
        val ingredients = FatsecretIngredients(arrayListOf(Ingredient(id = "1", quantity = 2.0), Ingredient(food = null)))
        assertEquals(ingredients, roundTrip(ingredients, FatsecretIngredients.CREATOR))
        assertEquals(FatsecretIngredients(), roundTrip(FatsecretIngredients(), FatsecretIngredients.CREATOR))

        // Nests RecipeTypes, ServingSizes.Serving, a Foods list and a directions list inside one
        // recipe, so the holder's round trip covers the deepest write path shown.
        val recipe = NewRecipe(recipeName = "Oats", recipeTypes = RecipeTypes(arrayListOf("Breakfast")),
            servingSizes = ServingSizes(ServingSizes.Serving(calories = "300", vitaminC = "2")),
            foods = arrayListOf(foods), fatsecretDirections = arrayListOf(FatsecretDirections("Boil", "1")))
        assertEquals(RecipeHolder(recipe), roundTrip(RecipeHolder(recipe), RecipeHolder.CREATOR))
        assertNull(roundTrip(RecipeHolder(null), RecipeHolder.CREATOR).recipe)

        // A non-empty, an empty and a null list each keep their own form across the trip.
        val items = listOf(NewRecipeItem(recipeId = "5", recipeName = "Soup"), NewRecipeItem(recipeNutrition = null))
        assertEquals(RecipeListHolder(items), roundTrip(RecipeListHolder(items), RecipeListHolder.CREATOR))
        assertEquals(emptyList<NewRecipeItem>(), roundTrip(RecipeListHolder(emptyList()), RecipeListHolder.CREATOR).recipes)
        assertNull(roundTrip(RecipeListHolder(null), RecipeListHolder.CREATOR).recipes)
    }

    @Test
    fun gsonReadsTheServerKeys() {
        val gson = Gson()
        // The child item omits id, nav_order, enabled, owner_id and parent_item_id, so those come
        // out null in the expected child Menu.
        val menu = gson.fromJson("""{"id":4,"item_type":"link","name":"Recipes","nav_order":2,"enabled":1,
            "owner_id":8,"parent_item_id":3,"feature_key":"recipes","icon":"book",
            "nav_items":[{"item_type":"link","name":"Mine","feature_key":"mine","icon":"i"}]}""", Menu::class.java)
        // The ninth argument is null because the JSON gives no key for it.
        assertEquals(Menu(4L, "link", "Recipes", 2, 1, 8, 3, "recipes", null, "book",
            listOf(Menu(null, "link", "Mine", null, null, null, null, "mine", null, "i"))), menu)

        // Every value is a JSON string, including "1.5" for distance, and it must stay a string on
        // the model.
        val result = gson.fromJson("""{"reps":"8","reps_upper_limit":"12","weight":"50","rest":"60",
            "resistance":"3","distance":"1.5","incline":"2","time":"30","notes":"easy"}""", AssignedResult::class.java)
        assertEquals(AssignedResult("8", "12", "50", "60", "3", "1.5", "2", "30", "easy"), result)

        // Nutrition, types and ingredients each arrive as an object wrapping the actual value or
        // list, for example {"recipe_type":["Lunch"]}.
        val item = gson.fromJson("""{"recipe_id":"7","recipe_name":"Soup","recipe_image":"s.png",
            "recipe_description":"Hot","recipe_nutrition":{"calories":"90","carbohydrate":"10","fat":"2","protein":"5"},
            "recipe_types":{"recipe_type":["Lunch"]},"recipe_ingredients":{"ingredient":["Water"]}}""", NewRecipeItem::class.java)
        assertEquals(NewRecipeItem("Hot", "7", "s.png", RecipeIngredients(arrayListOf("Water")), "Soup",
            RecipeNutrition("90", "10", "2", "5"), RecipeTypes(arrayListOf("Lunch"))), item)

        val recipe = gson.fromJson("""{"recipe":{"recipe_name":"Oats","cooking_time_min":"5","preparation_time_min":"2",
            "number_of_servings":"1","serving_size":"1 bowl","directions":"Boil",
            "serving_sizes":{"serving":{"calories":"300","saturated_fat":"1","monounsaturated_fat":"2",
            "polyunsaturated_fat":"3","trans_fat":"0","vitamin_a":"4","vitamin_c":"5"}},
            "foods":[{"quantity":2.5,"food":{"ingredient_description":"1 cup oats"}}],
            "fatsecret_directions":[{"direction_description":"Boil","direction_number":"1"}],
            "recipe_categories":{"recipe_category":[{"recipe_category_name":"Breakfast","recipe_category_url":"u"}]}}}""",
            RecipeHolder::class.java).recipe!!
        assertEquals("Oats", recipe.recipeName)
        assertEquals(ServingSizes.Serving(calories = "300", saturatedFat = "1", monounsaturatedFat = "2",
            polyunsaturatedFat = "3", transFat = "0", vitaminA = "4", vitaminC = "5"), recipe.servingSizes!!.serving)
        assertEquals("1 cup oats", recipe.foods[0].food!!.ingredientDescription)
        // A delta of 0.0 demands an exact match, which holds because 2.5 is exactly representable
        // as a Double.
        assertEquals(2.5, recipe.foods[0].quantity!!, 0.0)
        assertEquals(FatsecretDirections("Boil", "1"), recipe.fatsecretDirections[0])
        assertEquals(RecipeCategory("Breakfast", "u"), recipe.recipeCategories!!.recipeCategory[0])
        // Gathers the five time and serving strings into one list, so a single assertion shows
        // every mismatch together.
        assertEquals(listOf("5", "2", "1", "1 bowl", "Boil"), listOf(recipe.cookingTimeMin,
            recipe.preparationTimeMin, recipe.numberOfServings, recipe.servingSize, recipe.directions))
    }
}
