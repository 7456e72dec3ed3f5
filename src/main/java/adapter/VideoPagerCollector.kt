package adapter

import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosFragment
import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import m1.Q0_2
import m1.U0

suspend fun VideoPagerCollector(fragment: VideosFragment) {
    val flow: Flow<Q0_2> = (fragment.viewModelLazy.value as VideosViewModel).getVideoPager()
    // collectLatest cancels the block for an older value when a new one arrives, so only the
    // newest paging data gets submitted.
    flow.collectLatest { p1: Q0_2 ->
        val adapter = fragment.getAdapter()
        // Submits the new paging data to the adapter's differ.
        val differ = adapter.pager
        differ.h.incrementAndGet()
        val presenter = differ.g
        presenter.h.s(U0(presenter, p1, null))
    }
}
