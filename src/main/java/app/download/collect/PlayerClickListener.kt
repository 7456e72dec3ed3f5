/*
 * Handles player-control taps for the video player activity, with the constructor's mode choosing
 * the action. The actions are toggling the resize mode, opening a cast screen, flipping the
 * orientation, sharing the current video, or, for any other mode, entering picture-in-picture. The
 * resize branch keeps its state in the activity's isZoomed flag, so every resize listener on one
 * activity shares it. The cast branch walks a chain of fallbacks, each reached only when the step
 * before it threw.
 */
package app.download.collect

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.provider.Settings.ACTION_CAST_SETTINGS
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.media3.ui.AspectRatioFrameLayout
import app.ui.OpenPlayStoreListener
import util.enterPictureInPicture
import com.elravik.socialmediadownloader.R
import com.elravik.socialmediadownloader.VideoPlayerActivity

/**
 * # Description:
 * Click listener for player controls: resize, cast, rotate, share.
 * # Output:
 * Performs actions like resizing video, opening settings, or sharing.
 */
internal class PlayerClickListener(private val activity: VideoPlayerActivity, private val mode: Int): View.OnClickListener {
    /**
     * v is ignored; every branch reads and changes only the activity.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // True switches to fit and false to zoom, and the flag flips after each tap.
                if (activity.isZoomed) {
                    activity.playerView.resizeMode =
                        AspectRatioFrameLayout.RESIZE_MODE_FIT
                    activity.binding!!.btnResize.setImageResource(R.drawable.ic_exo_resize)
                } else {
                    activity.binding!!.btnResize.setImageResource(R.drawable.ic_exo_expand)
                    activity.playerView.resizeMode =
                        AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                }
                activity.isZoomed = !activity.isZoomed
            }
            1 -> {
                // Any exception here, such as no activity handling the action, moves on to the
                // Wi-Fi display settings action.
                val settingsIntent = Intent(ACTION_CAST_SETTINGS)
                try {
                    activity.startActivity(settingsIntent)
                } catch (e: Exception) {
                    try {
                        val wifiDisplayIntent =
                            Intent("android.settings.WIFI_DISPLAY_SETTINGS")
                        activity.startActivity(wifiDisplayIntent)
                    } catch (e2: Exception) {
                        val packageManager = activity.packageManager
                        // Fall back to the Google Home app when no cast settings screen exists
                        try {
                            // Used only to test whether the package is installed: the result is
                            // discarded, and NameNotFoundException means it is missing. Other
                            // exceptions are not caught.
                            packageManager.getPackageInfo("com.google.android.apps.chromecast.app", PackageManager.GET_ACTIVITIES)
                        } catch (e3: PackageManager.NameNotFoundException) {
                            AlertDialog.Builder(activity)
                                .setTitle("Cast Settings Not Available")
                                .setMessage("Your device may not support direct casting. Try installing Google Home from the Play Store to cast to your TV.")
                                .setPositiveButton(
                                    "Open Play Store",
                                    OpenPlayStoreListener(activity)
                                )
                                .setNegativeButton("Cancel", null)
                                .show()
                            // Returning once the dialog is shown skips the launch attempt below.
                            return
                        }
                        val launchIntent =
                            packageManager.getLaunchIntentForPackage("com.google.android.apps.chromecast.app")
                        // If the installed package has no launchable activity, the tap does
                        // nothing more.
                        if (launchIntent != null) {
                            activity.startActivity(launchIntent)
                        }
                    }
                }
            }
            2 -> {
                // Reads the current configuration, not the last requested orientation, so a
                // portrait screen goes to landscape and a landscape one goes back to portrait.
                if (this.activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    // Any orientation other than portrait, including undefined, switches to
                    // portrait.
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            3 -> {
                // With a null videoPath the tap is ignored.
                activity.videoPath?.let { path ->
                    activity.sharePost(path)
                }
            }
            else -> {
                activity.enterPictureInPicture()
            }
        }

    }
}
