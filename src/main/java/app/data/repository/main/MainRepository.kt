/*
 * Holds the remote data source that callers reach through apiHelper.
 */
package app.data.repository.main

import app.network.api.RemoteDataSource

class MainRepository(val apiHelper: RemoteDataSource)
