/*
 * Queues a video download with the system DownloadManager and notifies the UI on Dispatchers.Main.
 * Failure to queue reports the error and stops early. A second stage builds a URI for the given
 * file and reports failure if that throws.
 */
package app.ui

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import java.io.File
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadVideo(url: String, fileName: String,context: Context, file: File) {
    // First stage - start the download
    try {
        // The file is saved under the public Downloads directory as fileName, and the notification
        // stays visible during and after completion.
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle("Downloading Video")
            .setDescription("Downloading $fileName")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)

        val downloadManager = context.getSystemService(
            Context.DOWNLOAD_SERVICE
        ) as DownloadManager
        // enqueue only queues the request; the system service does the transfer, so "started"
        // means queued, not finished.
        downloadManager.enqueue(request)

        // Notify UI that download started
        withContext(Dispatchers.Main) {
            notifyDownloadStarted(context)
        }
    } catch (e: Exception) {
        // Notify UI about initial failure
        withContext(Dispatchers.Main) {
            notifyDownloadFailed(context)
        }
        // Returning here keeps a queueing failure from being reported twice.
        return
    }

    // Second stage - resolve the target file
    try {
        // An exception here reports failure but does not cancel the download that was already
        // queued.
        file.absolutePath
        val downloadedUri = Uri.fromFile(file)
        Objects.toString(downloadedUri)
    } catch (e: Exception) {
        // Notify UI about failure during download
        withContext(Dispatchers.Main) {
            notifyDownloadFailed(context)
        }
    }
}
