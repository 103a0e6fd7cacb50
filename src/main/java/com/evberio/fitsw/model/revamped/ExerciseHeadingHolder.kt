package com.evberio.fitsw.model.revamped

import com.google.gson.annotations.SerializedName

/** The server's answer to a heading change: the heading group. */
data class ExerciseHeadingHolder(
    @SerializedName("heading")
    var heading: ExerciseGroup? = null
)
