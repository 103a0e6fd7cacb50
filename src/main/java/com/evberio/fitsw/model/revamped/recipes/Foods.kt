/*
 * Describes one food line of a recipe: ids, a nullable quantity, position, an optional flag held
 * as a string, portion id, source and a nested Food, all filled by Gson from snake_case keys.
 * writeToParcel and the Parcel constructor go through the nine fields in the same fixed order, so
 * any new field must sit at the same position in both.
 */
package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Foods(

        @field:SerializedName("id")
        var id: String? = null,

        @field:SerializedName("recipe_id")
        var recipeId: String? = null,

        @field:SerializedName("food_db_id")
        var foodDbId: String? = null,

        @field:SerializedName("quantity")
        var quantity: Double? = null,

        @field:SerializedName("recipe_position")
        var recipePosition: String? = null,

        @field:SerializedName("is_optional")
        var isOptional: String? = null,

        @field:SerializedName("food_db_portion_id")
        var foodDbPortionId: String? = null,

        @field:SerializedName("food_source")
        var foodSource: String? = null,

        @field:SerializedName("food")
        var food: Food? = Food()
): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<Food>().createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(recipeId)
        parcel.writeString(foodDbId)
        // The property is copied to a local val so the null check smart-casts, because a var
        // property cannot be smart-cast.
        val quantity = this.quantity
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(quantity)
        }
        parcel.writeString(recipePosition)
        parcel.writeString(isOptional)
        parcel.writeString(foodDbPortionId)
        parcel.writeString(foodSource)
        val food = this.food
        if (food == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            food.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Foods> {
        override fun createFromParcel(parcel: Parcel): Foods {
            return Foods(parcel)
        }

        override fun newArray(size: Int): Array<Foods?> {
            return arrayOfNulls(size)
        }
    }
}
