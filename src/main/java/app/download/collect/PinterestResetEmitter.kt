/*
 * Emits ApiSuccess with an empty message on the fragment's status flow.
 */
package app.download.collect

import app.api.ApiSuccess
import com.elravik.socialmediadownloader.PinterestFragment

suspend fun PinterestResetEmitter(fragment: PinterestFragment) {
    fragment.statusFlow.emit(ApiSuccess(""))
}
