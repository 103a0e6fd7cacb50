/*
 * Maps one recipe's JSON onto mutable properties through Gson and lets the whole object travel
 * between Android components as a Parcelable. Gson matches each JSON key to the field named in the
 * field-targeted SerializedName annotation. Most values, including times, servings and rating, are
 * kept as nullable text, so callers parse them. Nested groups start as fresh empty objects and
 * lists start empty. Since every parameter has a default, Kotlin also generates a no-argument
 * constructor, so keys absent from the JSON keep these defaults. An explicit JSON null is still
 * written into the field.
 */
package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parceling code from the primary-constructor properties only, so a property
 * declared in a class body would not be carried across. Every nested type and list element type
 * here must itself be parcelable for the generated code to compile.
 */
@Parcelize
data class NewRecipe(

    @field:SerializedName("cooking_time_min")
	var cookingTimeMin: String? = null,

    @field:SerializedName("directions")
	var directions: String? = null,

    @field:SerializedName("grams_per_portion")
	var gramsPerPortion: String? = null,

    @field:SerializedName("ingredients")
	var ingredients: String? = null,

    @field:SerializedName("number_of_servings")
	var numberOfServings: String? = null,

    @field:SerializedName("preparation_time_min")
	var preparationTimeMin: String? = null,

    @field:SerializedName("rating")
	var rating: String? = null,

    @field:SerializedName("recipe_categories")
	var recipeCategories: RecipeCategories? = RecipeCategories(),

    @field:SerializedName("recipe_description")
	var recipeDescription: String? = null,

    @field:SerializedName("recipe_id")
	var recipeId: String? = null,

    @field:SerializedName("recipe_images")
	var recipeImages: RecipeImages? = RecipeImages(),

    @field:SerializedName("recipe_name")
	var recipeName: String? = null,

    @field:SerializedName("recipe_types")
	var recipeTypes: RecipeTypes? = RecipeTypes(),

    @field:SerializedName("recipe_url")
	var recipeUrl: String? = null,

    @field:SerializedName("serving_sizes")
	var servingSizes: ServingSizes? = ServingSizes(),

    @field:SerializedName("id")
	var id: String? = null,

    @field:SerializedName("add_ins")
	var addIns: String? = null,

    @field:SerializedName("description")
	var description: String? = null,

    @field:SerializedName("link")
	var link: String? = null,

    @field:SerializedName("macros")
	var macros: ArrayList<String> = arrayListOf(),

    @field:SerializedName("owner_id")
	var ownerId: String? = null,

    @field:SerializedName("owner_type")
	var ownerType: String? = null,

    @field:SerializedName("serving_size")
	var servingSize: String? = null,

    @field:SerializedName("use_custom_macros")
	var useCustomMacros: String? = null,

    @field:SerializedName("youtube_id")
	var youtubeId: String? = null,

    @field:SerializedName("num_servings")
	var numServings: String? = null,

    @field:SerializedName("name")
	var name: String? = null,

    @field:SerializedName("fatsecret_directions")
	var fatsecretDirections: ArrayList<FatsecretDirections> = arrayListOf(),

    @field:SerializedName("image")
	var image: String? = null,

    @field:SerializedName("foods")
	var foods: ArrayList<Foods> = arrayListOf(),

    @field:SerializedName("fatsecret_ingredients")
	var fatsecretIngredients: FatsecretIngredients? = FatsecretIngredients()
) : Parcelable
