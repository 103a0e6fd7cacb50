/*
 * Holds a recipe's calories, carbohydrate, fat and protein as optional strings mapped by Gson, and
 * parcels them as four strings in that order. The Parcel constructor passes its four readString
 * results by position to the primary constructor, so the order on both sides must match.
 */
package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RecipeNutrition(
    @SerializedName("calories")
    val calories: String? = null,
    @SerializedName("carbohydrate")
    val carbohydrate: String? = null,
    @SerializedName("fat")
    val fat: String? = null,
    @SerializedName("protein")
    val protein: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Each null value is written as a null marker and read back as null, so a missing
            // nutrition figure stays missing.
            writeString(calories)
            writeString(carbohydrate)
            writeString(fat)
            writeString(protein)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipeNutrition> {
        override fun createFromParcel(parcel: Parcel): RecipeNutrition {
            return RecipeNutrition(parcel)
        }

        override fun newArray(size: Int): Array<RecipeNutrition?> {
            return arrayOfNulls(size)
        }
    }

}
