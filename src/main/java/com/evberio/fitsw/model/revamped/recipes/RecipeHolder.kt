/*
 * Wraps a single NewRecipe under the recipe key and parcels it behind a presence flag, so a null
 * recipe survives the round trip. The Parcel constructor reads the flag and passes the rest of the
 * parcel to NewRecipe's creator only when the flag is nonzero.
 */
package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class RecipeHolder(
    @SerializedName("recipe")
    var recipe: NewRecipe? = NewRecipe()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<NewRecipe>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing recipe, 1 a present one
        val recipe = recipe
        if (recipe == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recipe.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipeHolder> {
        override fun createFromParcel(parcel: Parcel): RecipeHolder {
            return RecipeHolder(parcel)
        }

        override fun newArray(size: Int): Array<RecipeHolder?> {
            return arrayOfNulls(size)
        }
    }
}
