/*
 * Pushes an ApiError, built from an empty string, into the view model's _uiState.
 */
package app.download.collect

import app.api.ApiError
import com.elravik.socialmediadownloader.WebViewViewModel

class EmptyStateEmitter(private val viewModel: WebViewViewModel) {
    suspend fun emit() = viewModel._uiState.emit(ApiError(""))
}
