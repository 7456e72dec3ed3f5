/*
 * Resumes a pending native ad load with null when loading fails, so the waiting coroutine
 * continues; the error details are dropped.
 */
package adapter

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CancellableContinuation

class NativeAdFailedListener(private val cont: CancellableContinuation<NativeAd?>) : AdListener() {
    override fun onAdFailedToLoad(err: LoadAdError) {
        cont.resume(null, NoOpErrorCallback)
    }

}
