/*
 * Routes taps on the link screens to one action per mode. The constructor's mode picks a branch,
 * and the branch casts the owner fragment to the screen type it expects. That branch then pastes
 * the clipboard into the screen's link field, navigates back, or starts loading the link. Each
 * branch disables the view first and posts a ClickDelayRunnable on it 1500 ms later. In the
 * home-screen branch the pasted text is tested against platform rules in a fixed order, and the
 * first match decides between a WebView load, a coroutine fetch and a toast.
 */
package app.download.collect

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.fetch.LinkProcessor
import app.home.HomeCallback
import app.home.VideoFetchTask
import app.home.VideoFinderBridge
import app.ui.fetchVideo
import util.showToast
import util.pasteFromClipboard
import com.elravik.socialmediadownloader.PinterestFragment
import com.elravik.socialmediadownloader.ui.fragments.DailyMotionFragment
import com.elravik.socialmediadownloader.ui.fragments.InstagramFragment
import com.elravik.socialmediadownloader.ui.fragments.LinkedinFragment
import com.elravik.socialmediadownloader.ui.fragments.TiktokFragment
import com.elravik.socialmediadownloader.ui.fragments.XFragment
import com.elravik.socialmediadownloader.ui.fragments.home.HomeFragment
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * # Description:
 * Click listener shared by the link screens: disables the clicked view, handles the link for the given mode.
 * # Output:
 * Re-enables the clicked view after a delay of 1.5 seconds.
 */
internal class DownloadClickListener(private val view: View, private val owner: Fragment, private val mode: Int): View.OnClickListener {
    /**
     * Acts on the view given to the constructor, never on v. Each cast of owner throws
     * ClassCastException if the fragment is not the type that mode expects, and each binding!!
     * throws if the binding is null.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                view.isEnabled = false

                val fragment =
                    owner as PinterestFragment
                fragment.binding.layoutEdtLink.edtTextLink.pasteFromClipboard(fragment.requireContext())
                view.postDelayed(
                    ClickDelayRunnable(0,view),
                    1500
                )
            }
            1 -> {
                view.isEnabled = false
                (owner as DailyMotionFragment).binding!!.layoutEdtLink.edtTextLink.pasteFromClipboard(owner.requireContext())
                view.postDelayed(
                    ClickDelayRunnable(1,view),
                    1500
                )
            }
            2 -> {
                // This mode and modes 3 and 6 require the view to be a ConstraintLayout; any other
                // view type throws here. The runnable is still posted after navigating up.
                val constraintLayout = view as ConstraintLayout
                constraintLayout.isEnabled = false
                val fragment =
                    owner as InstagramFragment
                val navController = fragment.findNavController()
                navController.navigateUp()

                constraintLayout.postDelayed(
                    ClickDelayRunnable(0, constraintLayout),
                    1500
                )
            }
            3 -> {
                val constraintLayout = view as ConstraintLayout
                constraintLayout.isEnabled = false
                val fragment =
                    owner as LinkedinFragment
                // Reads the field as typed; this mode pastes nothing.
                val linkedinPostUrl = fragment.binding!!.layoutEdtLink.edtTextLink.text.toString()

                // Case-sensitive, so a link spelled with LinkedIn in capitals does not contain
                // linkedin and only gets the toast.
                if (linkedinPostUrl.contains("linkedin", false)) {
                    fragment.progressBar!!.visibility = View.VISIBLE
                    fragment.statusMessage!!.visibility = View.GONE
                    fragment.webView.loadUrl(linkedinPostUrl)
                } else {
                    fragment.requireContext().showToast("Invalid Link")
                }
                constraintLayout.postDelayed(
                    ClickDelayRunnable(1, constraintLayout),
                    1500
                )
            }
            // Modes 1, 4, 5 and 7 are the same paste action on different screens, differing only
            // in the runnable's first argument.
            4 -> {
                view.isEnabled = false
                (owner as LinkedinFragment).binding!!.layoutEdtLink.edtTextLink.pasteFromClipboard(owner.requireContext())
                view.postDelayed(
                    ClickDelayRunnable(6,view),
                    1500
                )
            }
            5 -> {
                view.isEnabled = false
                (owner as TiktokFragment).binding!!.layoutEdtLink.edtTextLink.pasteFromClipboard(owner.requireContext())
                view.postDelayed(
                    ClickDelayRunnable(7,view),
                    1500
                )
            }
            6 -> {
                val constraintLayout = view as ConstraintLayout
                constraintLayout.isEnabled = false
                val fragment =
                    owner as XFragment
                val url = fragment.binding!!.layoutEdtLink.edtTextLink.text.toString()
                // The Job is kept on the fragment so it can be reached later; lifecycleScope
                // cancels it when the fragment's lifecycle is destroyed.
                fragment.job = fragment.lifecycleScope.launch {
                    LinkProcessor(url, fragment).process()
                }
                constraintLayout.postDelayed(
                    ClickDelayRunnable(4, constraintLayout),
                    1500
                )
            }
            7 -> {
                view.isEnabled = false
                val xFragment = owner as XFragment
                xFragment.binding!!.layoutEdtLink.edtTextLink.pasteFromClipboard(xFragment.requireContext())
                view.postDelayed(
                    ClickDelayRunnable(8,view),
                    1500
                )
            }
            else -> {
                view.isEnabled = false
                val fragment =
                    owner as HomeFragment
                val binding = fragment.binding
                // The paste happens before the read, so userLink holds the field's text after
                // pasting.
                binding.layoutEdtLink.edtTextLink.pasteFromClipboard(fragment.requireContext())
                val userLink = binding.layoutEdtLink.edtTextLink.text.toString()
                // Pick the platform from the pasted link
                val platform = when {

                    // Rules run top to bottom and the first match wins, so a link containing both
                    // linkedin and tiktok is treated as LinkedIn. Among the contains checks only
                    // the Facebook ones ignore case.
                    userLink.contains("facebook.com", ignoreCase = true) || userLink.contains("fb.watch", ignoreCase = true) -> "Facebook"
                    userLink.contains("dai.ly", ignoreCase = false) || userLink.contains("dailymotion.com", ignoreCase = false) -> "Dailymotion"
                    Pattern.compile("https?://(www\\.)?instagram\\.com/.*", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(userLink).matches() -> "Instagram"
                    userLink.contains("linkedin", ignoreCase = false) -> "LinkedIn"
                    userLink.contains("tiktok", ignoreCase = false) -> "TikTok"
                    // Any text containing x.com anywhere counts as Twitter, but only after every
                    // rule above has failed.
                    userLink.contains("x.com", ignoreCase = false) -> "Twitter"
                    // Needs the exact https short-link or pin-path prefix, so http links or other
                    // Pinterest paths are not matched here.
                    userLink.contains("https://pin.it/", ignoreCase = false) || userLink.contains("https://www.pinterest.com/pin/", ignoreCase = false) ->  "Pinterest"
                    else -> "Invalid"
                }
                when (platform) {

                    "Facebook" -> {
                        // Facebook clears type, while Dailymotion, Instagram and LinkedIn set
                        // their own name. Each branch starts the load state and updates the
                        // playback gesture before the WebView opens the link.
                        fragment.viewModel.startLoad()
                        fragment.viewModel.type = ""
                        fragment.updateMediaPlaybackGesture()
                        fragment.webView.loadUrl(userLink)

                    }

                    "Dailymotion" -> {
                        fragment.viewModel.type = "DailyMotion"
                        fragment.viewModel.startLoad()
                        fragment.updateMediaPlaybackGesture()
                        fragment.webView.loadUrl(userLink)
                    }

                    "Instagram" -> {
                        fragment.viewModel.startLoad()
                        fragment.viewModel.type = "Instagram"
                        fragment.updateMediaPlaybackGesture()
                        fragment.webView.loadUrl(userLink)
                    }

                    "LinkedIn" -> {
                        fragment.viewModel.startLoad()
                        fragment.viewModel.type = "LinkedIn"
                        fragment.updateMediaPlaybackGesture()
                        fragment.webView.loadUrl(userLink)
                    }

                    "TikTok" -> {
                        // fetchVideo runs in a new scope on the IO dispatcher rather than the
                        // fragment's lifecycleScope, so it is not cancelled with the fragment.
                        val callback = HomeCallback(1, fragment)
                        CoroutineScope(Dispatchers.IO).launch { fetchVideo(userLink, fragment, callback) }
                    }

                    "Pinterest" -> {
                        fragment.viewModel.type = "Pinterest"
                        // The link is stored on the view model because the WebView loads a fixed
                        // page rather than the link. VideoFinderBridge is exposed to that page's
                        // scripts as the Android object.
                        fragment.viewModel.pinterestLink = fragment.binding.layoutEdtLink.edtTextLink.text.toString()
                        fragment.webView.addJavascriptInterface(VideoFinderBridge(), "Android")
                        fragment.viewModel.startLoad()
                        fragment.updateMediaPlaybackGesture()
                        fragment.webView.loadUrl("https://www.savepin.app/")
                    }

                    "Twitter" -> {
                        // Twitter links go to VideoFetchTask inside lifecycleScope, without the
                        // startLoad call that the WebView branches make.
                        fragment.lifecycleScope.launch {
                            VideoFetchTask(fragment, userLink).execute()
                        }
                    }

                    else -> Toast.makeText(fragment.requireContext(), "Invalid Process", Toast.LENGTH_SHORT).show()
                }
                // Posted whichever platform matched, including Invalid.
                view.postDelayed(
                    ClickDelayRunnable(12,view),
                    1500
                )
            }
        }

    }
}
