/*
 * Emits an ApiError with the pair's message into the Facebook fragment's state flow. The pair's
 * Boolean is not read.
 */
package app.fetch

import app.api.ApiError
import com.elravik.socialmediadownloader.ui.fragments.FacebookFragment
import kotlin.Pair

internal class FacebookErrorCoroutine(
    private val fragment: FacebookFragment,
    private val result: Pair<Boolean, String>,
) {
    suspend fun run() {
        fragment.state.emit(ApiError(result.second))
    }
}
