/*
 * Holds one recipe ingredient as decoded by Gson and passed between Android components as a
 * Parcelable. Each property is filled from the snake_case JSON key named in its SerializedName
 * annotation.
 */
package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is mutable and nullable. Only food starts non-null, as an empty Food. Position
 * and optional flag are kept as text, so callers must parse them.
 */
@Parcelize
data class Ingredient(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("recipe_id")
    var recipeId: String? = null,
    @SerializedName("food_db_id")
    var foodDbId: String? = null,
    @SerializedName("quantity")
    var quantity: Double? = null,
    @SerializedName("recipe_position")
    var recipePosition: String? = null,
    @SerializedName("is_optional")
    var isOptional: String? = null,
    @SerializedName("food_db_portion_id")
    var foodDbPortionId: String? = null,
    @SerializedName("food_source")
    var foodSource: String? = null,
    @SerializedName("food")
    var food: Food? = Food()
) : Parcelable
