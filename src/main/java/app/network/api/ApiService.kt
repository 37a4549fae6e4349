/*
 * Retrofit endpoints resolved against the base URL: matches by date and an APK version check.
 * Returning Response keeps HTTP error statuses from throwing.
 */
package app.network.api

import com.cytanex.data.model.MatchesResponse
import com.cytanex.data.model.NewApkResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {

    @GET("matches")
    suspend fun getMatches(@Query("date") date: String): Response<MatchesResponse>

    @GET("apk_version")
    suspend fun getApkVersion(@Query("version") version: String): Response<NewApkResponse>
}
