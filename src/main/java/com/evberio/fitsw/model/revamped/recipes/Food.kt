package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The food behind one ingredient of a recipe; the detail screen lists its description.
 */
@Parcelize
data class Food(
    @SerializedName("ingredient_description")
    var ingredientDescription: String? = null
) : Parcelable
