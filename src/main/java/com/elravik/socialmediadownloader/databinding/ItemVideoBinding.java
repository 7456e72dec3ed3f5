/*
 * Wraps the item_video layout: a LinearLayout root holding an options icon, a size text, a
 * thumbnail and a title text. bind looks the four children up in a fixed order. The first one
 * missing aborts with NullPointerException naming its resource. Otherwise all four are kept as
 * final non-null fields alongside the root.
 */
package com.elravik.socialmediadownloader.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elravik.socialmediadownloader.R;

public final class ItemVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivOptions;

    @NonNull
    public final TextView tvSize;

    /**
     * A carbon.widget.ImageView rather than an android.widget.ImageView. The cast in bind requires
     * the view with this id to be that class or a subclass.
     */
    @NonNull
    public final carbon.widget.ImageView videoThumbnail;

    @NonNull
    public final TextView videoTitle;

    /**
     * The parameter order matches the order of lookups in bind.
     */
    private ItemVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOptions,
                             @NonNull TextView tvSize, @NonNull carbon.widget.ImageView videoThumbnail,
                             @NonNull TextView videoTitle) {
        this.rootView = rootView;
        this.ivOptions = ivOptions;
        this.tvSize = tvSize;
        this.videoThumbnail = videoThumbnail;
        this.videoTitle = videoTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its layout params only; addView below attaches when asked and
        // throws on a null parent.
        View root = inflater.inflate(R.layout.item_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; id names it.
        int id;
        missingId:
        {
            // The check order decides which id is reported when several are missing: iv_options,
            // then tv_size, video_thumbnail and video_title.
            ImageView ivOptions = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_options);
            if (ivOptions == null) {
                id = R.id.iv_options;
                break missingId;
            }

            TextView tvSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_size);
            if (tvSize == null) {
                id = R.id.tv_size;
                break missingId;
            }

            // A plain ImageView under this id is not null but fails the cast with
            // ClassCastException, so the missing-view message is never shown for it.
            carbon.widget.ImageView videoThumbnail = (carbon.widget.ImageView) ViewBindings.findChildViewById(rootView, R.id.video_thumbnail);
            if (videoThumbnail == null) {
                id = R.id.video_thumbnail;
                break missingId;
            }

            TextView videoTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.video_title);
            if (videoTitle == null) {
                id = R.id.video_title;
                break missingId;
            }

            // The root is cast only after all four children were found; a non-LinearLayout root
            // throws ClassCastException here.
            return new ItemVideoBinding((LinearLayout) rootView, ivOptions, tvSize, videoThumbnail,
                    videoTitle);
        }
        // id was set on whichever break led here, and getResourceName turns it into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
