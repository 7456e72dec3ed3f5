/*
 * Suspend function value for one ad row: invoking it creates a NativeAdLoader for the unit id and
 * holder, and suspends until its load returns.
 */
package adapter

import kotlinx.coroutines.CoroutineScope

/**
 * Launched on Main by the adapter for an ad row: loads a native ad and binds it into the holder.
 */
class NativeAdBindTask(private val adUnitId: String, private val holder: NativeAdViewHolder) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NativeAdLoader(adUnitId, holder).load()
    }
}
