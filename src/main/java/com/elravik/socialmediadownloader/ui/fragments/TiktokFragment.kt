/*
 * Shows a screen for a TikTok link, with a link field, a paste button, a download button, a back
 * arrow and an ad banner. onCreateView inflates the binding, and onViewCreated reads it. The back
 * arrow and the download button share TikTokClickListener, told apart by codes 0 and 1, while the
 * paste button uses DownloadClickListener with code 5.
 */
package com.elravik.socialmediadownloader.ui.fragments

import app.ads.AdBannerLoader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elravik.socialmediadownloader.R
import com.elravik.socialmediadownloader.core.NativeLibHelper
import com.elravik.socialmediadownloader.databinding.FragmentTiktokBinding
import app.download.collect.DownloadClickListener
import app.fetch.TikTokClickListener

class TiktokFragment : Fragment() {


    @JvmField var binding: FragmentTiktokBinding? = null
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = FragmentTiktokBinding.inflate(inflater, group, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is cleared only here, not in onDestroyView, so it keeps the old view until
        // the fragment itself is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding!!.arrowBack.root.setOnClickListener(TikTokClickListener(binding!!.arrowBack.root,this,0))
        binding!!.layoutEdtLink.icPasteLink.setOnClickListener(DownloadClickListener(binding!!.layoutEdtLink.icPasteLink,this, 5))
        binding!!.layoutEdtLink.edtTextLink.hint = getString(R.string.enter_link_from_tiktok)
        binding!!.downloadLayout.root.setOnClickListener(TikTokClickListener(binding!!.downloadLayout.root,this,1))
        AdBannerLoader.loadBanner(this, binding!!.adContainer, NativeLibHelper.getBannerAdUnitId())
    }
}
