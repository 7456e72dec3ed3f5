/*
 * Screen for entering a Facebook link and loading it in a WebView with JavaScript, DOM storage and
 * a Windows desktop user agent. onViewCreated caches the WebView, link field and download button
 * in lateinit fields, then attaches SocialWebViewClient. It wires the back arrow, paste icon and
 * download button, loads the banner and starts FacebookStateCollector in the view's lifecycle
 * scope. binding lives from onCreateView until onDestroy, and state starts at ApiIdle.
 */
package com.elravik.socialmediadownloader.ui.fragments

import app.ads.AdBannerLoader
import app.api.ApiIdle
import app.download.collect.SocialWebViewClient
import app.fetch.ClickDispatcher
import app.fetch.FacebookButtonClickListener
import app.fetch.FacebookStateCollector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.elravik.socialmediadownloader.core.NativeLibHelper
import com.elravik.socialmediadownloader.databinding.FragmentFacebookBinding

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FacebookFragment : Fragment() {

    // WebView components
    lateinit var webView: WebView
    /**
     * The lateinit fields are set only in onViewCreated, so reading them earlier throws.
     */
    lateinit var edtLink: EditText
    lateinit var downloadButton: ConstraintLayout
    var binding: FragmentFacebookBinding? = null

    // State management
    val state = MutableStateFlow<Any>(ApiIdle)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate and return the layout for this fragment
        binding = FragmentFacebookBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only here, so after onDestroyView and before onDestroy binding still refers to
        // the detached view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back arrow goes through ClickDispatcher with 0, while the other two buttons use
        // FacebookButtonClickListener.
        binding!!.arrowBack.root.setOnClickListener(ClickDispatcher(this, 0))

        // Initialize WebView components
        webView = binding!!.webView
        edtLink = binding!!.layoutEdtLink.edtTextLink
        downloadButton = binding!!.downloadLayout.root

        // Configure WebView settings
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // The user agent string makes sites see the WebView as a Windows desktop browser.
            userAgentString = "Mozilla/5.0 (Windows NT 10.0; Win64; x64)"
        }

        webView.webViewClient = WebViewClient()

        // The client receives the fragment and the integer 1.
        webView.webViewClient = SocialWebViewClient(

            this@FacebookFragment,1

        )

        val icPasteLink = binding!!.layoutEdtLink.icPasteLink
        // The paste icon and the download button share one listener class, told apart by 1 and 0,
        // and each is given the view it is attached to.
        icPasteLink.setOnClickListener(FacebookButtonClickListener(icPasteLink,this, 1))
        downloadButton.setOnClickListener(FacebookButtonClickListener(downloadButton,this,0))


        // Load banner ad
        AdBannerLoader.loadBanner(this, binding!!.adContainer, NativeLibHelper.getBannerAdUnitId())

        // Set up UI state observer
        viewLifecycleOwner.lifecycleScope.launch { FacebookStateCollector(this@FacebookFragment).run() }
    }


}
