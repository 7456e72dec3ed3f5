/*
 * Gives page scripts an onVideoFound callback that takes a video URL.
 */
package app.download.collect

import android.webkit.JavascriptInterface

class VideoUrlBridge {
    @JavascriptInterface
    fun onVideoFound(videoUrl: String) {
    }
}
