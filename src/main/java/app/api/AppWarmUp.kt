/*
 * Suspend function value that does one thing when invoked: it initialises the Mobile Ads SDK with
 * the given context, passing no completion listener.
 */
package app.api

import android.content.Context
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope

/**
 * MyApp launches this on the IO dispatcher, so the ads SDK initialises off the main thread.
 */
class AppWarmUp(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MobileAds.initialize(context)
    }
}
