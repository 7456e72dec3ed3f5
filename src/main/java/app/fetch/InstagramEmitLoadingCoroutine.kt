/*
 * Pushes the ApiLoading object into the Instagram fragment's state flow.
 */
package app.fetch

import app.api.ApiLoading
import com.elravik.socialmediadownloader.ui.fragments.InstagramFragment

suspend fun instagramEmitLoadingCoroutine(fragment: InstagramFragment) {
    fragment.state.emit(ApiLoading)
}
