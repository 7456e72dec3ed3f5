/*
 * Serves as the Instagram fragment's String callback, with its behaviour picked by kind. Kind 0
 * starts a download of the received URL. Any other kind treats the string as a status: when it
 * contains no_video, it hides the progress bar and shows a retry toast.
 */
package app.fetch

import app.ui.startDownload
import android.view.View
import android.widget.Toast
import com.elravik.socialmediadownloader.ui.fragments.InstagramFragment

class InstagramCallbackListener(
    private val fragment: InstagramFragment,
    private val kind: Int,
) : (String) -> Unit {
    /**
     * kind 0 passes the URL to startDownload. requireContext throws IllegalStateException if the fragment
     * is detached.
     */
    override fun invoke(url: String) {
        when (kind) {
            0 -> startDownload(fragment, fragment.requireContext(), url)
            else -> {
                // Any string without no_video is ignored here, so the progress bar stays visible.
                if (url.contains("no_video")) {
                    fragment.binding!!.progressBar.visibility = View.GONE
                    Toast
                        .makeText(
                            fragment.requireContext(),
                            "Something went wrong please try again",
                            Toast.LENGTH_SHORT
                        ).show()
                }
            }
        }
    }
}
