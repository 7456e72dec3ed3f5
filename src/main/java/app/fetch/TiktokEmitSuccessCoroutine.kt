/*
 * Hands the collector an ApiSuccess holding msg, which the fetch passes as the video URL, only
 * while the fragment is added.
 */
package app.fetch

import app.api.ApiSuccess
import app.ui.ApiStateHandler
import com.elravik.socialmediadownloader.ui.fragments.TiktokFragment

suspend fun tiktokEmitSuccessCoroutine(
    fragment: TiktokFragment,
    collector: ApiStateHandler,
    msg: String,
) {
    if (fragment.isAdded && fragment.context != null) {
        collector.invoke(ApiSuccess(msg))
    }
}
