/*
 * Shows a screen for an X link, with a link field, a paste button, a download button, a back arrow
 * and an ad banner. Controls get listeners built from this fragment and integer codes, so the
 * paste and download buttons share DownloadClickListener, told apart by 7 and 6. Each new view
 * starts a FlowCollectJob in the view's lifecycle scope. The state flow belongs to the fragment,
 * not the view, so its value carries over when the view is rebuilt.
 */
package com.elravik.socialmediadownloader.ui.fragments

import app.ads.AdBannerLoader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.ApiIdle
import com.elravik.socialmediadownloader.R
import com.elravik.socialmediadownloader.core.NativeLibHelper
import com.elravik.socialmediadownloader.databinding.FragmentXBinding
import app.download.collect.DownloadClickListener
import app.fetch.ClickDispatcher
import app.fetch.FlowCollectJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class XFragment : Fragment() {


    @JvmField var binding: FragmentXBinding? = null
    @JvmField var job:Job? =null
/**
 * Starts at ApiIdle.idle. As a StateFlow it always holds one current value and skips updates equal
 * to that value.
 */
@JvmField val state = MutableStateFlow(ApiIdle.idle)
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = FragmentXBinding.inflate(inflater, group, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulled when the view goes, so any code reading binding after this sees null.
        binding=null
    }



    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding!!.layoutEdtLink.edtTextLink.hint = getString(R.string.enter_link_from_twitter)
        binding!!.arrow.root.setOnClickListener(ClickDispatcher(this,2))
        binding!!.layoutEdtLink.icPasteLink.setOnClickListener(DownloadClickListener(binding!!.layoutEdtLink.icPasteLink,this, 7))
        binding!!.downloadLayout.root.setOnClickListener(DownloadClickListener(binding!!.downloadLayout.root,this, 6))
        AdBannerLoader.loadBanner(this, binding!!.adContainer, NativeLibHelper.getBannerAdUnitId())

        // The view's scope stops this collector when the view goes, before onDestroyView sets
        // binding to null, so a view made anew has one collector.
        viewLifecycleOwner.lifecycleScope.launch { FlowCollectJob(this@XFragment).run() }



    }
}
