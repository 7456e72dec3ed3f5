/*
 * Lets DiffUtil match rows of the downloads list across updates, so only rows that moved or
 * changed are rebound.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import app.ui.VideoItem
import app.ui.VideoListEntry

/**
 * Videos are the same row when their ids match; an ad slot only matches itself.
 */
class VideoDiffCallback : DiffUtil.ItemCallback<VideoListEntry>() {
    override fun areItemsTheSame(oldItem: VideoListEntry, newItem: VideoListEntry): Boolean =
        if (oldItem is VideoItem && newItem is VideoItem) oldItem.videoModel.id == newItem.videoModel.id
        else oldItem === newItem

    /**
     * Content equality falls to each entry's equals. AdPlaceholderItem declares none, so an ad
     * slot compares by identity here too.
     */
    override fun areContentsTheSame(oldItem: VideoListEntry, newItem: VideoListEntry): Boolean =
        oldItem == newItem
}
