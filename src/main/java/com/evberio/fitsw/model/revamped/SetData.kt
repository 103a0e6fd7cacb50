package com.evberio.fitsw.model.revamped

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One set of an assigned exercise: the trainer's assigned values and the client's results.
 * type is the exercise's type ("exercise" or "cardio"); amrap and rep_range are 0/1 flags.
 */
@Parcelize
data class SetData(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("complete")
    var complete: Int = 0,
    @SerializedName("set_number")
    var setNumber: Int? = null,
    @SerializedName("assigned")
    var assigned: AssignedResult = AssignedResult(null, null, null, null, null, null, null, null, null),
    @SerializedName("result")
    var result: AssignedResult = AssignedResult(null, null, null, null, null, null, null, null, null),
    @SerializedName("result_video_url")
    var resultVideoUrl: String? = null,
    @SerializedName("result_video_notes")
    var resultVideoNotes: String? = null,
    @SerializedName("amrap")
    var isAmrap: Int? = null,
    @SerializedName("rep_range")
    var repRange: Int? = null
) : Parcelable
