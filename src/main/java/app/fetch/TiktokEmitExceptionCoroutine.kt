/*
 * Sends an ApiError to the collector only while the fragment is added and has a context. A null
 * exception message falls back to toString.
 */
package app.fetch

import app.api.ApiError
import app.ui.ApiStateHandler
import com.elravik.socialmediadownloader.ui.fragments.TiktokFragment

suspend fun tiktokEmitExceptionCoroutine(fragment: TiktokFragment, collector: ApiStateHandler, e: Exception) {
    if (fragment.isAdded && fragment.context != null) {
        collector.invoke(ApiError(e.message ?: e.toString()))
    }
}
