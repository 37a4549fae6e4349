/*
 * Moshi model of one match: its id, favorite and featured flags, two teams each with an id,
 * result, title, image and national flag, a date-time string, a status code and text, and its
 * channels. id, isFavorite, statusCode and channels have no defaults, so Moshi rejects JSON that
 * lacks them.
 */
package com.cytanex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The getIsFavorite and getIsFeatured names give Java callers get-prefixed getters instead of the
 * isFavorite name Kotlin gives properties starting with is.
 */
@JsonClass(generateAdapter = true)
data class MatchesItem(
    @Json(name = "id")
    var id: Int,
    @Json(name = "is_favorite")
    @get:JvmName("getIsFavorite")
    var isFavorite: Int,
    @Json(name = "is_featured")
    @get:JvmName("getIsFeatured")
    var isFeatured: String? = "",
    @Json(name = "team_id")
    var teamId: String? = "",
    @Json(name = "goals_url")
    var goalsUrl: String? = "",
    @Json(name = "team_result")
    var teamResult: String? = "",
    @Json(name = "team_title")
    var teamTitle: String? = "",
    @Json(name = "team_image")
    var teamImage: String? = "",
    @Json(name = "team_is_national")
    var teamIsNational: String? = "",
    @Json(name = "team_2_id")
    var team2Id: String? = "",
    @Json(name = "team_2_result")
    var team2Result: String? = "",
    @Json(name = "team_2_title")
    var team2Title: String? = "",
    @Json(name = "team_2_image")
    var team2Image: String? = "",
    @Json(name = "team_2_is_national")
    var team2IsNational: String? = "",
    @Json(name = "match_date_time")
    var matchDateTime: String? = "",
    @Json(name = "status_code")
    var statusCode: Int,
    @Json(name = "status_text")
    var statusText: String? = "",
    @Json(name = "channels")
    var channels: List<Channel>
)
