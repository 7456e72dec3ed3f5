/*
 * Sets up a link-entry screen with a banner ad, a WebView that runs page JavaScript with DOM
 * storage, and click handlers, then collects download state for as long as the view lives. The
 * fragment passes itself to every helper it creates (click listeners, web client, state
 * collector), which is why its fields are public. binding is inflated in onCreateView and must
 * exist before onViewCreated reads it, and webView is assigned in onViewCreated and read again in
 * onDestroyView.
 */
package com.elravik.socialmediadownloader

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ads.AdBannerLoader
import app.api.ApiIdle
import app.api.ApiState
import app.download.collect.CollectPinterestState
import app.download.collect.DownloadClickListener
import app.download.collect.PinterestClickListener
import app.download.collect.SocialWebViewClient
import app.download.collect.VideoUrlBridge
import com.elravik.socialmediadownloader.core.NativeLibHelper
import com.elravik.socialmediadownloader.databinding.FragmentPinterestBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PinterestFragment : Fragment() {

    lateinit var webView: WebView
    lateinit var binding : FragmentPinterestBinding
    lateinit var link: EditText
    var hasLoaded = false
    /**
     * Starts at ApiIdle; as a StateFlow it keeps only the latest state and hands it to each new
     * collector.
     */
    val statusFlow = MutableStateFlow<ApiState>(ApiIdle)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPinterestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView.clearCache(true)
        webView.clearHistory()
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load banner ad
        AdBannerLoader.loadBanner(
            this,
            binding.adContainer,
            NativeLibHelper.getBannerAdUnitId()
        )


        link = binding.layoutEdtLink.edtTextLink
        link.hint = "Insert Pinterest Link here..."

        binding.arrowBack.root.setOnClickListener(PinterestClickListener(this,0))

        webView = binding.webView
        val settings = webView.settings

        // Enable JavaScript
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Lets page media start playing without a user tap.
        settings.mediaPlaybackRequiresUserGesture = false

        // Add JavaScript Interface
        webView.addJavascriptInterface(VideoUrlBridge(), "Android")
        webView.webViewClient = SocialWebViewClient(this, 0)

        binding.downloadLayout.root.setOnClickListener(PinterestClickListener(this,1))

        // This runs in the view's scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            CollectPinterestState(this@PinterestFragment).collectStatus()
        }

        binding.layoutEdtLink.icPasteLink.apply {
            // Inside apply, this is the paste icon, so the listener gets both the icon and the
            // fragment.
            setOnClickListener(DownloadClickListener(this, this@PinterestFragment, 0))
        }

    }
}
