/*
 * Watches a WebView's resource requests for a DailyMotion HLS manifest URL. On a match it emits a
 * found status and starts a download of that manifest URL. The shared loadHandled flag limits this
 * to one match per load: UrlValidationCoroutine clears it before calling loadUrl, and this client
 * only sets it. No request is changed, since every call returns the default WebViewClient
 * handling.
 */
package app.fetch

import app.ui.startDownload
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.elravik.socialmediadownloader.ui.fragments.DailyMotionFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class DailyMotionWebViewClient(
    private val loadHandled: Ref.BooleanRef,
    private val fragment: DailyMotionFragment,
) : WebViewClient() {
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? {
        val url = request?.url?.toString()

        if (url != null && url.contains("m3u8") &&
            url.matches(Regex("^https://www\\.dailymotion\\.com/cdn/manifest/video/[^/]+\\.m3u8\\?.*"))
        ) {
            // Only the first matching manifest request of a link is handled.
            if (!loadHandled.element) {
                // Without this guard, requireContext would throw on a detached fragment.
                if (fragment.isAdded && fragment.context != null) {
                    fragment.lifecycleScope.launch {
                        DailyMotionStatusEmitter(fragment).emitFound()
                    }
                    startDownload(fragment, fragment.requireContext(), url)
                }
                // The flag is set even when the fragment was detached, so later manifest requests
                // in the same load are skipped.
                loadHandled.element = true
            }
        }
        return super.shouldInterceptRequest(view, request)
    }
}
