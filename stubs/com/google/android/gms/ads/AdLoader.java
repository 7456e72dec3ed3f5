// Stand-in for the Google Mobile Ads SDK: loads one plain native ad for any request.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener onNativeAdLoaded;

    private AdLoader(NativeAd.OnNativeAdLoadedListener onNativeAdLoaded) {
        this.onNativeAdLoaded = onNativeAdLoaded;
    }

    /** Delivers a native ad with the headline "Ad" and nothing else, on the main looper. */
    public void loadAd(AdRequest request) {
        // Always succeeds and ignores the request, unlike the SDK, which fetches an ad and can
        // fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onNativeAdLoaded != null) {
                onNativeAdLoaded.onNativeAdLoaded(new NativeAd("Ad"));
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener onNativeAdLoaded;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.onNativeAdLoaded = listener;
            return this;
        }

        /** The plain ad never fails, so the listener is not called. */
        public Builder withAdListener(AdListener listener) {
            // The listener is dropped, so nothing the SDK would report to it ever arrives.
            return this;
        }

        public AdLoader build() {
            return new AdLoader(onNativeAdLoaded);
        }
    }
}
