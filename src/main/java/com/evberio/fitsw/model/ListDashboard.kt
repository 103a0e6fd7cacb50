/*
 * Namespace for event image records; the nested Parcelable class holds one image's id and address.
 */
package com.evberio.fitsw.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class ListDashboard {
    /** An image attached to an event. */
    @Parcelize
    data class ListDashboard_Detail(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("url")
        var url: String? = null
    ) : Parcelable
}
