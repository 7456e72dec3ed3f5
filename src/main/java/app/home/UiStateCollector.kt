/*
 * Suspends while collecting the home view model's UI state, passing each value to a fragment state
 * collector.
 */
package app.home

import app.download.collect.FragmentStateCollector
import com.elravik.socialmediadownloader.ui.fragments.home.HomeFragment

class UiStateCollector(private val fragment: HomeFragment) {
    suspend fun collectUiState() {
        fragment.viewModel.uiState.collect(FragmentStateCollector(fragment,5));
    }
}
