package app.ui

/**
 * One row of the downloads list: a video or an ad slot.
 */
sealed class VideoListEntry
