package adapter

import android.view.View
import com.elravik.socialmediadownloader.databinding.FragmentVideosBinding
import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import m1.O_2
import m1.u_2

suspend fun LoadStateCollector(fragment: VideosFragment) {
    val flow: Flow<u_2> = fragment.getAdapter().loadStateFlow
    flow.collectLatest { p1: u_2 ->
        val loadState = p1
        // The empty view appears only when there are no items and both load-state conditions hold;
        // otherwise the list stays visible.
        val isEmpty = fragment.getAdapter()
            .getItemCount() == 0 && (loadState.a is O_2 && loadState.c.a)
        // This must run only while the fragment's view exists, because binding!! throws otherwise.
        val binding: FragmentVideosBinding = fragment.binding!!
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}
