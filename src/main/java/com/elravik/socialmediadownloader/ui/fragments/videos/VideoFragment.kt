/*
 * Plays a video whose URI comes from the fragment arguments, and offers share, rotate, resize and
 * picture-in-picture buttons and a banner ad. The player lives in VideoPlayerViewModel, which
 * outlasts view rebuilds. onViewCreated hands it the PlayerView, and onResume and onStop switch
 * playWhenReady on and off.
 */
package com.elravik.socialmediadownloader.ui.fragments.videos

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.ads.AdBannerLoader
import app.player.VideoActionListener
import com.elravik.socialmediadownloader.core.Constants
import com.elravik.socialmediadownloader.core.NativeLibHelper
import com.elravik.socialmediadownloader.core.VideoModel
import com.elravik.socialmediadownloader.databinding.FragmentVideoBinding

@UnstableApi
class VideoFragment : Fragment() {

    private var _binding: FragmentVideoBinding ?= null
    val binding get() = _binding!!
    lateinit var playerView: PlayerView
    /**
     * Read once from the arguments; null when there are no arguments or no VideoModel under the
     * key.
     */
    val videoModelLazy = lazy {
        arguments?.getParcelable<VideoModel>(Constants.HOME_FRAGMENT.VIDEO_MODEL)
    }
    private lateinit var viewModel: VideoPlayerViewModel
    /**
     * Starts true to match the zoom resize mode set in onViewCreated.
     */
    var isZoomed: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the fragment, so a configuration change keeps the same view model and its
        // player.
        viewModel = ViewModelProvider(this)[VideoPlayerViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Does nothing until a player exists, because the view model uses safe calls.
        viewModel.playWhenReadyTrue()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

    }

    override fun onStop() {
        super.onStop()
        viewModel.playWhenReadyFalse()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerView = binding.playerView

        binding.btnShare.setOnClickListener(VideoActionListener(this, 3))

        binding.btnRotate.setOnClickListener(VideoActionListener(this, 1))

        val adUnitId = NativeLibHelper.getBannerAdUnitId()
        AdBannerLoader.loadBanner(this, binding.adContainer, adUnitId)

        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

    binding.btnResize.setOnClickListener(VideoActionListener(this, 0))

        // Without a URI no player is made, and the later listener and playWhenReady calls do
        // nothing.
        if (videoModelLazy.value?.uri != null) {
            viewModel.initializePlayer(requireContext(), (videoModelLazy.value?.uri ?: Uri.EMPTY).toString(), binding.playerView)
            // Comes after initializePlayer because addPlayerViewListener attaches only to an
            // existing player.
            viewModel.addPlayerViewListener()

        }

        binding.btnPip.setOnClickListener(VideoActionListener(this, 2))
    }
}
