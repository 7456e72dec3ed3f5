/*
 * Collects the view model's pager flow and submits each PagingData to the adapter's differ;
 * collectLatest cancels an unfinished submission when newer data arrives.
 */
package adapter

import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosFragment
import androidx.paging.PagingData
import app.ui.VideoListEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun VideoPagerCollector(fragment: VideosFragment) {
    val flow: Flow<PagingData<VideoListEntry>> = fragment.viewModelLazy.value.getVideoPager()
    flow.collectLatest { pagingData: PagingData<VideoListEntry> ->
        val adapter = fragment.getAdapter()
        // Submits the new paging data to the adapter's differ.
        adapter.differ.submitData(pagingData)
    }
}
