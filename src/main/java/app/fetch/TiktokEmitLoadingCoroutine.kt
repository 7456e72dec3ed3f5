/*
 * Sends ApiLoading to the collector; this is skipped once the fragment is detached or has lost its
 * context.
 */
package app.fetch

import app.api.ApiLoading
import app.ui.ApiStateHandler
import com.elravik.socialmediadownloader.ui.fragments.TiktokFragment

suspend fun tiktokEmitLoadingCoroutine(fragment: TiktokFragment, collector: ApiStateHandler) {
    if (fragment.isAdded && fragment.context != null) {
        collector.invoke(ApiLoading)
    }
}
