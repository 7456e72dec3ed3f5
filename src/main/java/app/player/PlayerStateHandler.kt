/*
 * Turns the player's playback state callbacks into player state emissions on the view model's
 * scope. Each callback cancels the job held in viewModel.playerJob, which is shared with
 * PlayerErrorHandler, before launching its own, so a pending emission from either handler can be
 * dropped.
 */
package app.player

import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import app.api.Buffering
import app.api.Ended
import app.api.Failed
import app.api.Ready
import com.elravik.socialmediadownloader.ui.fragments.videos.VideoPlayerViewModel
import kotlinx.coroutines.launch
import state.IDownloaderState

/**
 * Maps playback states to PlayerState emissions; STATE_IDLE, which follows an error, keeps Failed.
 */
class PlayerStateHandler(
    private val viewModel: VideoPlayerViewModel
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        viewModel.playerJob?.cancel()
        viewModel.playerJob = viewModel.viewModelScope.launch {
            // State values other than these four constants match no branch and emit nothing.
            when (playbackState) {
                Player.STATE_IDLE -> if (viewModel._playerState.value !is Failed) viewModel._playerState.emit(IDownloaderState.Idle)
                Player.STATE_BUFFERING -> viewModel._playerState.emit(Buffering)
                Player.STATE_READY -> viewModel._playerState.emit(Ready)
                Player.STATE_ENDED -> viewModel._playerState.emit(Ended)
            }
        }
    }
}
