/*
 * Player phases are singleton objects, except Failed, which is a data class carrying a possibly
 * null error message.
 */
package app.api

import state.IDownloaderState

/** States of the video player that the player screen shows; before and after playback the flow holds IDownloaderState.Idle. */
sealed class PlayerState : IDownloaderState

object Preparing : PlayerState()

object Buffering : PlayerState()

object Ready : PlayerState()

object Ended : PlayerState()

data class Failed(val message: String?) : PlayerState()
