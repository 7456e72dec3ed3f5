/*
 * Swaps the operands in compare, so a dateAdded of 2000 sorts before 1000; equal dates return 0.
 */
package app.ui

import com.elravik.socialmediadownloader.core.VideoModel

/**
 * Orders videos newest first by dateAdded (milliseconds). kind 0 is the only order the list uses.
 */
class VideoSortComparator(private val kind: Int) : Comparator<VideoModel> {
    override fun compare(a: VideoModel, b: VideoModel): Int = b.dateAdded.compareTo(a.dateAdded)
}
