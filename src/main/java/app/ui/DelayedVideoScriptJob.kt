/*
 * Waits two seconds, then runs a script in the WebView that mutes and plays the first video
 * element on the page. The script reports "playing", "no_video" or "error". WebView delivers that
 * result JSON-encoded, so it arrives quoted. It passes through JsResultDispatcher (kind ID), then
 * ApiStateHandler (kind ID), and finally reaches the InstagramCallbackListener.
 */
package app.ui

import android.webkit.WebView
import app.fetch.InstagramCallbackListener
import kotlinx.coroutines.delay

suspend fun delayedVideoScript(wv:WebView,target: InstagramCallbackListener){
    // The pause happens before the script runs, so the query sees the page as it stands two
    // seconds after this call.
    delay(2000)

// Play video automatically
    val script = """
        (function() {
            try {
                let video = document.querySelector('video');
                if (video) {
                    video.muted = true;  // Unmute the video
                    video.play();         // Start playing
                    console.log("🎬 Video is playing automatically!");
                    return "playing";
                } else {
                    console.log("❌ No video found!");
                    return "no_video";
                }
            } catch (e) {
                console.log("❌ Error playing video:", e);
                return "error";
            }
        })();
        """

    // Execute JavaScript using ValueCallback
    val resultHandler = ApiStateHandler(target,ApiStateHandler.ID)
    // evaluateJavascript must be called on the WebView's UI thread, and this function does not
    // switch dispatchers itself.
    wv.evaluateJavascript(script,JsResultDispatcher(resultHandler,JsResultDispatcher.ID))
}
