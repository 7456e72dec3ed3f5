/*
 * Checks a pasted link for "x.com". A link that fails gets an ApiError state and a toast. A link
 * that passes emits ApiLoading and then runs TwitSaveLinkFetcher on the IO dispatcher.
 */
package app.fetch

import util.showToast
import com.elravik.socialmediadownloader.ui.fragments.XFragment
import app.api.ApiError
import app.api.ApiLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LinkProcessor(
    private val link: String,
    private val fragment: XFragment
) {

    suspend fun process() {
        if (!link.contains("x.com")) {
            fragment.state.emit(ApiError("Invalid Link"))
            fragment.requireContext().showToast("Invalid Link")
        } else {
            fragment.state.emit(ApiLoading)
            withContext(Dispatchers.IO) {
                TwitSaveLinkFetcher(link, fragment).fetch()
            }
        }
    }
}
