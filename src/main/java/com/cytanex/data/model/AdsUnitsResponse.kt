/*
 * Moshi envelope holding the ad unit list under message and a status flag that defaults to false.
 */
package com.cytanex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsUnitsResponse(
    @Json(name = "message")
    var message: List<AdUnitItem>?,
    @Json(name = "status")
    var status: Boolean = false
)
