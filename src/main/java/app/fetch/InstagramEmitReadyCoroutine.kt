/*
 * Pushes an ApiSuccess with a fixed ready message into the fragment's state flow.
 */
package app.fetch

import app.api.ApiSuccess
import com.elravik.socialmediadownloader.ui.fragments.InstagramFragment

suspend fun instagramEmitReadyCoroutine(fragment: InstagramFragment) {
    fragment.state.emit(ApiSuccess("Video is ready"))
}
