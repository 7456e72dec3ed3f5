/*
 * Handles clicks on the Pinterest screen. Type 0 navigates back, and any other type starts a
 * collection run, but only when the link field holds a Pinterest pin address. A run launches
 * pinterestCollectCoroutine in the fragment's lifecycle scope, clears the fragment's hasLoaded
 * flag, and loads a helper page into the fragment's web view. SocialWebViewClient's type 0 branch
 * then reads hasLoaded so that it downloads only the first video request it sees.
 */
package app.download.collect

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.elravik.socialmediadownloader.PinterestFragment
import kotlinx.coroutines.launch

class PinterestClickListener(
    private val fragment: PinterestFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.apply {
                    // Navigation runs only while the fragment is attached and has a context, so a
                    // late click on a detached fragment does nothing.
                    if (isAdded && context != null) {
                        findNavController().navigateUp()
                    }
                }
            }

            else -> { // DOWNLOAD_CLICK
                if (fragment.link.text.isNotEmpty()) {
                    val formattedDownloadLink = fragment.link.text.toString()
                    // The test uses contains, so text around the address still passes, while an
                    // empty or unrelated link starts nothing.
                    if (formattedDownloadLink.contains("https://pin.it/")
                        || formattedDownloadLink.contains("https://www.pinterest.com/pin/")
                    ) {
                        fragment.lifecycleScope.launch {
                            pinterestCollectCoroutine(fragment)
                        }
                        // The flag is cleared before the page loads, so that page's first .mp4
                        // request is handled by SocialWebViewClient.
                        fragment.hasLoaded = false
                        fragment.webView.apply {
                            loadUrl("https://www.savepin.app/")
                        }
                    }
                }
            }
        }
    }
}
