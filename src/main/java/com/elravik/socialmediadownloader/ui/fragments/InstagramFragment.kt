/*
 * Screen for entering an Instagram link. A WebView with JavaScript, DOM storage, autoplay without
 * a tap and a desktop user agent is driven by VideoSniffingClient. onViewCreated wires the back
 * arrow to DownloadClickListener and the paste icon and download button to InstagramClickListener.
 * It then loads the banner and launches instagramCollectCoroutine in the view's lifecycle scope.
 * Only after that does it configure the WebView and attach the client, which receives two
 * InstagramCallbackListener instances (0 and 1), a FragmentLambda and the WebView itself.
 */
package com.elravik.socialmediadownloader.ui.fragments

import app.ads.AdBannerLoader
import app.api.ApiIdle
import app.download.collect.DownloadClickListener
import app.fetch.FragmentLambda
import app.fetch.InstagramCallbackListener
import app.fetch.InstagramClickListener
import app.fetch.instagramCollectCoroutine
import app.ui.VideoSniffingClient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.elravik.socialmediadownloader.R
import com.elravik.socialmediadownloader.core.NativeLibHelper
import com.elravik.socialmediadownloader.databinding.FragmentInstgaramBinding

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class InstagramFragment : Fragment() {

    // WebView components
    lateinit var webView: WebView
    lateinit var edtLink: EditText
    lateinit var downloadButton: ConstraintLayout
    /**
     * Set in onCreateView and cleared in onDestroy; every binding!! below assumes the view exists.
     */
    var binding: FragmentInstgaramBinding? = null

    // State management
    val state = MutableStateFlow<Any>(ApiIdle)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate and return the layout for this fragment
        binding = FragmentInstgaramBinding.inflate(inflater, container, false)
        return binding!!.root
    }
    override fun onDestroy() {
        super.onDestroy()
        // Cleared only here, so binding outlives the view until the fragment itself is destroyed.
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The back arrow uses the shared DownloadClickListener with 2, not an Instagram-specific
        // listener.
        val arrowRoot = binding!!.arrow.root
        arrowRoot.setOnClickListener(
            DownloadClickListener(arrowRoot,this, 2)
        )

        webView = binding!!.webView
        edtLink = binding!!.layoutEdtLink.edtTextLink
        downloadButton = binding!!.downloadLayout.root

        binding!!.layoutEdtLink.edtTextLink.hint = getString(R.string.link_instagram)

        val icPasteLink = binding!!.layoutEdtLink.icPasteLink
        icPasteLink.setOnClickListener(
            InstagramClickListener(icPasteLink,this, 1)
        )

        // The paste icon (1) and the download button (0) share InstagramClickListener, told apart
        // only by the integer.
        downloadButton.setOnClickListener(InstagramClickListener(downloadButton,this, 0))

        // Load ads
        AdBannerLoader.loadBanner(this, binding!!.adContainer, NativeLibHelper.getBannerAdUnitId())

        // Set up UI state observer
        viewLifecycleOwner.lifecycleScope.launch { instagramCollectCoroutine(this@InstagramFragment) }

        // Configure WebView settings
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Lets page media start playing without a user tap.
            mediaPlaybackRequiresUserGesture = false
            userAgentString = "Mozilla/5.0 (Windows NT 10.0; Win64; x64)"
        }

        // The client gets the fragment's lifecycleScope, not the view's, so work launched through
        // it can continue after the view is destroyed, until the fragment is.
        webView.webViewClient = VideoSniffingClient(

            lifecycleScope,
            InstagramCallbackListener(this, 0),
            FragmentLambda(this, 0),

            webView,

            InstagramCallbackListener(this, 1)
        )
    }

}
