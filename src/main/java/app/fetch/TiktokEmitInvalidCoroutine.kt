/*
 * Sends a fixed ApiError to the collector, only while the fragment is added and still has a
 * context.
 */
package app.fetch

import app.api.ApiError
import app.ui.ApiStateHandler
import com.elravik.socialmediadownloader.ui.fragments.TiktokFragment

suspend fun tiktokEmitInvalidCoroutine(fragment: TiktokFragment, collector: ApiStateHandler, responseBody: String?) {
    if (fragment.isAdded && fragment.context != null) {
        collector.invoke(ApiError("Invalid response from server"))
    }
}
