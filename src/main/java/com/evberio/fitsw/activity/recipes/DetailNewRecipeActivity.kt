/*
 * Shows the details of one catalog recipe. onCreate reads a user and a recipe id from the
 * launching intent, then getData asks RecipesViewModel for that recipe and observes the result.
 * When a non-null recipe arrives, it is stored in newRecipe, and setViews fills the text fields,
 * the image and the ingredient list before closing the progress dialog. A null result only closes
 * the dialog. newRecipe is lateinit and is assigned only inside that observer, so setStaticItems
 * and setIngredientsAdapter must not be called before it runs.
 */
package com.evberio.fitsw.activity.recipes

import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.adapter.SimpleRecyclerListAdapter
import com.evberio.fitsw.databinding.ActivityNewRecipeDetailBinding
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.recipes.NewRecipe
import com.evberio.fitsw.utils.GlideApp
import com.evberio.fitsw.viewmodel.app.RecipesViewModel

class DetailNewRecipeActivity : BaseActivity() {
    private lateinit var binding: ActivityNewRecipeDetailBinding
    private var tvEdit: TextView? = null
    private var user: User? = null
    private lateinit var viewModel: RecipesViewModel
    private lateinit var newRecipe: NewRecipe
    /**
     * Falls back to an empty string when the intent has no "recipe_id" extra, and that value is
     * passed unchanged to the view model.
     */
    private var recipeId = ""
    /**
     * Fallback for missing text fields such as times, servings and calories, so those views show a
     * blank.
     */
    private var empty = ""
    /**
     * Fallback passed to the gram and milligram unit strings in place of a missing nutrient, so
     * these fields show 0 rather than a blank.
     */
    private var numberEmpty = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewRecipeDetailBinding.inflate(layoutInflater)

        viewModel = ViewModelProvider(this).get(RecipesViewModel::class.java)

        // The typed getParcelableExtra overload exists only from API 33 (TIRAMISU); older releases
        // use the deprecated untyped one. Either way, user stays null if the extra is absent.
        user = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("user", User::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("user")
        }

        recipeId = intent.getStringExtra("recipe_id") ?: ""

        setContentView(binding.root)
        initToolbar(getString(R.string.recipe_details), null)
        initBackButton()

        getData()
    }

    private fun getData() {
        showProgressDialog()
        // The observer runs again for every emission, so each non-null value replaces newRecipe
        // and redraws the whole screen through setViews.
        viewModel.getCatalogRecipe(user, recipeId)?.observe(this) {
            if (it != null) {
                newRecipe = it
                setViews()
            } else {
                hideProgressDialog()
            }
        }
    }

    private fun setViews() {
        setStaticItems()
        setIngredientsAdapter()
        hideProgressDialog()
    }

    private fun setStaticItems() {
        binding.tvRecipeName.text = newRecipe.recipeName

        // The image is center-cropped first and then given rounded corners with a radius of 14
        // pixels, in that order.
        GlideApp.with(this)
            .load(newRecipe.image)
            .apply(RequestOptions().centerCrop().transform(RoundedCorners(14)))
            .into(binding.ivRecipeImage)

        // Only the first recipe type is shown; a null or empty type list shows a blank.
        binding.tvType.text = getString(
            R.string.type_placeholder,
            newRecipe.recipeTypes?.recipeType?.firstOrNull() ?: empty
        )
        binding.tvPrepTime.text = getString(
            R.string.prep_time_placeholder,
            newRecipe.preparationTimeMin ?: empty
        )
        binding.tvCookingTime.text = getString(
            R.string.cooking_time_placeholder,
            newRecipe.cookingTimeMin ?: empty
        )
        binding.tvServings.text = getString(
            R.string.servings_placeholder,
            newRecipe.numberOfServings ?: empty
        )
        // servingSize and directions are assigned without a fallback, so a null value leaves the
        // view empty.
        binding.tvServingSize.text = newRecipe.servingSize
        // Calories use the blank fallback and no unit string, unlike the nutrients below, which
        // default to 0 with a unit.
        binding.tvCalories.text = newRecipe.servingSizes?.serving?.calories ?: empty
        binding.tvProtein.text = getString(
            R.string.gram_placeholder,
            newRecipe.servingSizes?.serving?.protein ?: numberEmpty
        )
        binding.tvCarbs.text = getString(
            R.string.gram_placeholder,
            newRecipe.servingSizes?.serving?.carbohydrate ?: numberEmpty
        )
        binding.tvFiber.text = getString(
            R.string.gram_placeholder,
            newRecipe.servingSizes?.serving?.fiber ?: numberEmpty
        )
        binding.tvSugar.text = getString(
            R.string.gram_placeholder,
            newRecipe.servingSizes?.serving?.sugar ?: numberEmpty
        )
        binding.tvFat.text = getString(
            R.string.gram_placeholder,
            newRecipe.servingSizes?.serving?.fat ?: numberEmpty
        )
        binding.tvSaturatedFat.text = getString(
            R.string.gram_placeholder,
            newRecipe.servingSizes?.serving?.saturatedFat ?: numberEmpty
        )
        // Calcium, cholesterol, iron, potassium, sodium and vitamins A and C use the milligram
        // string; every other nutrient uses the gram string.
        binding.tvCalcium.text = getString(
            R.string.milligram_placeholder,
            newRecipe.servingSizes?.serving?.calcium ?: numberEmpty
        )
        binding.tvCholesterol.text = getString(
            R.string.milligram_placeholder,
            newRecipe.servingSizes?.serving?.cholesterol ?: numberEmpty
        )
        binding.tvIron.text = getString(
            R.string.milligram_placeholder,
            newRecipe.servingSizes?.serving?.iron ?: numberEmpty
        )
        binding.tvMonoFat.text = getString(
            R.string.gram_placeholder,
            newRecipe.servingSizes?.serving?.monounsaturatedFat ?: numberEmpty
        )
        binding.tvPolyFat.text = getString(
            R.string.gram_placeholder,
            newRecipe.servingSizes?.serving?.polyunsaturatedFat ?: numberEmpty
        )
        binding.tvTransFat.text = getString(
            R.string.gram_placeholder,
            newRecipe.servingSizes?.serving?.transFat ?: numberEmpty
        )
        binding.tvPotassium.text = getString(
            R.string.milligram_placeholder,
            newRecipe.servingSizes?.serving?.potassium ?: numberEmpty
        )
        binding.tvSodium.text = getString(
            R.string.milligram_placeholder,
            newRecipe.servingSizes?.serving?.sodium ?: numberEmpty
        )
        binding.tvVitaminA.text = getString(
            R.string.milligram_placeholder,
            newRecipe.servingSizes?.serving?.vitaminA ?: numberEmpty
        )
        binding.tvVitaminC.text = getString(
            R.string.milligram_placeholder,
            newRecipe.servingSizes?.serving?.vitaminC ?: numberEmpty
        )

        binding.tvDirections.text = newRecipe.directions
    }

    private fun setIngredientsAdapter() {
        val data = ArrayList<String>()
        // Entries whose food or ingredientDescription is null are skipped. For example, three
        // foods with one missing description produce two rows.
        newRecipe.foods.forEach {
            it.food?.ingredientDescription?.let { description -> data.add(description) }
        }

        val adapter = SimpleRecyclerListAdapter(data)
        // A new adapter and layout manager are created on each call, so a later emission rebuilds
        // the list instead of updating it.
        binding.rvIngredients.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvIngredients.adapter = adapter
    }
}
