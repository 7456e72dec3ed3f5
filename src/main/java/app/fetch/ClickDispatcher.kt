/*
 * Runs one of several navigation actions for a click, picked by the integer kind fixed at
 * construction. The untyped target is cast to the fragment class that kind expects, so a kind
 * paired with the wrong target throws ClassCastException on click. Kinds with no branch do
 * nothing.
 */
package app.fetch

import android.view.View
import androidx.navigation.fragment.findNavController
import com.elravik.socialmediadownloader.R
import com.elravik.socialmediadownloader.ui.fragments.FacebookFragment
import com.elravik.socialmediadownloader.ui.fragments.LinkedinFragment
import com.elravik.socialmediadownloader.ui.fragments.XFragment
import com.elravik.socialmediadownloader.ui.fragments.home.HomeFragment
import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosFragment

internal class ClickDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as FacebookFragment).findNavController().navigateUp()
            1 -> {
                val fragment = target as LinkedinFragment
                // Going back from the LinkedIn screen only happens while the fragment is attached
                // with a context; its job is cancelled after navigating up, and only in that case.
                if (fragment.isAdded && fragment.context != null) {
                    fragment.findNavController().navigateUp()
                    fragment.job?.cancel()
                }
            }
            2 -> {
                val fragment = target as XFragment
                if (fragment.isAdded) {
                    fragment.findNavController().navigateUp()
                }
            }
            // Kind 3 is the only forward move, going from home to videosFragment instead of up.
            3 -> (target as HomeFragment).findNavController().navigate(R.id.videosFragment)
            10 -> (target as VideosFragment).findNavController().navigateUp()
            else -> {}
        }
    }
}
