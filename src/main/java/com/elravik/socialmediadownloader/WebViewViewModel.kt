/*
 * Builds WebViews with JavaScript, DOM storage and a desktop user agent, each with a
 * MediaWebViewClient that gets this view model, and keeps the per-load state that client can read
 * and change. startLoad clears the found flags and replaces any running job with one that emits
 * through ClearStateEmitter.
 */
package com.elravik.socialmediadownloader

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiState
import app.download.collect.ClearStateEmitter
import app.download.collect.MediaWebViewClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

// --- ViewModel ---
class WebViewViewModel : ViewModel() {

    /**
     * There is no replay and no buffer, so an emit with no active collector is dropped, and with
     * collectors it waits until each has taken the value.
     */
    val _uiState = MutableSharedFlow<ApiState>()
    val uiState: SharedFlow<ApiState> = _uiState.asSharedFlow()

    var pinterestLink: String? = null
    var isM3U8Found = false
    var job: Job? = null
    var isPinterestFound = false
    var type: String = ""

    private fun createWebViewClient(): WebViewClient {
        return MediaWebViewClient(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebViewSettings(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Reports a Windows desktop browser instead of the default WebView agent.
            userAgentString = "Mozilla/5.0 (Windows NT 10.0; Win64; x64)"
        }
    }

    fun createWebView(context: Context): WebView {
        return WebView(context).apply {
            setupWebViewSettings(this)
            webViewClient = createWebViewClient()
        }
    }

    fun startLoad() {
        // A new link: its page may give its video again.
        isM3U8Found = false
        isPinterestFound = false
        // Cancelling first keeps at most one emission job; a quick second call leaves only the
        // latest.
        job?.cancel()
        job = viewModelScope.launch { ClearStateEmitter(this@WebViewViewModel).emit() }
    }

    public override fun onCleared() {
        super.onCleared()
        job?.cancel()
        pinterestLink = null
    }
}
