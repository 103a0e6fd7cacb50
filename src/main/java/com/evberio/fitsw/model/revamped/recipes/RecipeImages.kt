/*
 * Holds the recipe's image strings under the recipe_image key and parcels them as one string list,
 * which the Parcel constructor reads back with createStringArrayList.
 */
package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RecipeImages(
    @SerializedName("recipe_image")
    var recipeImage: ArrayList<String> = ArrayList()
) : Parcelable {
    /**
     * The !! requires the parcel to hold a non-null list, and writeToParcel writes it from the
     * non-nullable recipeImage.
     */
    constructor(parcel: Parcel) : this(parcel.createStringArrayList()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(recipeImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipeImages> {
        override fun createFromParcel(parcel: Parcel): RecipeImages {
            return RecipeImages(parcel)
        }

        override fun newArray(size: Int): Array<RecipeImages?> {
            return arrayOfNulls(size)
        }
    }
}
