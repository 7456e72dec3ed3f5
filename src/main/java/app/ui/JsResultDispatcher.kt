/*
 * Receives a WebView script result and routes it by kind. With ID it hands the raw string to a
 * function target. With FB it runs VideoLinkResultCoroutine inside the FacebookFragment's
 * lifecycle scope. Any other kind is handled for a LinkedinFragment: the quotes are stripped, the
 * download starts unless the result is no_video, and the progress bar and status text are updated.
 */
package app.ui

import android.view.View
import android.webkit.ValueCallback
import androidx.lifecycle.lifecycleScope
import app.fetch.VideoLinkResultCoroutine
import com.elravik.socialmediadownloader.R
import com.elravik.socialmediadownloader.ui.fragments.FacebookFragment
import com.elravik.socialmediadownloader.ui.fragments.LinkedinFragment
import kotlinx.coroutines.launch

// this clas will dispatch callback to different target functions
// depends on passing constant type
class JsResultDispatcher(
    private val target: Any,
    private val kind: Int
) : ValueCallback<String> {

    /**
     * Only ID and FB are matched, so every other number selects the LinkedIn branch.
     */
    companion object {
        const val ID = 0
        const val FB = 1
    }




    override fun onReceiveValue(result: String) {
        when (kind) {
            // ---------------------------
            ID -> {
                // Because of erasure, this cast only checks that the target is a one-argument
                // function; a target expecting another parameter type fails only when it is
                // called.
                @Suppress("UNCHECKED_CAST")
                val listener = target as (String) -> Any?
                listener(result)
            }

            // ---------------------------
            FB -> {
                val fbFragment = target as FacebookFragment
                // Launching in lifecycleScope ties the coroutine to the fragment, so it is
                // cancelled when the fragment's lifecycle is destroyed.
                fbFragment.lifecycleScope.launch {
                    VideoLinkResultCoroutine(result,fbFragment).run()
                }
            }

            else -> {
                // LinkedIn
                // Strip the quotes around the script result
                val trimmedUrl = result.trim('"')
                // For example, the script result "\"no_video\"" becomes no_video after trimming,
                // which selects the error UI below.
                val fragment = target as LinkedinFragment
                // download after getting link in background
                if (trimmedUrl != "no_video" && fragment.isAdded && fragment.context != null) {
                    // The download starts only for a real result while the fragment is still
                    // attached, because requireContext() throws once it is detached.
                    startDownload(
                        fragment,
                        fragment.requireContext(),
                        trimmedUrl
                    )
                }
                // notify UI
                if (trimmedUrl != "no_video") {
                    // The progress bar and text are updated even when the fragment is detached;
                    // only the colour lookup, which needs requireContext(), is guarded by isAdded.
                    fragment.progressBar!!.visibility = View.GONE
                    fragment.statusMessage!!.text = "Video Ready To Download!"
                    if (fragment.isAdded) {
                        // Cyan marks success, and teal_700 marks the no-video case.
                        fragment.statusMessage!!.setTextColor(
                            fragment.requireContext().getColor(R.color.cyan)
                        )
                    }
                } else {
                    fragment.progressBar!!.visibility = View.GONE
                    fragment.statusMessage!!.text = "Error: No video found."
                    if (fragment.isAdded) {
                        fragment.statusMessage!!.setTextColor(
                            fragment.requireContext()
                                .getColor(R.color.teal_700)
                        )
                    }
                }
            }
        }
    }

}
