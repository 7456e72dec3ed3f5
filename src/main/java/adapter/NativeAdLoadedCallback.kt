/*
 * Hands a loaded native ad to the waiting coroutine; if that coroutine was already cancelled,
 * NativeAdDisposer destroys the ad.
 */
package adapter

import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CancellableContinuation

class NativeAdLoadedCallback(private val cont: CancellableContinuation<NativeAd?>) :
    NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        cont.resume(ad, NativeAdDisposer(ad))
    }
}
