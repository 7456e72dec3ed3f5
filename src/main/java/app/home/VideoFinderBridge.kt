package app.home

import android.webkit.JavascriptInterface

class VideoFinderBridge {
    /**
     * Only methods with this annotation can be called from page scripts.
     */
    @JavascriptInterface
    fun onVideoFound(videoUrl: String) {
        // Called from JavaScript; the reported URL is not used.
    }
}
