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
) : Parcelable {
    /**
     * The value of a tracked field, by its key (RegularTrackedItems or CardioTrackedItems value,
     * or "reps_upper_limit"); rep_range is the lower bound, kept in reps. Null for a field this
     * model does not hold.
     */
    fun valueOf(key: String): String? = when (key) {
        "reps", "rep_range" -> reps
        "reps_upper_limit" -> repsUpperLimit
        "weight" -> weight
        "rest" -> rest
        "resistance" -> resistance
        "distance" -> distance
        "incline" -> incline
        "time" -> time
        "notes" -> notes
        else -> null
    }

    /** Stores a tracked field's value by its key; a key this model does not hold is ignored. */
    fun setValue(key: String, value: String?) {
        when (key) {
            "reps", "rep_range" -> reps = value
            "reps_upper_limit" -> repsUpperLimit = value
            "weight" -> weight = value
            "rest" -> rest = value
            "resistance" -> resistance = value
            "distance" -> distance = value
            "incline" -> incline = value
            "time" -> time = value
            "notes" -> notes = value
        }
    }
}
