package app.fetch

import app.api.ApiError
import app.api.ApiLoading
import com.elravik.socialmediadownloader.ui.fragments.DailyMotionFragment

internal class UrlValidationCoroutine(
    private val url: String,
    private val fragment: DailyMotionFragment,
) {
    suspend fun run() {
        // This is a plain substring test, so any text containing either host passes. A miss emits
        // an error and loads nothing.
        if (!url.contains("dai.ly") && !url.contains("dailymotion.com")) {
            fragment.state.emit(ApiError("url is not valid"))
            return
        }

        fragment.state.emit(ApiLoading)

        // Loading is emitted before the page load is requested; the new page may queue its manifest.
        fragment.loadHandled.element = false
        fragment.webView.loadUrl(url)
    }
}
