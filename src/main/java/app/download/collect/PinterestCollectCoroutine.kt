/*
 * Emits ApiLoading into the Pinterest fragment's status flow, suspending until emit returns.
 */
package app.download.collect

import app.api.ApiLoading
import com.elravik.socialmediadownloader.PinterestFragment

internal suspend fun pinterestCollectCoroutine(fragment: PinterestFragment) {
    fragment.statusFlow.emit(ApiLoading)
}
