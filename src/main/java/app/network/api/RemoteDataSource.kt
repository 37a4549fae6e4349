/*
 * The two remote calls that MainRepository depends on, so another implementation can replace
 * RemoteDataSourceImpl.
 */
package app.network.api

import com.cytanex.data.model.MatchesResponse
import com.cytanex.data.model.NewApkResponse
import retrofit2.Response

interface RemoteDataSource {

    suspend fun getMatches(date: String): Response<MatchesResponse>

    suspend fun getApkVersion(version: String): Response<NewApkResponse>
}
