/*
 * Handles two kinds of home-screen events, chosen by the kind given at construction. With kind 0,
 * the argument is a tapped social media item, and the screen navigates to that platform's screen.
 * With any other kind, the argument is an API state that controls the progress bar and toasts. On
 * success, it also starts a download of the returned video URL.
 */
package app.home

import app.ui.startDownload
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.api.ApiError
import app.api.ApiIdle
import app.api.ApiLoading
import app.api.ApiState
import app.api.ApiSuccess
import com.elravik.socialmediadownloader.R
import com.elravik.socialmediadownloader.ui.fragments.home.HomeFragment

class HomeCallback(private val kind: Int, private val fragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            // A non-item argument makes this cast throw. Names match case-sensitively, and a name
            // outside the seven listed does nothing.
            0 -> when ((arg as SocialMediaItem).name) {
                "TikTok" -> fragment.findNavController().navigate(R.id.action_homeFragment_to_tiktokFragment)
                "Facebook" -> fragment.findNavController().navigate(R.id.action_homeFragment_to_facebookFragment)
                "Twitter" -> fragment.findNavController().navigate(R.id.action_homeFragment_to_twitterFragment)
                "DailyMotion" -> fragment.findNavController().navigate(R.id.action_homeFragment_to_dailymotionFragment)
                "Linkedin" -> fragment.findNavController().navigate(R.id.action_homeFragment_to_linkedinFragment)
                "Pinterest" -> fragment.findNavController().navigate(R.id.action_homeFragment_to_pinterestFragment)
                "Instagram" -> fragment.findNavController().navigate(R.id.action_homeFragment_to_instagramFragment)
            }
            else -> {
                // Every kind other than 0 expects an ApiState here, and the idle state changes
                // nothing.
                when (val api = arg as ApiState) {
                    is ApiIdle -> {}
                    is ApiLoading -> fragment.binding!!.progressBar.visibility = View.VISIBLE
                    is ApiSuccess -> {
                        // The bar is hidden before the toast and the download, so it is gone even
                        // if the download is skipped.
                        fragment.binding!!.progressBar.visibility = View.GONE
                        Toast.makeText(fragment.requireContext(), "Video Ready To Download!", Toast.LENGTH_LONG).show()
                        // The download starts only while the fragment is attached and has a
                        // context.
                        if (fragment.isAdded && fragment.context != null) {
                            startDownload(fragment, fragment.requireContext(), api.videoUrl)
                        }
                    }
                    is ApiError -> Toast.makeText(fragment.requireContext(), "Error to get a tiktok video ${api.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
