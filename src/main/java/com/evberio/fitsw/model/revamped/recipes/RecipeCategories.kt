/*
 * Holds the recipe categories Gson reads from the recipe_category key. It parcels them as a count
 * followed by each RecipeCategory in list order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RecipeCategories(

    @SerializedName("recipe_category")
    var recipeCategory: ArrayList<RecipeCategory> = ArrayList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        kotlin.run {
            // Count first, then each category in order
            val size = parcel.readInt()
            val list = ArrayList<RecipeCategory>(size)
            // Each item reads the two strings its category wrote, so a parcel holding 2 followed
            // by four strings rebuilds two categories.
            repeat(size) { list.add(RecipeCategory.CREATOR.createFromParcel(parcel)) }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(recipeCategory.size)
            recipeCategory.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipeCategories> {
        override fun createFromParcel(parcel: Parcel): RecipeCategories {
            return RecipeCategories(parcel)
        }

        override fun newArray(size: Int): Array<RecipeCategories?> {
            return arrayOfNulls(size)
        }
    }
}
