package com.evberio.fitsw.model.revamped

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to every request: success is "1" or "0", message says why it failed.
 */
data class ApiResponse<T>(
    @SerializedName("success")
    val success: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: T? = null
)
