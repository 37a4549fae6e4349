/*
 * Forwards each call unchanged to ApiService, adding no caching, retry or error mapping; failures
 * surface as Response statuses or thrown exceptions.
 */
package app.network.api

import com.cytanex.data.model.MatchesResponse
import com.cytanex.data.model.NewApkResponse
import retrofit2.Response

class RemoteDataSourceImpl(private val apiService: ApiService) : RemoteDataSource {

    override suspend fun getMatches(date: String): Response<MatchesResponse> = apiService.getMatches(date)

    override suspend fun getApkVersion(version: String): Response<NewApkResponse> = apiService.getApkVersion(version)
}
