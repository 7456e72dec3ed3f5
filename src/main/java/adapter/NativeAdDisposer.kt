/*
 * Releases a loaded native ad by destroying it, whatever the cancellation cause passed in.
 */
package adapter

import com.google.android.gms.ads.nativead.NativeAd

class NativeAdDisposer(private val ad: NativeAd) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        ad.destroy()
    }
}
