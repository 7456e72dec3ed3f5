// Stand-in for the Google Mobile Ads SDK: a native ad with a headline and no other assets.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final String headline;

    public NativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    /**
     * Every asset but the headline is always null here, while in the SDK each is null only when
     * the ad lacks it.
     */
    public @Nullable MediaContent getMediaContent() {
        return null;
    }

    public @Nullable Image getIcon() {
        return null;
    }

    public @Nullable String getStore() {
        return null;
    }

    public @Nullable String getPrice() {
        return null;
    }

    public @Nullable String getCallToAction() {
        return null;
    }

    public void destroy() {}

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
