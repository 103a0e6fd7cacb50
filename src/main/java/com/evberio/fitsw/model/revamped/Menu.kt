/*
 * Models a navigation menu item parsed from JSON, with snake_case keys mapped by the annotations,
 * which may nest child items in navItems. It is Parcelable so whole trees can travel between
 * Android components. writeToParcel and the Parcel constructor must keep identical field order,
 * and children are written recursively, flattening the tree depth-first. CREATOR rebuilds
 * instances.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Menu(
    val id: Long?,
    @SerializedName("item_type")
    val itemType: String,
    val name: String,
    @SerializedName("nav_order")
    val navOrder: Int?,
    val enabled: Int?,
    @SerializedName("owner_id")
    val ownerId: Int?,
    @SerializedName("parent_item_id")
    val parentItemId: Int?,
    @SerializedName("feature_key")
    val featureKey: String,
    val description: String? = null,
    val icon: String,
    @SerializedName("nav_items")
    val navItems: List<Menu>? = null
) : Parcelable {
    // Nullable numbers and the item list are preceded by a 0/1 presence flag.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.let {
            // Reads the presence flag, then the count, then builds each child recursively from the
            // same parcel. Each child therefore consumes its whole subtree before its next sibling
            // starts; two leaf children read as 1, 2, childA fields ending in 0, then childB
            // fields ending in 0.
            if (it.readInt() != 0) {
                val size = it.readInt()
                val result = mutableListOf<Menu>()
                for (i in 0 until size) {
                    result.add(Menu(it))
                }
                result
            } else {
                null
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeLong cannot carry null, so a 0/1 flag comes first; the constructor reads this flag
        // before deciding whether to read a value.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(itemType)
        parcel.writeString(name)
        if (navOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(navOrder)
        }
        if (enabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(enabled)
        }
        if (ownerId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ownerId)
        }
        if (parentItemId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parentItemId)
        }
        parcel.writeString(featureKey)
        // writeString accepts null, so description needs no flag; the constructor's !! reads for
        // the other strings throw if any of them arrive null.
        parcel.writeString(description)
        parcel.writeString(icon)
        if (navItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Size precedes the elements so the reader knows how many nested Menus to rebuild.
            parcel.writeInt(navItems.size)
            navItems.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Menu> {
        override fun createFromParcel(parcel: Parcel): Menu {
            return Menu(parcel)
        }

        override fun newArray(size: Int): Array<Menu?> {
            // Parcel allocates typed arrays through this when unparcelling Menu arrays.
            return arrayOfNulls(size)
        }
    }
}
