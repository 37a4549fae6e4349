/*
 * Sets matches to loading, then, if the network is connected, fetches matches for the query and
 * posts success with the response body or an error.
 */
package app.matches

import app.util.Resource
import app.util.Status
import com.cytanex.ui.allMatchesPage.AllMatchesViewModel

suspend fun AllMatchesViewModel.requestCoroutine(query: String) {
    matches.postValue(
        Resource(
            Status.LOADING,
            null,
            null
        )
    )
    // Without a connection no request is made and a fixed message is posted as the error.
    if (networkHelper.isNetworkConnected()) {
        val response = mainRepository.apiHelper.getMatches(query)
        if (response.isSuccessful) {
            matches.postValue(
                Resource(
                    Status.SUCCESS,
                    response.body(),
                    null
                )
            )
        } else {
            // The error text is the response's toString, not its error body.
            val errorMsg: String = response.toString()
            matches.postValue(
                Resource(
                    Status.ERROR, null, errorMsg
                )
            )
        }
    } else matches.postValue(
        Resource(
            Status.ERROR,
            null,
            "No internet connection"
        )
    )
}
