/*
 * Plays a video full screen: the path from the launching intent's video_path extra goes to
 * VideoPlayerViewModel, which builds the player inside the PlayerView, while a banner ad loads
 * into its own container. The view model's playerState flow is forwarded to playerStateCoroutine,
 * and each control button gets a PlayerClickListener with its own code. onResume keeps the screen
 * on, hides the system bars and resumes playback, onStop pauses it, and leaving through the home
 * action enters picture-in-picture. The companion flag isInPipMode tracks picture-in-picture for
 * code outside the instance and is reset on destroy.
 */
package com.elravik.socialmediadownloader

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.ads.BannerAdListener
import app.download.collect.PlayerClickListener
import app.api.PlayerState
import app.download.collect.playerStateCoroutine
import util.enterPictureInPicture
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.elravik.socialmediadownloader.core.NativeLibHelper
import com.elravik.socialmediadownloader.databinding.ActivityVideoPlayerBinding
import com.elravik.socialmediadownloader.ui.fragments.videos.VideoPlayerViewModel
import callbacks.WindowInsetsHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VideoPlayerActivity : AppCompatActivity() {

    /**
     * Set in onCreate and nulled in onDestroy; every !! access assumes it runs between those two.
     */
    var binding: ActivityVideoPlayerBinding? = null
    var videoPath: String? = null
    /**
     * Starts true to match the ZOOM resize mode set in onCreate.
     */
    var isZoomed = true
    lateinit var viewModel: VideoPlayerViewModel
    lateinit var playerView: PlayerView

    lateinit var btnPictureInPicture: ImageView

    lateinit var btnResize: ImageView

    lateinit var btnCast: ImageView

    lateinit var btnRotation: ImageView

    /**
     * Called when the activity configuration changes.
     * No extra handling is done here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // A missing extra becomes an empty string rather than null, so the let block below still
        // runs and the player is initialised with an empty path.
        videoPath = intent?.getStringExtra("video_path") ?: ""
        playerView = binding!!.playerView
        btnPictureInPicture = binding!!.btnPip
        btnResize = binding!!.btnResize
        btnCast = binding!!.btnCast
        btnRotation = binding!!.btnRotate
        viewModel = ViewModelProvider(this)[VideoPlayerViewModel::class.java]
        val adContainer = binding!!.adContainer
        val bannerAdId = NativeLibHelper.getBannerAdUnitId()
        val adView = AdView(this)
        // Gives the ad view created at runtime a unique id inside the layout.
        adView.id = View.generateViewId()
        adView.adUnitId = bannerAdId
        adView.setAdSize(AdSize.BANNER)
        adContainer.addView(adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        adView.adListener = BannerAdListener(1)
        playerView.resizeMode =
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM //initially set resize mode to ZOOM
        videoPath?.let {
            viewModel.initializePlayer(this, it, binding!!.playerView)
            viewModel.addPlayerViewListener()
        }

        // launchIn ties collection to lifecycleScope, so it keeps running while the activity is
        // stopped and ends only when it is destroyed.
        viewModel.playerState.onEach { if (it is PlayerState) playerStateCoroutine(it, this) }.launchIn(lifecycleScope)

        btnPictureInPicture.setOnClickListener(PlayerClickListener(this, 4))

        btnResize.setOnClickListener(PlayerClickListener(this, 0))

        binding!!.btnShare.setOnClickListener(PlayerClickListener(this, 3))

        btnCast.setOnClickListener(PlayerClickListener(this, 1))

        btnRotation.setOnClickListener(PlayerClickListener(this, 2))
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPath = null
        viewModel.onCleared()
        binding = null
        // The flag lives in the companion, so it outlives this instance; it is cleared here so a
        // new player does not start out flagged as in picture-in-picture.
        isInPipMode = false
    }

    companion object {
        var isInPipMode: Boolean = false
    }


    /**
     * Fires when the user enters or exits Picture-in-Picture mode.
     *
     * We override this to:
     * 1. Set a flag (`isInPipMode`) to track whether PiP is active
     * 2. Hide the player controller in PiP and show it again afterwards
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        // The two-argument super method exists only from API 26, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.onPictureInPictureModeChanged(
                isInPictureInPictureMode,
                newConfig
            )
        }

        if (isInPictureInPictureMode) {
            // Hides the playback controls in the small floating window.
            playerView.useController = false// Hide controller in PiP
            isInPipMode = true
        } else {
            isInPipMode = false
            playerView.useController = true
        }
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Re-apply immersive mode
        hideSystemUi()
        viewModel.playWhenReadyTrue()// Resume playback automatically

        // Reset rotation lock
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onStop() {
        super.onStop()
        // Pausing in onStop rather than onPause keeps video playing in picture-in-picture, where
        // the activity is paused but still visible.
        viewModel.playWhenReadyFalse()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Called when the user leaves by choice, such as pressing Home, so the video moves into
        // picture-in-picture instead of stopping.
        enterPictureInPicture()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            // Bars can come back while focus is elsewhere, for example under a dialog, so they are
            // hidden again once focus returns.
            hideSystemUi()
        }
    }

    fun hideSystemUi() {
        // API 30 and up use WindowInsetsController; older versions fall back to deprecated
        // visibility flags, where IMMERSIVE_STICKY makes swiped-in bars hide again by themselves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.apply {
                hide(
                    android.view.WindowInsets.Type.statusBars() or
                            android.view.WindowInsets.Type.navigationBars()
                )
                WindowInsetsHelper.applyBarsBehavior(this)
            }
        } else {
            @Suppress("DEPRECATION") window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }
}
