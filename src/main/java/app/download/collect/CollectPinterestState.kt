/*
 * Collects the Pinterest fragment's status flow, handling each value through the collector's kind
 * 0 branch.
 */
package app.download.collect

import com.elravik.socialmediadownloader.PinterestFragment

class CollectPinterestState(private val fragment: PinterestFragment) {
    suspend fun collectStatus() {
        fragment.statusFlow.collect(FragmentStateCollector(fragment, 0))
    }
}
