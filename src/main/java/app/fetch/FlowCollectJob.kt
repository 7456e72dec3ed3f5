/*
 * Collects an XFragment's state flow with a FragmentStateCollector built with the value 4. run
 * suspends until that collection ends or is cancelled.
 */
package app.fetch

import com.elravik.socialmediadownloader.ui.fragments.XFragment
import app.download.collect.FragmentStateCollector

class FlowCollectJob(private val fragment: XFragment) {

    suspend fun run() {
        fragment.state.collect(FragmentStateCollector(fragment, 4))
    }
}
