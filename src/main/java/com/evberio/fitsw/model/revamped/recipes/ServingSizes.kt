/*
 * Parses one serving's nutrition from the server and makes it Parcelable so it can be passed
 * between screens. serving defaults to an empty Serving, so an instance constructed in code
 * without arguments has a non-null serving.
 */
package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Nutrition of one serving. Amounts arrive as strings, as the other recipe models keep them.
 */
@Parcelize
data class ServingSizes(
    @SerializedName("serving")
    var serving: Serving? = Serving()
) : Parcelable {
    /**
     * Every amount is a nullable string defaulting to null, so a nutrient left out reads as null
     * rather than zero; callers must parse a value before doing arithmetic with it.
     */
    @Parcelize
    data class Serving(
        @SerializedName("calories")
        var calories: String? = null,
        @SerializedName("carbohydrate")
        var carbohydrate: String? = null,
        @SerializedName("protein")
        var protein: String? = null,
        @SerializedName("fat")
        var fat: String? = null,
        @SerializedName("saturated_fat")
        var saturatedFat: String? = null,
        @SerializedName("monounsaturated_fat")
        var monounsaturatedFat: String? = null,
        @SerializedName("polyunsaturated_fat")
        var polyunsaturatedFat: String? = null,
        @SerializedName("trans_fat")
        var transFat: String? = null,
        @SerializedName("fiber")
        var fiber: String? = null,
        @SerializedName("sugar")
        var sugar: String? = null,
        @SerializedName("calcium")
        var calcium: String? = null,
        @SerializedName("cholesterol")
        var cholesterol: String? = null,
        @SerializedName("iron")
        var iron: String? = null,
        @SerializedName("potassium")
        var potassium: String? = null,
        @SerializedName("sodium")
        var sodium: String? = null,
        @SerializedName("vitamin_a")
        var vitaminA: String? = null,
        @SerializedName("vitamin_c")
        var vitaminC: String? = null
    ) : Parcelable
}
