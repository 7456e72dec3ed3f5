package app.download.collect

import app.api.ApiError
import app.api.ApiLoading
import com.elravik.socialmediadownloader.PinterestFragment

suspend fun PinterestStatusEmitter(fragment: PinterestFragment) {
    // Error comes first, so collectors show the retry message and then switch to loading.
    fragment.statusFlow.emit(ApiError("We Are Trying: "))
    fragment.statusFlow.emit(ApiLoading)
}
