package app.download.collect

import app.api.ApiError
import app.api.ApiLoading
import com.elravik.socialmediadownloader.PinterestFragment
import kotlinx.coroutines.yield

suspend fun PinterestStatusEmitter(fragment: PinterestFragment) {
    // Error comes first, so collectors show the retry message and then switch to loading.
    fragment.statusFlow.emit(ApiError("We Are Trying: "))
    // Lets the collector take the error before loading replaces it in the state flow.
    yield()
    fragment.statusFlow.emit(ApiLoading)
}
