/*
 * Handles taps on the video screen's controls, choosing the action by the actionId given at
 * construction. 0 toggles the player between fit and zoom resize modes and swaps the button icon,
 * 1 flips the activity between portrait and landscape, 2 enters picture-in-picture at a 16:9 ratio
 * where supported, and any other id opens the video's file. The resize action reads and writes the
 * fragment's isZoomed, playerView and binding, so that state lives in the fragment, not here.
 */
package app.player

import android.app.PictureInPictureParams
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.util.Rational
import android.view.View
import android.widget.Toast
import androidx.media3.ui.AspectRatioFrameLayout
import com.elravik.socialmediadownloader.R
import com.elravik.socialmediadownloader.ui.fragments.videos.VideoFragment
import util.FileUtils

class VideoActionListener(
    private val fragment: VideoFragment,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // While zoomed, switch to fit; the flag is flipped after either branch.
                if (fragment.isZoomed) {
                    fragment.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    fragment.binding.btnResize.setImageResource(R.drawable.ic_expand)
                } else {
                    fragment.binding.btnResize.setImageResource(R.drawable.ic_minimize)
                    fragment.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                }
                fragment.isZoomed = !fragment.isZoomed
            }

            1 -> {
                val activity = fragment.requireActivity()
                val isPortrait =
                    activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                // Flips relative to the current configuration and fixes the orientation through
                // requestedOrientation, so turning the device afterwards does not undo it.
                activity.requestedOrientation = if (isPortrait) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }

            2 -> {
                val activity = fragment.requireActivity()
                // Picture-in-picture needs API 26 (O) and the device feature; without either, a
                // short toast is shown instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity.packageManager.hasSystemFeature(
                        PackageManager.FEATURE_PICTURE_IN_PICTURE
                    )
                ) {
                    val rational = Rational(16, 9)
                    val params = PictureInPictureParams.Builder()
                        .setAspectRatio(rational)
                        .build()
                    activity.enterPictureInPictureMode(params)
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        "PiP mode not supported on this device",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // A null model or path counts as length 0, so nothing is opened; an empty path
                // likewise gives 0 and is skipped.
                if ((fragment.videoModelLazy.value?.filePath?.length ?: 0) > 0) {
                    FileUtils.openFile(fragment.requireContext(), fragment.videoModelLazy.value?.filePath)
                }
            }
        }
    }
}
