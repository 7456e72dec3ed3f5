/*
 * Holds the paged list of MediaStore videos for VideosFragment. A StateFlow holds the current
 * pager flow, and videos always switches to the newest pager, so pushing a new one restarts the
 * list from its first page. Each pager is cached in viewModelScope, so a collector that returns
 * after a view recreation gets the pages already loaded instead of running a new query.
 */
package com.elravik.socialmediadownloader.ui.fragments.videos.videos

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import adapter.VideoPagerEmitter
import app.fetch.FragmentLambda
import app.ui.MediaStoreVideoSource
import app.ui.VideoListEntry
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class VideosViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * A new pager over the MediaStore videos. The first load is one page, so page keys and
     * offsets agree.
     */
    fun videoPagingFlow(): Flow<PagingData<VideoListEntry>> =
        Pager(PagingConfig(pageSize = 20, initialLoadSize = 20, enablePlaceholders = false)) {
            // The factory runs again on every invalidation, so each refresh gets a new source over
            // the same resolver.
            MediaStoreVideoSource(getApplication<Application>().contentResolver)
        }.flow.cachedIn(viewModelScope)

    // reloadVideos puts a fresh pager here; videos always follows the newest one.
    val _videoPagerFlow = MutableStateFlow(videoPagingFlow())

    /**
     * flatMapLatest cancels collection of the previous pager as soon as a new one arrives, so
     * stale pages never reach the adapter after a reload.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val videos: Flow<PagingData<VideoListEntry>> = _videoPagerFlow.flatMapLatest { it }

    @Suppress("UNCHECKED_CAST")
    fun getVideoPager(): Flow<PagingData<VideoListEntry>> =
        FragmentLambda(this, 4).invoke() as Flow<PagingData<VideoListEntry>>

    fun reloadVideos() {
        viewModelScope.launch { VideoPagerEmitter(this@VideosViewModel) }
    }
}
