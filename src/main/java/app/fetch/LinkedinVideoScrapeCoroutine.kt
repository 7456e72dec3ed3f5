/*
 * Waits two seconds, then runs a script in the fragment's WebView that returns the first video
 * element's src, or no_video, to a JsResultDispatcher.
 */
package app.fetch

import app.ui.JsResultDispatcher
import com.elravik.socialmediadownloader.ui.fragments.LinkedinFragment
import kotlinx.coroutines.delay

suspend fun linkedinVideoScrapeCoroutine(fragment: LinkedinFragment) {
    delay(2000)

    val script =
        """
         (function() {
             let video = document.querySelector('video');
             return video ? video.src : "no_video";
         })();
         """
    fragment.webView.evaluateJavascript(script, JsResultDispatcher(fragment, 2))
}
