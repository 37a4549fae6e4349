/*
 * Moshi envelope for the matches call: a numeric code, an optional message, and a required items
 * list of MatchesSectionItem.
 */
package com.cytanex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchesResponse(
    @Json(name = "code")
    var code: Int,
    @Json(name = "message")
    var message: String? = "",
    @Json(name = "items")
    var items: List<MatchesSectionItem>
)
