/*
 * Shows a home screen with a link field, a list of seven social platforms, a banner ad and a
 * WebView that the view model creates. onCreateView inflates the binding. onViewCreated then swaps
 * in the view model's WebView, fills the adapter once, wires the click and keyboard handlers,
 * loads the banner and starts a coroutine that collects UI state. The WebView, the binding and the
 * collecting job are shared across these callbacks, so onViewCreated must run before
 * updateMediaPlaybackGesture or onDestroyView touch webView. onDestroyView tears the WebView down
 * and cancels the collector, while the binding is cleared only later, in onDestroy.
 */
package com.elravik.socialmediadownloader.ui.fragments.home

import app.ads.AdBannerLoader
import app.download.collect.DownloadClickListener
import app.fetch.ClickDispatcher
import app.fetch.FragmentLambda
import app.home.CreationExtrasProvider
import app.home.HomeCallback
import app.home.SocialMediaAdapter
import app.home.SocialMediaItem
import app.home.UiStateCollector
import app.home.ViewModelFactoryProvider
import app.home.ViewModelStoreProvider
import state.IDownloaderState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.elravik.socialmediadownloader.R
import com.elravik.socialmediadownloader.WebViewViewModel
import com.elravik.socialmediadownloader.core.NativeLibHelper
import com.elravik.socialmediadownloader.databinding.FragmentHomeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HomeFragment : Fragment() {
    private var _binding: FragmentHomeBinding? = null
    /**
     * Non-null view of the binding; it throws when read before onCreateView or after onDestroy.
     */
    val binding get() = _binding!!
    lateinit var webView: WebView
    /**
     * Built on first read rather than at construction; the inner lazy hands the fragment itself to
     * each provider as the owner.
     */
    val viewModel: WebViewViewModel by lazy<ViewModelStoreOwner> { this }.let { ViewModelLazy(WebViewViewModel::class, ViewModelStoreProvider(it, 0), ViewModelFactoryProvider(this, it), CreationExtrasProvider(it)) }
    private var loadJob: Job? = null
    /**
     * Holds Empty until a new state is set.
     */
    val uiState = MutableStateFlow<IDownloaderState>(IDownloaderState.Empty)
    /**
     * Only the DailyMotion type needs a user gesture before media plays; any other type, including
     * null, lets the WebView start media on its own. It reads webView, so it must not run before
     * onViewCreated.
     */
    fun updateMediaPlaybackGesture() {
        if (viewModel.type == "DailyMotion") {
            webView.settings.mediaPlaybackRequiresUserGesture = true
        } else {
            webView.settings.mediaPlaybackRequiresUserGesture = false
        }
    }
    /**
     * Both lazies belong to the fragment rather than the view, so they survive the view being
     * rebuilt.
     */
    private val adapter = lazy { SocialMediaAdapter() }
    private val socialMediaList = lazy {
        mutableListOf(
            SocialMediaItem("TikTok", R.drawable.ic_tiktok, R.drawable.bg_tiktok),
            SocialMediaItem("Facebook", R.drawable.ic_facebook, R.drawable.bg_facebook),
            SocialMediaItem("Twitter", R.drawable.ic_twitter, R.drawable.bg_twitter),
            SocialMediaItem("DailyMotion", R.drawable.ic_dailymotion, R.drawable.bg_dailymotion),
            SocialMediaItem("Linkedin", R.drawable.ic_linkedin, R.drawable.bg_linkedin),
            SocialMediaItem("Pinterest", R.drawable.ic_pinterest, R.drawable.bg_pinterest),
            SocialMediaItem("Instagram", R.drawable.ic_instagram, R.drawable.bg_instagram)
            ) }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        // History and cache are cleared before destroy, because a destroyed WebView must not be
        // used again.
        webView.clearHistory()
        webView.clearCache(true)
        webView.destroy()
        // The job runs in the fragment's lifecycleScope, not the view's, so without this cancel it
        // would keep collecting after the view is gone.
        loadJob?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = binding.webView
        // The view model supplies the WebView that is actually used for loading pages
        webView = viewModel.createWebView(requireContext())
        binding.layoutEdtLink.edtTextLink.hint = "Insert a URL Link Here..."
        binding.recViewSocialMedia.adapter = adapter.value
        // The adapter outlives the view: the seven platforms go in once.
        if (adapter.value.items.isEmpty()) adapter.value.items.addAll(socialMediaList.value)
        binding.video.setOnClickListener(ClickDispatcher(this, 3))
        binding.layoutEdtLink.icPasteLink.setOnClickListener(DownloadClickListener(binding.layoutEdtLink.icPasteLink, this, 8))
        // Only the Go action is consumed; returning false for other actions lets the default
        // handling run.
        binding.layoutEdtLink.edtTextLink.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                FragmentLambda(this, 2)()
                return@setOnEditorActionListener true
            }
            false
        }


        adapter.value.callback = HomeCallback(0, this)

        val adUnitId = NativeLibHelper.getBannerAdUnitId()
        AdBannerLoader.loadBanner(this, binding.adContainer, adUnitId)

        // Cancels any collector left from an earlier view before starting another, so at most one
        // runs at a time.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            // Each collect suspends its coroutine, so the flow gets its own child coroutine.
            launch {
                UiStateCollector(this@HomeFragment).collectUiState()
            }
        }
    }
}
