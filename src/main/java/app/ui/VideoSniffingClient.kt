/*
 * Watches a WebView's requests for .mp4 URLs and reruns a delayed video script after each page
 * load. A request whose URL contains ".mp4" triggers mediaSink in the lifecycle scope and passes
 * the URL to urlCallback. The super call's result is returned, so the WebView loads every request
 * unchanged.
 */
package app.ui

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LifecycleCoroutineScope
import app.fetch.FragmentLambda
import app.fetch.InstagramCallbackListener
import kotlinx.coroutines.launch

/**
 * WebView Client for intercepting .mp4 video requests
 */
class VideoSniffingClient(
    private val scope: LifecycleCoroutineScope,
    private val urlCallback: InstagramCallbackListener,
    private val mediaSink: FragmentLambda,
    private val webView: WebView,
    private val pageCallback: InstagramCallbackListener
) : WebViewClient() {

    /**
     * Each finished page load starts a fresh delayedVideoScript in the lifecycle scope, so
     * redirects and reloads run it again.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        
        scope.launch { delayedVideoScript(webView, pageCallback) }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {

        request?.url?.let { uri ->

            val onScreenUrl = uri.toString()

            // A plain substring test, so "clip.mp4?sig=1" matches as well. A file requested more
            // than once fires both callbacks each time.
            if (onScreenUrl.contains(".mp4")) {
                scope.launch { mediaSink() }

                // shouldInterceptRequest runs on a WebView background thread, so urlCallback is
                // invoked on that thread, while mediaSink runs in the lifecycle scope.
                urlCallback.invoke(onScreenUrl)
            }
        }

        return super.shouldInterceptRequest(view, request)
    }
}
