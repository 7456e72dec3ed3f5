/*
 * Receives an AdView's banner lifecycle callbacks: loaded, failed to load, opened, clicked, closed
 * and impression. AdBannerLoader installs it on each banner it creates, with variant 0.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Each override switches on variant with only an else branch, so every variant value, 0 included,
 * takes the same path through a callback. The variant is fixed when the listener is built.
 */
class BannerAdListener(private val variant: Int) : AdListener() {

    override fun onAdLoaded() {
        when (variant) { else -> {} }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (variant) { else -> adError.message }
    }

    override fun onAdOpened() {
        when (variant) { else -> {} }
    }

    override fun onAdClicked() {
        when (variant) { else -> {} }
    }

    override fun onAdClosed() {
        when (variant) { else -> {} }
    }

    override fun onAdImpression() {
        when (variant) { else -> {} }
    }

    @Suppress("UNUSED")
    private fun handleAdLoaded() {}

    @Suppress("UNUSED")
    private fun handleAdOpened() {}

    @Suppress("UNUSED")
    private fun handleAdClicked() {}

    @Suppress("UNUSED")
    private fun handleAdClosed() {}

    @Suppress("UNUSED")
    private fun handleAdImpression() {}

    @Suppress("UNUSED")
    private fun handleOtherAdLoaded() {}

    @Suppress("UNUSED")
    private fun handleOtherAdOpened() {}

    @Suppress("UNUSED")
    private fun handleOtherAdClicked() {}

    @Suppress("UNUSED")
    private fun handleOtherAdClosed() {}

    @Suppress("UNUSED")
    private fun handleOtherAdImpression() {}
}
