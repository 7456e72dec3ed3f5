package com.elravik.socialmediadownloader.ui.fragments.home

import app.ads.AdBannerLoader
import app.home.SocialMediaAdapter
import state.IDownloaderState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elravik.socialmediadownloader.R
import com.elravik.socialmediadownloader.WebViewViewModel
import com.elravik.socialmediadownloader.core.NativeLibHelper
import com.elravik.socialmediadownloader.databinding.FragmentHomeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Shows the download categories, an ad banner and a WebView provided by the view model.
 */
class HomeFragment : Fragment() {
    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView and after onDestroy.
     */
    private val binding get() = _binding!!
    private lateinit var webView: WebView
    private val viewModel: WebViewViewModel by viewModels()
    private var loadJob: Job? = null
    private val _uiState = MutableStateFlow<IDownloaderState>(IDownloaderState.Empty)
    /**
     * DailyMotion pages need a user tap before media plays. Every other type may autoplay.
     */
    private fun updateMediaPlaybackGesture() {
        if (viewModel.getType() == "DailyMotion") {
            webView.settings.mediaPlaybackRequiresUserGesture = true
        } else {
            webView.settings.mediaPlaybackRequiresUserGesture = false
        }
    }
    /**
     * Kept on the fragment and created on first use, so the same adapter is reused when the view
     * is recreated.
     */
    private val adapter = lazy { SocialMediaAdapter() }
    private val socialMediaList = lazy {
        mutableListOf(
            R.drawable.download_image,
            R.drawable.download_video,
            R.drawable.download_audio,
            R.drawable.download_document
            ) }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * webView is lateinit and only assigned in onViewCreated. Clearing history and cache must come
     * before destroy(), because the WebView cannot be used afterwards.
     */
    override fun onDestroyView() {
        webView.clearHistory()
        webView.clearCache(true)
        webView.destroy()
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
        adapter.value.submitList(socialMediaList.value)
        binding.video.setOnClickListener {}
        binding.layoutEdtLink.icPasteLink.setOnClickListener {
        }
        binding.layoutEdtLink.edtTextLink.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                return@setOnEditorActionListener true
            }
            false
        }


        adapter.value.onItemClicks = {

        }

        val adUnitId = NativeLibHelper.getBannerAdUnitId()
        AdBannerLoader.loadBanner(this, binding.adContainer, adUnitId)

        // lifecycleScope lives as long as the fragment, not its view. Cancelling first stops
        // collectors from piling up when the view is recreated.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            // Each collect suspends its coroutine, so both flows need their own child coroutine to
            // be collected at the same time.
            launch {
                viewModel.isLoading.collect { }
            }
            launch {
                viewModel.progress.collect { }
            }
        }
    }
}
