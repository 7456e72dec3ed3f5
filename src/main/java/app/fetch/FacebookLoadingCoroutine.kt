/*
 * Emits the ApiLoading object into the Facebook fragment's state flow when run from a coroutine.
 */
package app.fetch

import app.api.ApiLoading
import com.elravik.socialmediadownloader.ui.fragments.FacebookFragment

internal class FacebookLoadingCoroutine(
    private val fragment: FacebookFragment,
) {
    suspend fun run() {
        fragment.state.emit(ApiLoading)
    }
}
