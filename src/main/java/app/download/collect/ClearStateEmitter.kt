/*
 * Pushes ApiLoading into the view model's _uiState, suspending until emit returns.
 */
package app.download.collect

import app.api.ApiLoading
import com.elravik.socialmediadownloader.WebViewViewModel

class ClearStateEmitter(private val viewModel: WebViewViewModel) {
    suspend fun emit() = viewModel._uiState.emit(ApiLoading)
}
