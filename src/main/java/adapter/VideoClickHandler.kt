/*
 * Handles a tap on a video according to kind: 0 opens the details screen with the model passed as
 * a parcelable under "video_data", and any other value starts the player activity with the video's
 * uri as a string.
 */
package adapter

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.elravik.socialmediadownloader.R
import com.elravik.socialmediadownloader.VideoPlayerActivity
import com.elravik.socialmediadownloader.core.VideoModel
import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosFragment

class VideoClickHandler(val fragment: VideosFragment, val kind: Int) :
    (VideoModel) -> Any? {
    override fun invoke(videoModel: VideoModel): Any? {
        // Only kind 0 is special-cased; every other kind falls through to the player branch below.
        when (kind) {
            0 -> {
                videoModel.let { model ->
                    val bundle = Bundle().apply { putParcelable("video_data", model) }

                    fragment.findNavController().navigate(R.id.videoDetailsFragment, bundle)
                }
                return Unit
            }
        }

        val videoPath = videoModel.uri.toString()
        // While the player reports picture-in-picture mode, no second player is started and a
        // short toast is shown instead.
        if (!VideoPlayerActivity.isInPipMode) {
            val intent =
                Intent(fragment.requireContext(), VideoPlayerActivity::class.java).apply {
                    putExtra("video_path", videoPath)
                }
            fragment.startActivity(intent)

        } else {
            Toast.makeText(
                fragment.requireContext(),
                "Video Player is already in PiP mode",
                Toast.LENGTH_SHORT
            ).show()
        }
        return Unit
    }
}
