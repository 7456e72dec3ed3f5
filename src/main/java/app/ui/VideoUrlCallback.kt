/*
 * Strips the quotes from a WebView script result and sends it to onUrl, or sends an error message
 * to onError when the result is no_video.
 */
package app.ui

import android.webkit.ValueCallback
import app.download.collect.ViewModelCallback

class VideoUrlCallback(
    val onUrl: ViewModelCallback,
    val onError: ViewModelCallback
) : ValueCallback<String> {
    override fun onReceiveValue(result: String) {
        // Strip the quotes around the script result
        val trimmedUrl = result.trim('"')
        if (trimmedUrl != "no_video") {
            onUrl(trimmedUrl)
        } else {
            onError("No video found.")
        }
    }
}
