/*
 * Watches a fragment's web view and picks its behaviour by type: 0 expects PinterestFragment, 1
 * FacebookFragment and 2 LinkedinFragment. For type 0, load errors go to PinterestStatusEmitter,
 * each finished page schedules PinterestDelayedLoad, and the first matching .mp4 request goes to
 * startDownload, guarded by the fragment's hasLoaded flag. For type 1, each request containing
 * .mp4 is downloaded, and each finished page runs a script for the og:video meta content, which
 * goes to JsResultDispatcher. For type 2, a finished page starts linkedinVideoScrapeCoroutine. The
 * fragment is cast to the class the type expects, so a mismatched pair throws ClassCastException.
 */
package app.download.collect

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.fetch.linkedinVideoScrapeCoroutine
import app.ui.JsResultDispatcher
import app.ui.startDownload
import com.elravik.socialmediadownloader.PinterestFragment
import com.elravik.socialmediadownloader.ui.fragments.FacebookFragment
import com.elravik.socialmediadownloader.ui.fragments.LinkedinFragment
import kotlinx.coroutines.launch

class SocialWebViewClient(
    private val fragment: Fragment,
    private val type: Int
) : WebViewClient() {
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        when (type) {
            0 -> {
                super.onReceivedError(view, request, error)
                // This cast also smart-casts the private val, so the next line can reach
                // PinterestFragment members.
                fragment as PinterestFragment
                // The callback cannot suspend, so the emission runs in a coroutine tied to the
                // fragment's lifecycle.
                fragment.lifecycleScope.launch { PinterestStatusEmitter(fragment) }
            }

            else -> super.onReceivedError(view, request, error)
        }
    }

    /**
     * The method only observes requests: every branch falls through to the superclass result, so
     * no response is ever replaced.
     */
    override fun shouldInterceptRequest(
        view: WebView?, request: WebResourceRequest?
    ): WebResourceResponse? {

        when (type) {

            0 -> {
                if (request != null && request.url != null) {
                    val url = request.url.toString()
                    // endsWith matches only URLs whose text ends in .mp4, so one with a query
                    // string after the extension is skipped. One static-asset host is excluded.
                    if (url.endsWith(".mp4") && !url.contains("https://staticassets-creator-design.criteo.net")) {
                        fragment as PinterestFragment
                        // The first matching request downloads and sets the flag. Later .mp4
                        // requests are ignored until PinterestClickListener clears it.
                        if (!fragment.hasLoaded) {
                            fragment.apply {
                                if (isAdded && context != null) {
                                    startDownload(fragment, requireContext(), url)
                                }
                            }
                            fragment.hasLoaded = true
                            fragment.lifecycleScope.launch { PinterestResetEmitter(fragment) }
                        }
                    }
                }
            }

            1 -> {
                // Detect when Facebook loads a video .mp4 url
                if (request != null && request.url != null) {
                    val url = request.url.toString()
                    // Unlike type 0, this branch uses contains and has no once-only flag, so each
                    // request whose URL includes .mp4, query strings included, starts a download.
                    if (url.contains(".mp4")) {
                        fragment as FacebookFragment
                        fragment.apply {
                            if (isAdded && context != null) {
                                startDownload(fragment, requireContext(), request.url.toString())
                            }
                        }
                    }
                }
            }
            else -> {
                // Intercept video network calls
                if (request != null && request.url != null) {
                    val url = request.url.toString()
                    if (url.contains(".mp4")) {
                        request.url.toString()
                    }
                }
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (type) {

            0 -> {
                fragment as PinterestFragment
                fragment.apply {
                    // The callback skips super. The two-second wait suspends inside the coroutine
                    // and does not block the main thread.
                    lifecycleScope.launch {
                        PinterestDelayedLoad(fragment)
                    }
                }
            }

            1 -> {
                super.onPageFinished(view, url)
                // evaluateJavascript hands the script's result, JSON-encoded, to
                // JsResultDispatcher, which is built with the fragment and 1.
                view?.evaluateJavascript(
                    "(function() { return document.querySelector('meta[property=\"og:video\"]').content; })();",
                    JsResultDispatcher(
                        fragment,
                        1
                    )
                )
            }

            2 -> {
                // Keep the scraping coroutine's job on the fragment
                super.onPageFinished(view, url)
                fragment as LinkedinFragment
                fragment.apply {
                    // Each page finish replaces job with a new launch, and the previous job is not
                    // cancelled here.
                    job = lifecycleScope.launch {
                        linkedinVideoScrapeCoroutine(fragment)
                    }
                }
            }

            else -> super.onPageFinished(view, url)
        }
    }
}
