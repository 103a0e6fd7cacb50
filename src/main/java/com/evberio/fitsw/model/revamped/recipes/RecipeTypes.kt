/*
 * Holds the recipe type names the server sends, Parcelable so they can travel in a Bundle.
 */
package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipeTypes(
    @SerializedName("recipe_type")
    var recipeType: ArrayList<String>? = ArrayList()
) : Parcelable
