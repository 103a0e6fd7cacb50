package com.evberio.fitsw.model

import com.google.gson.annotations.SerializedName

/** One of the trainer's clients; selected is 1 when the client is on the event asked about. */
data class Client(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("selected")
    var selected: Int = 0
)
