/*
 * Shows a screen for a LinkedIn link, with a link field, a paste button, a download button, a back
 * arrow, a WebView and an ad banner. onCreateView inflates the binding, and onViewCreated reads it
 * to give each control a listener built from this fragment and an integer code. The WebView runs
 * JavaScript with DOM storage, plays media without a tap and sends a desktop user agent, and its
 * page events go to SocialWebViewClient. The binding is cleared when the view or the fragment is
 * destroyed, and the job is cancelled with the view.
 */
package com.elravik.socialmediadownloader.ui.fragments

import app.ads.AdBannerLoader
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elravik.socialmediadownloader.R
import com.elravik.socialmediadownloader.core.NativeLibHelper
import com.elravik.socialmediadownloader.databinding.FragmentLinkedinBinding
import app.download.collect.DownloadClickListener
import app.download.collect.SocialWebViewClient
import app.fetch.ClickDispatcher
import kotlinx.coroutines.Job

class LinkedinFragment : Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView, so the !! reads in onViewCreated hold only
     * while a view exists.
     */
    @JvmField var binding: FragmentLinkedinBinding? = null
    @JvmField var progressBar: ProgressBar? = null
    @JvmField var statusMessage: TextView? = null
    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView
    @JvmField var job: Job? = null

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = FragmentLinkedinBinding.inflate(inflater, group, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The safe call skips cancellation when no job was set.
        job?.cancel()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding!!.layoutEdtLink.edtTextLink.hint = getString(R.string.enter_link_from_linkedn)
        binding!!.arrow.root.setOnClickListener(ClickDispatcher(this, 1))
        binding!!.layoutEdtLink.icPasteLink.setOnClickListener(
            DownloadClickListener(binding!!.layoutEdtLink.icPasteLink,this, 4))

        webView = binding!!.webView
        progressBar = binding!!.progressBar
        statusMessage = binding!!.statusMessage

        // JavaScript and DOM storage let pages that build their content with script load in the
        // WebView.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
        // Replaces the WebView's default mobile user agent, so servers see a Windows desktop
        // browser.
        webView.settings.userAgentString =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64)"

        // Page-loading events now go to SocialWebViewClient with code 2 instead of the default
        // client.
        webView.webViewClient = SocialWebViewClient(this, 2)
        binding!!.downloadLayout.root.setOnClickListener(DownloadClickListener(binding!!.downloadLayout.root,this, 3))
        AdBannerLoader.loadBanner(this, binding!!.adContainer, NativeLibHelper.getBannerAdUnitId())
    }

}
