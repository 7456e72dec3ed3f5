/*
 * Emits a fixed ApiError about Instagram loading into the view model's UI state flow.
 */
package app.download.collect

import app.api.ApiError
import com.elravik.socialmediadownloader.WebViewViewModel

internal suspend fun ErrorReportCoroutine(viewModel: WebViewViewModel) {
    viewModel._uiState.emit(ApiError("Something went wrong with loading instagram video"))
}
