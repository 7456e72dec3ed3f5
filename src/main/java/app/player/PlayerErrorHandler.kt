/*
 * Turns playback errors into a Failed player state carrying the error message, launched on the
 * view model's scope. It shares viewModel.playerJob with PlayerStateHandler, so each new callback
 * from either handler cancels the other's pending emission.
 */
package app.player

import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.api.Failed
import com.elravik.socialmediadownloader.ui.fragments.videos.VideoPlayerViewModel
import kotlinx.coroutines.launch

class PlayerErrorHandler(
    private val viewModel: VideoPlayerViewModel
) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        viewModel.playerJob?.cancel()
        viewModel.playerJob = viewModel.viewModelScope.launch {
            viewModel._playerState.emit(Failed(error.message))
        }
    }
}
