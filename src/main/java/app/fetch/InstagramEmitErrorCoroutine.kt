/*
 * Pushes a fixed "not an Instagram link" ApiError into the fragment's state flow.
 */
package app.fetch

import app.api.ApiError
import com.elravik.socialmediadownloader.ui.fragments.InstagramFragment

suspend fun instagramEmitErrorCoroutine(fragment: InstagramFragment) {
    fragment.state.emit(ApiError("Link must be a instagram url"))
}
