/*
 * Wraps the NewRecipeItem entries under the recipes key. It parcels them as a presence flag and,
 * for a present list, its size and then each item in order. The Parcel constructor reads the same
 * sequence, so null, empty and filled lists each come back as what they were.
 */
package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class RecipeListHolder(
    @SerializedName("recipes")
    var recipes: List<NewRecipeItem>? = ArrayList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<NewRecipeItem>(size)
            // Three items arrive as 1, then 3, then three item bodies. An empty list arrives as 1
            // and 0 and is rebuilt as an empty ArrayList, not as null.
            repeat(size) { list.add(parcelableCreator<NewRecipeItem>().createFromParcel(parcel)) }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A leading 0 marks a missing list, 1 a present one followed by its size and items
            val recipes = recipes
            if (recipes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(recipes.size)
                recipes.forEach { it.writeToParcel(parcel, flags) }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipeListHolder> {
        override fun createFromParcel(parcel: Parcel): RecipeListHolder {
            return RecipeListHolder(parcel)
        }

        override fun newArray(size: Int): Array<RecipeListHolder?> {
            return arrayOfNulls(size)
        }
    }
}
