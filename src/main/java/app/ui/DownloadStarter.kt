/*
 * Fragment-side helpers for a fetch and a download. Fetch progress and errors reach the callback
 * only while the fragment is added, and downloads report through toasts.
 */
package app.ui

import android.content.Context
import android.os.Environment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.ApiError
import app.api.ApiLoading
import util.showToast
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Names the file after the current time (.m3u8 for an HLS url, else .mp4) and queues its download
 * into the public Downloads folder off the main thread.
 */
fun startDownload(fragment: Fragment, context: Context, url: String) {
    // contains matches anywhere in the url, so ?f=a.m3u8 also gives .m3u8. At time 12345 a plain
    // url yields 12345.mp4.
    val fileName = "${System.currentTimeMillis()}" + if (url.contains(".m3u8")) ".m3u8" else ".mp4"
    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
    // Runs in the fragment's lifecycle scope, so it is cancelled once that lifecycle is destroyed;
    // the application context outlives the fragment.
    fragment.lifecycleScope.launch(Dispatchers.IO) {
        downloadVideo(url, fileName, context.applicationContext, file)
    }
}

fun notifyFetchStarted(fragment: Fragment, callback: (Any?) -> Unit) {
    if (fragment.isAdded) callback(ApiLoading)
}

fun notifyFetchFailed(fragment: Fragment, callback: (Any?) -> Unit, e: Exception) {
    if (fragment.isAdded) callback(ApiError(e.message ?: e.toString()))
}

fun notifyInvalidResponse(callback: (Any?) -> Unit, fragment: Fragment, responseBody: String?) {
    // Caps the body at 100 characters; a null body leaves an empty suffix.
    if (fragment.isAdded) callback(ApiError("Invalid response: ${responseBody.orEmpty().take(100)}"))
}

fun notifyDownloadStarted(context: Context) = context.showToast("Download started")

fun notifyDownloadFailed(context: Context) = context.showToast("Download failed")
