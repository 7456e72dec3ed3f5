/*
 * Screen for entering a Dailymotion link and loading it in a WebView with JavaScript and DOM
 * storage on. onCreateView inflates the binding and onViewCreated wires the screen: it loads the
 * banner, then attaches listeners to the back arrow, download layout and paste icon. It also gives
 * the WebView client the shared loadHandled holder and starts DailyMotionStateCollector in the
 * view's lifecycle scope. binding is non-null from onCreateView until onDestroy.
 */
package com.elravik.socialmediadownloader.ui.fragments

import app.ads.AdBannerLoader
import app.api.ApiIdle
import app.download.collect.DownloadClickListener
import app.fetch.DailyMotionClickListener
import app.fetch.DailyMotionStateCollector
import app.fetch.DailyMotionWebViewClient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.elravik.socialmediadownloader.R
import com.elravik.socialmediadownloader.core.NativeLibHelper
import com.elravik.socialmediadownloader.databinding.FragmentDailyMotionBinding

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DailyMotionFragment : Fragment() {

    var binding: FragmentDailyMotionBinding? = null
    lateinit var webView: WebView
    /**
     * Starts at ApiIdle and is typed Any, so it can hold any state object rather than one fixed
     * type.
     */
    val state = MutableStateFlow<Any>(ApiIdle)
    /** Set once a link's manifest is handled; cleared when the next link is loaded. */
    val loadHandled = Ref.BooleanRef()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate and return the layout for this fragment
        binding = FragmentDailyMotionBinding.inflate(inflater,container,false)
        return binding!!.root
    }
    override fun onDestroy() {
        super.onDestroy()
        // binding is cleared only here and not in onDestroyView, so between those two callbacks it
        // still points at the old view hierarchy.
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses binding!!, so this must run after onCreateView has set it.
        AdBannerLoader.loadBanner(this, binding!!.adContainer, NativeLibHelper.getBannerAdUnitId())

        binding!!.layoutEdtLink.edtTextLink.hint = getString(R.string.link_dailymotion)
        // The back arrow and the download layout share DailyMotionClickListener and are told apart
        // only by the integer, 0 here and 1 below.
        binding!!.arrowBack.root.setOnClickListener(DailyMotionClickListener(this, 0))
        webView = binding!!.webView

        // Configure WebView settings
        webView.settings.apply {
            javaScriptEnabled = true
            // Both settings are applied before the client is attached and before any page is
            // loaded.
            domStorageEnabled = true
        }

        // Set the WebViewClient with a shared holder for its page state
        webView.webViewClient = DailyMotionWebViewClient(
            loadHandled,
            this@DailyMotionFragment
        )
        binding!!.downloadLayout.root.setOnClickListener(DailyMotionClickListener(this, 1))
        val icPasteLink = binding!!.layoutEdtLink.icPasteLink
        icPasteLink.setOnClickListener(DownloadClickListener(icPasteLink,this,1))
        // Launched in the view's scope, so collection is cancelled together with the view.
        viewLifecycleOwner.lifecycleScope.launch { DailyMotionStateCollector(this@DailyMotionFragment).run() }
    }

}
