/*
 * Loads one native ad and binds its assets into a view holder's layout. load() starts the shimmer
 * placeholder, then suspends on an AdLoader whose success callback resumes with the ad and whose
 * failure listener resumes with null. With an ad, each asset view is registered, filled and shown,
 * or hidden when the asset is missing. The ad is then attached to the NativeAdView and the shimmer
 * is hidden and stopped. Views are edited directly, so this has to run where Android allows view
 * changes, the main thread.
 */
package adapter

import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.elravik.socialmediadownloader.R
import com.elravik.socialmediadownloader.core.NativeLibHelper
import kotlinx.coroutines.suspendCancellableCoroutine

class NativeAdLoader(private val adUnitId: String, private val holder: NativeAdViewHolder) {


    suspend fun load() {
        val rootView = holder.binding
        rootView.shimmer.startShimmer()

        val adRequest = AdRequest.Builder().build()

        // Suspends until one of the two listeners resumes the continuation; if the caller is
        // cancelled first, this throws CancellationException, and an ad arriving afterwards is
        // destroyed by NativeAdDisposer.
        val nativeAd: NativeAd? = suspendCancellableCoroutine { cont ->

            val adLoader = AdLoader.Builder(holder.itemView.context, NativeLibHelper.nativeAdUnitId)
                .forNativeAd(NativeAdLoadedCallback(cont))
                .withAdListener(NativeAdFailedListener(cont))
                .build()

            adLoader.loadAd(adRequest)

        }

        // A null result means the failure listener fired, and the binding below is skipped
        // entirely.
        if (nativeAd != null) {

            val binding = rootView

            val adView: NativeAdView = binding.nativeAdView

            // Bind headline
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            (adView.headlineView as? TextView)?.text = nativeAd.headline ?: ""

            // Bind media content (video/image)
            adView.mediaView = adView.findViewById(R.id.ad_media)
            // With media present the view is shown, then checked again: hasVideoContent true with
            // a reported duration of 0f gives GONE, while an image (no video) or a video with
            // nonzero duration stays VISIBLE.
            nativeAd.mediaContent?.let { mediaContent ->
                adView.mediaView?.setMediaContent(mediaContent)
                adView.mediaView?.visibility = android.view.View.VISIBLE
                val adDuration = nativeAd.mediaContent?.duration
                val hasVideo = nativeAd.mediaContent?.hasVideoContent() ?: false
                if (adDuration == 0f && hasVideo) {
                    adView.mediaView?.visibility = android.view.View.GONE
                } else {
                    adView.mediaView?.visibility = android.view.View.VISIBLE
                }
            } ?: run {

                adView.mediaView?.visibility = android.view.View.GONE
            }


            // Bind icon
            adView.iconView = adView.findViewById(R.id.ad_icon)
            // Each asset follows the same rule: fill and show the view when the asset exists,
            // otherwise hide it so no empty slot remains.
            nativeAd.icon?.let {
                (adView.iconView as? ImageView)?.setImageDrawable(it.drawable)
                adView.iconView?.visibility = android.view.View.VISIBLE
            } ?: run {
                adView.iconView?.visibility = android.view.View.GONE
            }

            // Bind store
            adView.storeView = adView.findViewById(R.id.ad_store)
            nativeAd.store?.let {
                (adView.storeView as? TextView)?.text = it
                adView.storeView?.visibility = android.view.View.VISIBLE
            } ?: run {
                adView.storeView?.visibility = android.view.View.GONE
            }

            // Bind price
            adView.priceView = adView.findViewById(R.id.ad_price)
            // The price also drives layoutYellow, so that layout is shown only together with a
            // price.
            nativeAd.price?.let {
                (adView.priceView as? TextView)?.text = it
                adView.priceView?.visibility = android.view.View.VISIBLE
                binding.layoutYellow.visibility = android.view.View.VISIBLE
            } ?: run {
                adView.priceView?.visibility = android.view.View.GONE
                binding.layoutYellow.visibility = android.view.View.GONE
            }
            // An empty price string still passes the let branch above and leaves layoutYellow
            // visible, so this check hides it again in that case.
            if (nativeAd.price.toString().isEmpty()) {
                binding.layoutYellow.visibility = android.view.View.GONE
            }

            // Bind call-to-action
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            nativeAd.callToAction?.let { cta ->
                (adView.callToActionView as? TextView)?.text = cta
                adView.callToActionView?.visibility = android.view.View.VISIBLE
            } ?: run {
                adView.callToActionView?.visibility = android.view.View.GONE
            }

            // Assign the NativeAd to the NativeAdView
            adView.setNativeAd(nativeAd)

            // The shimmer is hidden only here, after every asset view was registered and
            // setNativeAd attached the ad.
            binding.shimmer.visibility = android.view.View.GONE

            binding.shimmer.stopShimmer()

        }
    }
}
