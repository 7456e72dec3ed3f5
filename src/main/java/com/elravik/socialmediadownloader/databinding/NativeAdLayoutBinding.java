/*
 * Wraps the native_ad_layout layout, whose root is a NativeAdView from the Google Mobile Ads SDK.
 * It exposes ten children found by id: the badge, call-to-action, headline, icon, media, price and
 * store views, two LinearLayouts and a ShimmerFrameLayout. bind resolves them in declaration order
 * and stops at the first one missing, throwing NullPointerException with its resource name.
 * nativeAdView is not looked up; it is the root itself.
 */
package com.elravik.socialmediadownloader.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import carbon.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elravik.socialmediadownloader.R;

public final class NativeAdLayoutBinding implements ViewBinding {
    @NonNull
    private final NativeAdView rootView;

    /**
     * Because carbon.widget.TextView is imported, this field uses the carbon class. The other text
     * fields spell out android.widget.TextView to avoid the name clash.
     */
    @NonNull
    public final TextView adBadge;

    /**
     * android.widget.TextView is written out in full here and on the price, store and headline
     * fields because the short name refers to the carbon class.
     */
    @NonNull
    public final android.widget.TextView adCallToAction;

    @NonNull
    public final android.widget.TextView adHeadline;

    /**
     * A RoundedImageView from the makeramen library. The cast in bind requires the view with id
     * ad_icon to be one.
     */
    @NonNull
    public final RoundedImageView adIcon;

    /**
     * The ads SDK's MediaView. The cast in bind fails with ClassCastException if ad_media has any
     * other type.
     */
    @NonNull
    public final MediaView adMedia;

    @NonNull
    public final android.widget.TextView adPrice;

    @NonNull
    public final android.widget.TextView adStore;

    @NonNull
    public final LinearLayout layoutAdInformation;

    @NonNull
    public final LinearLayout layoutYellow;

    /**
     * The same object as rootView, cast once more in bind, so it and getRoot return one view.
     */
    @NonNull
    public final NativeAdView nativeAdView;

    /**
     * A ShimmerFrameLayout from the Facebook shimmer library. It is searched last, after the root
     * cast for nativeAdView.
     */
    @NonNull
    public final ShimmerFrameLayout shimmer;

    /**
     * The parameters follow the field order, which is also the order of checks in bind.
     */
    private NativeAdLayoutBinding(@NonNull NativeAdView rootView, @NonNull TextView adBadge,
                                  @NonNull android.widget.TextView adCallToAction,
                                  @NonNull android.widget.TextView adHeadline,
                                  @NonNull RoundedImageView adIcon, @NonNull MediaView adMedia,
                                  @NonNull android.widget.TextView adPrice,
                                  @NonNull android.widget.TextView adStore,
                                  @NonNull LinearLayout layoutAdInformation,
                                  @NonNull LinearLayout layoutYellow,
                                  @NonNull NativeAdView nativeAdView,
                                  @NonNull ShimmerFrameLayout shimmer) {
        this.rootView = rootView;
        this.adBadge = adBadge;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
        this.adMedia = adMedia;
        this.adPrice = adPrice;
        this.adStore = adStore;
        this.layoutAdInformation = layoutAdInformation;
        this.layoutYellow = layoutYellow;
        this.nativeAdView = nativeAdView;
        this.shimmer = shimmer;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only; addView below attaches when the flag is true and
        // throws if parent is null.
        View root = inflater.inflate(R.layout.native_ad_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdLayoutBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; id names it.
        int id;
        missingId:
        {
            // Checked first, so when several children are absent the message names ad_badge. A
            // view with this id that is not a carbon TextView throws ClassCastException instead.
            TextView adBadge = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_badge);
            if (adBadge == null) {
                id = R.id.ad_badge;
                break missingId;
            }

            // Each of the following lookups runs only if every earlier one succeeded.
            android.widget.TextView adCallToAction = (android.widget.TextView) ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action);
            if (adCallToAction == null) {
                id = R.id.ad_call_to_action;
                break missingId;
            }

            android.widget.TextView adHeadline = (android.widget.TextView) ViewBindings.findChildViewById(rootView, R.id.ad_headline);
            if (adHeadline == null) {
                id = R.id.ad_headline;
                break missingId;
            }

            RoundedImageView adIcon = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.ad_icon);
            if (adIcon == null) {
                id = R.id.ad_icon;
                break missingId;
            }

            // A null here means the layout lacks ad_media; a non-MediaView view under that id
            // fails the cast instead.
            MediaView adMedia = (MediaView) ViewBindings.findChildViewById(rootView, R.id.ad_media);
            if (adMedia == null) {
                id = R.id.ad_media;
                break missingId;
            }

            android.widget.TextView adPrice = (android.widget.TextView) ViewBindings.findChildViewById(rootView, R.id.ad_price);
            if (adPrice == null) {
                id = R.id.ad_price;
                break missingId;
            }

            android.widget.TextView adStore = (android.widget.TextView) ViewBindings.findChildViewById(rootView, R.id.ad_store);
            if (adStore == null) {
                id = R.id.ad_store;
                break missingId;
            }

            // The two LinearLayout lookups must find LinearLayouts, or the cast throws before the
            // null check.
            LinearLayout layoutAdInformation = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_ad_information);
            if (layoutAdInformation == null) {
                id = R.id.layout_ad_information;
                break missingId;
            }

            LinearLayout layoutYellow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_yellow);
            if (layoutYellow == null) {
                id = R.id.layout_yellow;
                break missingId;
            }

            // There is no search here: the root is reused. A root that is not a NativeAdView
            // throws ClassCastException before shimmer is looked up.
            NativeAdView nativeAdView = (NativeAdView) rootView;

            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer);
            if (shimmer == null) {
                id = R.id.shimmer;
                break missingId;
            }

            // Casting rootView again gives the same object already held in nativeAdView, so
            // rootView and nativeAdView end up as one reference.
            return new NativeAdLayoutBinding((NativeAdView) rootView, adBadge, adCallToAction,
                    adHeadline, adIcon, adMedia, adPrice, adStore, layoutAdInformation, layoutYellow,
                    nativeAdView, shimmer);
        }
        // Reached only through a break, which always assigns id. getResourceName turns it into the
        // readable name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
