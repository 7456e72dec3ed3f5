/*
 * Passes an ApiError with the given message to the collector, but only while the fragment is added
 * and has a context.
 */
package app.fetch

import app.api.ApiError
import app.ui.ApiStateHandler
import com.elravik.socialmediadownloader.ui.fragments.TiktokFragment

suspend fun tiktokEmitErrorCoroutine(fragment: TiktokFragment, collector: ApiStateHandler, msg: String) {
    if (fragment.isAdded && fragment.context != null) {
        collector.invoke(ApiError(msg))
    }
}
