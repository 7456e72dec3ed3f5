/*
 * Suspends while collecting the Facebook fragment's state flow, passing each value to a
 * FragmentStateCollector built with kind 2.
 */
package app.fetch

import app.download.collect.FragmentStateCollector
import com.elravik.socialmediadownloader.ui.fragments.FacebookFragment

internal class FacebookStateCollector(
    private val fragment: FacebookFragment,
) {
    suspend fun run() {
        fragment.state.collect(
            FragmentStateCollector(
                fragment,
                2
            )
        )
    }
}
