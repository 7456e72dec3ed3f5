/*
 * Collects the adapter's combined load states and swaps the fragment's empty view and list,
 * running until the calling coroutine is cancelled.
 */
package adapter

import android.view.View
import com.elravik.socialmediadownloader.databinding.FragmentVideosBinding
import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosFragment
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun LoadStateCollector(fragment: VideosFragment) {
    val flow: Flow<CombinedLoadStates> = fragment.getAdapter().loadStateFlow
    flow.collectLatest { loadState: CombinedLoadStates ->
        val isEmpty = fragment.getAdapter()
            .getItemCount() == 0 && (loadState.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached)
        val binding: FragmentVideosBinding = fragment.binding!!
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}
