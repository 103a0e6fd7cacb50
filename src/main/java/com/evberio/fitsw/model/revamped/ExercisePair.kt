package com.evberio.fitsw.model.revamped

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One entry of a workout's order: an assigned exercise ("exercise" or "cardio", by its id in the
 * workout's maps) or a heading ("heading", by the heading group's id).
 */
@Parcelize
data class ExercisePair(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("id")
    var id: String? = null
) : Parcelable {
    enum class TypeEnum { EXERCISE, CARDIO, HEADING }

    fun getTypeEnum(): TypeEnum = when (type) {
        "cardio" -> TypeEnum.CARDIO
        "heading" -> TypeEnum.HEADING
        else -> TypeEnum.EXERCISE
    }
}
