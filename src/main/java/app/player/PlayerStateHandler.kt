package app.player

import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import app.api.PlayerState
import com.elravik.socialmediadownloader.ui.fragments.videos.VideoPlayerViewModel
import kotlinx.coroutines.launch
import playback.PlayerListener

/**
 * Maps playback states to PlayerState emissions; STATE_READY is reported as Playing.
 */
class PlayerStateHandler(
    private val viewModel: VideoPlayerViewModel
) : PlayerListener {

    override fun onStateChanged(playbackState: Int) {
        // Only the latest state is emitted; a state code not listed still cancels the pending
        // emission.
        viewModel.playerJob?.cancel()
        viewModel.playerJob = viewModel.viewModelScope.launch {
            when (playbackState) {
                Player.STATE_IDLE -> viewModel._playerState.emit(PlayerState.Idle)
                Player.STATE_BUFFERING -> viewModel._playerState.emit(PlayerState.Buffering)
                Player.STATE_READY -> viewModel._playerState.emit(PlayerState.Playing)
                Player.STATE_ENDED -> viewModel._playerState.emit(PlayerState.Ended)
            }
        }
    }
}
