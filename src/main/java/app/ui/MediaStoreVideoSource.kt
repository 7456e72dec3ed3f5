/*
 * Pages the device's videos for a list, merging MediaStore video rows with .m3u8 files from the
 * public Downloads folder. Every load queries the whole set again through queryVideos, sorts it,
 * and cuts one page out by its page number, starting at 0. Page entries are VideoItem wrappers of
 * VideoModel, with an AdPlaceholderItem carrying the native ad unit id inserted after every
 * fifteenth video of a page.
 */
package app.ui

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.util.FileSizeFormatter
import com.elravik.socialmediadownloader.core.NativeLibHelper
import com.elravik.socialmediadownloader.core.VideoModel

class MediaStoreVideoSource(
    private val resolver: ContentResolver
) : PagingSource<Int, VideoListEntry>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoListEntry> {
        return try {
            // A null key is the initial load, which starts at page 0.
            val page = params.key ?: 0
            val pageSize = params.loadSize
            val allVideos = queryVideos(resolver).sortedWith(VideoSortComparator(0))
            // Example: with loadSize 20, page 2 skips 40 videos and takes the next 20. A page past
            // the end comes out empty.
            val pageSlice = allVideos.drop(page * pageSize).take(pageSize)
            val items = pageSlice.map { VideoItem(it) }
            val withAds = mutableListOf<VideoListEntry>()
            var index = 0
            for (item in items) {
                // itemIndex counts from 1 inside this page, so ad slots restart on each page. Ten
                // items give no ad; thirty give ads after items 15 and 30.
                val itemIndex = index + 1
                withAds.add(item)
                // an ad slot follows every adInterval-th video
                if (itemIndex % adInterval == 0) {
                    withAds.add(AdPlaceholderItem(NativeLibHelper.nativeAdUnitId))
                }
                index = itemIndex
            }
            // prevKey is null on page 0, and nextKey is null once a slice is shorter than
            // loadSize; for example, 7 of 20 ends paging. When the last slice is exactly full, one
            // more load returns an empty page with no next key. Int.MIN_VALUE leaves the counts of
            // items before and after the page undefined.
            LoadResult.Page(
                withAds,
                if (page == 0) null else page - 1,
                if (pageSlice.size < pageSize) null else page + 1,
                Int.MIN_VALUE,
                Int.MIN_VALUE
            )
        } catch (e: Exception) {
            // Any failure, such as a missing column from getColumnIndexOrThrow, is returned as
            // LoadResult.Error rather than thrown.
            LoadResult.Error(e)
        }
    }

    // A refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<Int, VideoListEntry>): Int? = null

    /**
     * The number of videos between ad slots within one page.
     */
    private val adInterval = 15

    companion object {
        /**
         * Builds the unsorted list: MediaStore rows first, then .m3u8 files in the order the
         * directory listing returns them.
         */
        fun queryVideos(resolver: ContentResolver): ArrayList<VideoModel> {
            val list = arrayListOf<VideoModel>()

            val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DATA
            )

            // Newest first by DATE_ADDED, though load() re-sorts the result with VideoSortComparator.
            val query = resolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                "${MediaStore.Video.Media.DATE_ADDED} DESC"
            )

            query?.use { cr ->
                while (cr.moveToNext()) {
                    val id = cr.getLong(cr.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                    val title = cr.getString(cr.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)) ?: "Unknown"
                    val duration = cr.getLong(cr.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                    val size = cr.getLong(cr.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                    val dateAdded = cr.getLong(cr.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED))
                    val videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)

                    val formattedSize = FileSizeFormatter.formatSize(size)
                    // When DATA is null, toString gives the text "null" rather than throwing.
                    val path = cr.getString(cr.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)).toString()
                    val fileType = "Unknown"

                    // DATE_ADDED is in seconds, so it is multiplied by 1000 to match the
                    // millisecond File.lastModified values used for the .m3u8 entries.
                    list.add(
                        VideoModel(
                            id = id,
                            title = title,
                            duration = duration,
                            size = size,
                            uri = videoUri,
                            filePath = path,
                            resolution = fileType,
                            dateAdded = dateAdded * 1000,
                            thumbnail = null,
                            formatSize = formattedSize
                        )
                    )
                }
            }

            val dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // listFiles returns null when the folder cannot be listed, and the safe calls then
            // skip the .m3u8 step.
            val directory = dirPath.listFiles()

            directory?.filter {
                // The extension test is exact and case-sensitive, so "clip.M3U8" is left out, and
                // a name with no dot has an empty extension.
                it.name.substringAfterLast('.', "") == "m3u8"
            }?.forEach { file ->
                val synthId = file.hashCode().toLong()
                var cleanName = file.name
                val endIndex = cleanName.indexOf(".")
                // The name is cut at the first dot, not the last, so "my.clip.m3u8" becomes "my".
                cleanName = if (endIndex != -1) cleanName.substring(0, endIndex) else cleanName
                val synthSize = file.length()
                val synthUri = Uri.fromFile(file)
                val synthDate = file.lastModified()
                val synthPath = file.absolutePath
                val synthType = "Unknown"
                val synthFormattedSize = FileSizeFormatter.formatSize(file.length())

                list.add(
                    VideoModel(
                        id = synthId,
                        title = cleanName,
                        duration = 0L,
                        size = synthSize,
                        uri = synthUri,
                        filePath = synthPath,
                        resolution = synthType,
                        dateAdded = synthDate,
                        thumbnail = null,
                        formatSize = synthFormattedSize
                    )
                )
            }
            return list
        }
    }
}
