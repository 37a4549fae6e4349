/*
 * Posts a loading state to apkVersion, then fetches the APK version for the query and posts
 * success with the body or an error; with no connection it posts a fixed error without requesting.
 */
package app.matches

import app.util.Resource
import app.util.Status
import com.cytanex.ui.allMatchesPage.ApkVersionViewModel

suspend fun ApkVersionViewModel.requestCoroutine(query: String) {
    apkVersion.postValue(
        Resource(Status.LOADING, null, null))
    if (networkHelper.isNetworkConnected()) {
        val response = mainRepository.apiHelper.getApkVersion(query)
        if (response.isSuccessful) {
            apkVersion.postValue(
                Resource(Status.SUCCESS, response.body(), null)
            )
        } else {
            // The error text is the response's toString, not its error body.
            val errorMsg: String = response.toString()
            apkVersion.postValue(
                Resource(
                    Status.ERROR, null, errorMsg
                )
            )
        }
    } else apkVersion.postValue(
        Resource(
            Status.ERROR,
            null,
            "No internet connection"
        )
    )
}
