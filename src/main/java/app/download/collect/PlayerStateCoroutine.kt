/*
 * Maps a player state to the activity's progress bar: shown while preparing or buffering, hidden
 * when ready or failed, and left unchanged on Ended. The function runs directly without
 * suspending, and each binding!! read throws if the activity's binding is null.
 */
package app.download.collect

import android.util.Log
import android.view.View
import app.api.Buffering
import app.api.Ended
import app.api.Failed
import app.api.PlayerState
import app.api.Preparing
import app.api.Ready
import com.elravik.socialmediadownloader.VideoPlayerActivity

internal fun playerStateCoroutine(state: PlayerState, activity: VideoPlayerActivity) {

    when (state)
    {
        is Preparing -> activity.binding!!.progressBar.visibility = View.VISIBLE
        is Ready -> {
            activity.binding!!.progressBar.visibility= View.GONE
            Log.e("testVideo", "STATE_READY")
        }
        is Buffering -> {
            activity.binding!!.progressBar.visibility = View.VISIBLE
            Log.e("testVideo", "STATE_BUFFERING")
        }
        is Ended -> {
            Log.e("testVideo", "EndED")
        }
        is Failed -> {
            activity.binding!!.progressBar.visibility = View.GONE
            Log.e("testVideo", "error ${state.message}")
        }
    }
}
