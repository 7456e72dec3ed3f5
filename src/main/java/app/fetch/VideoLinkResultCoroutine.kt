/*
 * Reports how extracting a Facebook video link went. A non-null, non-empty URL emits ApiSuccess,
 * and a null or empty one emits ApiError with a failure message.
 */
package app.fetch

import app.api.ApiError
import app.api.ApiSuccess
import com.elravik.socialmediadownloader.ui.fragments.FacebookFragment

internal class VideoLinkResultCoroutine(
    private val url: String?,
    private val fragment: FacebookFragment,
) {
    suspend fun run() {
        if (!url.isNullOrEmpty()) {
            fragment.state.emit(ApiSuccess("Video URL extracted successfully!"))
        } else {
            fragment.state.emit(ApiError("Failed to extract video link!"))
        }
    }
}
