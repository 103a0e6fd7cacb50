package com.evberio.fitsw.model.revamped

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is a nullable String, because Gson leaves keys missing from the JSON as null; values
 * like reps or weight must be parsed before any arithmetic.
 */
@Parcelize
data class AssignedResult(
    @SerializedName("reps")
    @Expose
    var reps: String?,

    @SerializedName("reps_upper_limit")
    @Expose
    var repsUpperLimit: String?,

    @SerializedName("weight")
    @Expose
    var weight: String?,

    @SerializedName("rest")
    @Expose
    var rest: String?,

    @SerializedName("resistance")
    @Expose
    var resistance: String?,

    @SerializedName("distance")
    @Expose
    var distance: String?,

    @SerializedName("incline")
    @Expose
    var incline: String?,

    @SerializedName("time")
    @Expose
    var time: String?,
    @SerializedName("notes")
    @Expose
    var notes: String?
) : Parcelable
