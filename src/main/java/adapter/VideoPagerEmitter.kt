/*
 * Emits a fresh paging flow from the view model into its pager flow.
 */
package adapter

import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosViewModel

suspend fun VideoPagerEmitter(model: VideosViewModel) {
    val flow = model._videoPagerFlow
    flow.emit(model.videoPagingFlow())
}
