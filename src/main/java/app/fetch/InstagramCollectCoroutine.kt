package app.fetch

import app.download.collect.FragmentStateCollector
import com.elravik.socialmediadownloader.ui.fragments.InstagramFragment

/** Collects every state emitted by the fragment's state flow. */
suspend fun instagramCollectCoroutine(fragment: InstagramFragment) {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    fragment.state.collect(FragmentStateCollector(fragment, 3))
}
