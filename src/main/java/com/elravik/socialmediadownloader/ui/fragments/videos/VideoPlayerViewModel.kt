/*
 * Owns one ExoPlayer for the video screen and keeps it across view rebuilds. initializePlayer
 * builds a player with a capped track selector and a custom load control, binds it to the given
 * PlayerView and starts preparing the URL. addPlayerViewListener can then attach a state handler.
 * The play, pause and state-check methods all go through the nullable player field, so before
 * initializePlayer or after onCleared they do nothing or return false.
 */
package com.elravik.socialmediadownloader.ui.fragments.videos

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultAllocator
import androidx.media3.ui.PlayerView
import app.api.Preparing
import app.player.PlayerErrorHandler
import app.player.PlayerStateHandler
import state.IDownloaderState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VideoPlayerViewModel : ViewModel() {

    private var player: ExoPlayer? = null
    /**
     * Starts at Preparing and is read from outside through playerState; the handlers built here
     * receive this view model.
     */
    val _playerState = MutableStateFlow<IDownloaderState>(Preparing)
    val playerState: StateFlow<IDownloaderState> = _playerState.asStateFlow()
    var playerJob: Job? = null

    private fun addErrorListener(player: ExoPlayer) {
        val playerErrorListener = PlayerErrorHandler(this)
        player.addListener(playerErrorListener)
    }

    private fun createExoPlayer(context: Context): ExoPlayer {
        val playerBuilder = ExoPlayer.Builder(context).apply {
            val trackSelector = createTrackSelector(context)
            setTrackSelector(trackSelector)

            val loadControl = createLoadControl()
            setLoadControl(loadControl)
        }
        return playerBuilder.build()
    }

    private fun createLoadControl(): DefaultLoadControl {
        val minBufferMs = 30000
        val maxBufferMs = 60000
        val bufferForPlaybackMs = 1500
        val bufferForPlaybackAfterRebufferMs = 2000
        // Keeps 30 to 60 seconds buffered, starts playing once 1.5 seconds are loaded, and needs 2
        // seconds after a stall before resuming. C.LENGTH_UNSET leaves the byte target to be
        // computed from the selected tracks. Because time is not prioritized, loading stops at
        // that byte target even when less than 30 seconds are buffered.
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
            .setBufferDurationsMs(
                minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs)
            .setTargetBufferBytes(C.LENGTH_UNSET)
            .setPrioritizeTimeOverSizeThresholds(false)
            .build()
        return loadControl
    }

    private fun createMediaItem(url: String): MediaItem {
        val uri = Uri.parse(url)
        val mediaItem = MediaItem.fromUri(uri)
        return mediaItem
    }

    private fun createTrackSelector(context: Context): DefaultTrackSelector {
        val trackSelector = DefaultTrackSelector(context)
        val parametersBuilder = trackSelector.buildUponParameters()
        // Keep the selected video track just below 1280x720
        parametersBuilder.setMaxVideoSize(1280 - 1, 720 - 1)
        trackSelector.setParameters(parametersBuilder)
        return trackSelector
    }

    fun addPlayerViewListener() {
        player?.let {
            val playerStateListener = PlayerStateHandler(this)
            it.addListener(playerStateListener)
        }
    }

    fun checkPlayerState(): Boolean {
        // False when there is no player, and also while the player is paused or buffering.
        return (player != null && player?.isPlaying == true)
    }

    fun initializePlayer(context: Context, videoUrl: String, playerView: PlayerView) {
        // A view made anew (the phone turned) gets a new player; the one before is let go.
        player?.release()
        // The view is given the player before the media item is set, and the field is assigned
        // only after setup is done.
        val exoPlayer = createExoPlayer(context)
        playerView.player = exoPlayer
        val mediaItem = createMediaItem(videoUrl)
        exoPlayer.apply {
            setMediaItem(mediaItem)
            prepare()
            // Playback begins as soon as prepare has buffered enough.
            playWhenReady = true
            addErrorListener(this)
        }
        player = exoPlayer
    }

    public override fun onCleared() {
        super.onCleared()
        // Nulling the field after release keeps later calls from touching a released player.
        player?.release()
        player = null
    }

    fun playWhenReadyFalse() {
        player?.playWhenReady = false
    }

    fun playWhenReadyTrue() {
        player?.playWhenReady = true
    }
}
