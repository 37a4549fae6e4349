/*
 * Moshi model of one ad unit. JSON snake_case keys map to camelCase properties, and the key group
 * lands in _group. Absent keys keep the defaults: empty strings and 0.
 */
package com.cytanex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdUnitItem(
    @Json(name = "code")
    var code: String? = "",
    @Json(name = "updated_at")
    var updatedAt: String? = "",
    @Json(name = "position_txt")
    var positionTxt: String? = "",
    @Json(name = "created_at")
    var createdAt: String? = "",
    @Json(name = "id")
    var id: Int = 0,
    @Json(name = "position")
    var position: String? = "",
    @Json(name = "oauth_client_id")
    var oauthClientId: String? = "",
    @Json(name = "group")
    var _group: Int = 0
)
