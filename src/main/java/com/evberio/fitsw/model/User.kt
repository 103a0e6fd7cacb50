package com.evberio.fitsw.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The signed-in trainer. Every request carries the email and access token.
 */
@Parcelize
data class User(
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("access_token")
    var accessToken: String? = null
) : Parcelable {
    /**
     * The credentials as the form fields each request sends.
     */
    fun getDataNoArray(): HashMap<String, String> = hashMapOf(
        "email" to (email ?: ""),
        "access_token" to (accessToken ?: "")
    )
}

/** The credentials every request sends; without a user, empty ones (the server refuses them). */
fun User?.credentials(): HashMap<String, String> = (this ?: User()).getDataNoArray()
