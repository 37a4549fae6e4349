/*
 * Moshi-read reply saying whether a newer APK exists, with its download URL and a message.
 */
package com.cytanex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewApkResponse(
    @Json(name = "has_new")
    val hasNew: Boolean = false,
    @Json(name = "download_url")
    val downloadUrl: String? = "",
    @Json(name = "message")
    val message: String = ""
)
