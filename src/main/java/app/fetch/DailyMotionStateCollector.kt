/*
 * Suspends while collecting the DailyMotion fragment's state flow, handing each value to a
 * FragmentStateCollector built with kind 1.
 */
package app.fetch

import com.elravik.socialmediadownloader.ui.fragments.DailyMotionFragment
import app.download.collect.FragmentStateCollector

internal class DailyMotionStateCollector(
    private val fragment: DailyMotionFragment,
) {
    suspend fun run() {
        fragment.state.collect(
            FragmentStateCollector(
                fragment,
                1
            )
        )
    }
}
