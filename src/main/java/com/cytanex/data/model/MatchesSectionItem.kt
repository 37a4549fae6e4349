/*
 * Holds one section of a matches listing as Moshi reads it from JSON: a required id and list of
 * MatchesItem entries, plus optional section details that default to empty strings.
 */
package com.cytanex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchesSectionItem(
    @Json(name = "id")
    var id: Int,
    @Json(name = "image")
    var image: String? = "",
    @Json(name = "text")
    var text: String? = "",
    @Json(name = "is_national")
    @get:JvmName("getIsNational")
    var isNational: String? = "",
    @Json(name = "sport_id")
    var sportId: String? = "",
    @Json(name = "sport_text")
    var sportText: String? = "",
    @Json(name = "type")
    var type: String? = "",
    @Json(name = "matches")
    var matches:List<MatchesItem>
)
