/*
 * Wraps the list of Ingredient entries that Gson fills from the "ingredient" key, so that the
 * whole list can be passed in a Parcel. The list is written as a count followed by each item's own
 * fields. readIngredients rebuilds it by reading that count and calling Ingredient's creator that
 * many times.
 */
package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class FatsecretIngredients(

        @field:SerializedName("ingredient")
        var ingredient: ArrayList<Ingredient> = arrayListOf()
): Parcelable {
    constructor(parcel: Parcel) : this(
            readIngredients(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size followed by each ingredient written in place, without null markers
        parcel.writeInt(ingredient.size)
        for (item in ingredient) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FatsecretIngredients> {
        override fun createFromParcel(parcel: Parcel): FatsecretIngredients {
            return FatsecretIngredients(parcel)
        }

        override fun newArray(size: Int): Array<FatsecretIngredients?> {
            return arrayOfNulls(size)
        }

        private fun readIngredients(parcel: Parcel): ArrayList<Ingredient> {
            val size = parcel.readInt()
            // The stored count sizes the list, and a count of 0 reads back as an empty list rather
            // than null.
            val list = ArrayList<Ingredient>(size)
            for (i in 0 until size) {
                // Each item is read in place with no null marker, which matches the write loop, so
                // each call consumes exactly one Ingredient's fields.
                list.add(parcelableCreator<Ingredient>().createFromParcel(parcel))
            }
            return list
        }
    }

}
