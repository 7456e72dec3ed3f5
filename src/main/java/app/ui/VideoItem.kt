/*
 * Wraps one VideoModel as a paged list entry, placed between ad placeholder entries.
 */
package app.ui

import com.elravik.socialmediadownloader.core.VideoModel

data class VideoItem(val videoModel: VideoModel) : VideoListEntry()
