/*
 * Holds the ingredient strings under the ingredient key and parcels them as one string list, which
 * the Parcel constructor reads back with createStringArrayList.
 */
package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RecipeIngredients(
    @SerializedName("ingredient")
    val ingredient: ArrayList<String>? = ArrayList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeStringList(ingredient)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipeIngredients> {
        override fun createFromParcel(parcel: Parcel): RecipeIngredients {
            return RecipeIngredients(parcel)
        }

        override fun newArray(size: Int): Array<RecipeIngredients?> {
            return arrayOfNulls(size)
        }
    }

}
