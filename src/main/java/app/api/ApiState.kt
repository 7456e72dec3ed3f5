/*
 * Sealed fetch states that also count as IDownloaderState; idle and loading are singletons.
 */
package app.api

import state.IDownloaderState

sealed class ApiState : IDownloaderState

object ApiIdle : ApiState() {
    val idle: ApiState get() = this
}

object ApiLoading : ApiState()
