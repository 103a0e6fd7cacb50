/*
 * Describes one recipe as decoded by Gson and passed between Android screens as a Parcelable. It
 * bundles the text fields with nested ingredient, nutrition and type objects.
 */
package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Properties are read-only once built. The three nested objects default to empty instances instead
 * of null, so code using a default-constructed item can read them without null checks.
 */
@Parcelize
data class NewRecipeItem(
    @SerializedName("recipe_description")
    val recipeDescription: String? = null,
    @SerializedName("recipe_id")
    val recipeId: String? = null,
    @SerializedName("recipe_image")
    val recipeImage: String? = null,
    @SerializedName("recipe_ingredients")
    val recipeIngredients: RecipeIngredients? = RecipeIngredients(),
    @SerializedName("recipe_name")
    val recipeName: String? = null,
    @SerializedName("recipe_nutrition")
    val recipeNutrition: RecipeNutrition? = RecipeNutrition(),
    @SerializedName("recipe_types")
    val recipeTypes: RecipeTypes? = RecipeTypes()
) : Parcelable
