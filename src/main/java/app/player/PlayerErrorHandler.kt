package app.player

import androidx.lifecycle.viewModelScope
import app.api.PlayerState
import com.elravik.socialmediadownloader.ui.fragments.videos.VideoPlayerViewModel
import kotlinx.coroutines.launch
import playback.PlayerError
import playback.PlayerListener

class PlayerErrorHandler(
    private val viewModel: VideoPlayerViewModel
) : PlayerListener {

    /**
     * The earlier job is cancelled first, so a pending state emission cannot land after this
     * error.
     */
    override fun onError(error: PlayerError) {
        viewModel.playerJob?.cancel()
        viewModel.playerJob = viewModel.viewModelScope.launch {
            viewModel._playerState.emit(PlayerState.Error(error.message))
        }
    }
}
