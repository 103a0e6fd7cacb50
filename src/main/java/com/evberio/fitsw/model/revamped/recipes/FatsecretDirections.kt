/*
 * Holds one recipe step as a description and a step number, both nullable strings filled by Gson
 * from snake_case keys, and lets it travel in a Parcel. writeToParcel writes the two strings in
 * declaration order, and the Parcel constructor reads them back in that same order.
 */
package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FatsecretDirections(

        @field:SerializedName("direction_description")
        var directionDescription: String? = null,

        @field:SerializedName("direction_number")
        var directionNumber: String? = null
) : Parcelable {
    /**
     * The reads must follow the order of the writes, so swapping them would exchange description
     * and number after a round trip.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(directionDescription)
        parcel.writeString(directionNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FatsecretDirections> {
        override fun createFromParcel(parcel: Parcel): FatsecretDirections {
            return FatsecretDirections(parcel)
        }

        override fun newArray(size: Int): Array<FatsecretDirections?> {
            return arrayOfNulls(size)
        }
    }

}
