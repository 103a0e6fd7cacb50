/*
 * Holds one recipe category's name and URL as mapped by Gson, and parcels them as two strings with
 * the name first. The Parcel constructor reads them in that order, so changing the order on only
 * one side swaps the fields.
 */
package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RecipeCategory(
    @SerializedName("recipe_category_name")
    var recipeCategoryName: String? = null,
    @SerializedName("recipe_category_url")
    var recipeCategoryUrl: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A null name or URL is written as the parcel's null marker, and readString returns it
            // as null.
            writeString(recipeCategoryName)
            writeString(recipeCategoryUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipeCategory> {
        override fun createFromParcel(parcel: Parcel): RecipeCategory {
            return RecipeCategory(parcel)
        }

        override fun newArray(size: Int): Array<RecipeCategory?> {
            return arrayOfNulls(size)
        }
    }
}
