/*
 * Wraps the item_social_media layout: a LinearLayout root, an ImageView ic_social and a TextView
 * tv_name_social. bind resolves the two children in that order and stops at the first one missing,
 * throwing NullPointerException with its resource name. Otherwise every view is stored in a final
 * field. mainRoot is not looked up; it is the root itself, so mainRoot and getRoot return the same
 * view.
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

public final class ItemSocialMediaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icSocial;

    /**
     * The same object as rootView, exposed under a public name while rootView stays private.
     */
    @NonNull
    public final LinearLayout mainRoot;

    @NonNull
    public final TextView tvNameSocial;

    private ItemSocialMediaBinding(@NonNull LinearLayout rootView, @NonNull ImageView icSocial,
                                   @NonNull LinearLayout mainRoot, @NonNull TextView tvNameSocial) {
        this.rootView = rootView;
        this.icSocial = icSocial;
        this.mainRoot = mainRoot;
        this.tvNameSocial = tvNameSocial;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends only layout params; addView below attaches when the flag is true and
        // throws if parent is null.
        View root = inflater.inflate(R.layout.item_social_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSocialMediaBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; id names it.
        int id;
        missingId:
        {
            // Checked first, so if both children are missing the message names ic_social. A view
            // with this id that is not an ImageView throws ClassCastException instead.
            ImageView icSocial = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ic_social);
            if (icSocial == null) {
                id = R.id.ic_social;
                break missingId;
            }

            // There is no lookup here: the root is reused. A root that is not a LinearLayout
            // throws ClassCastException before tv_name_social is searched.
            LinearLayout mainRoot = (LinearLayout) rootView;

            // Searched only after ic_social was found.
            TextView tvNameSocial = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name_social);
            if (tvNameSocial == null) {
                id = R.id.tv_name_social;
                break missingId;
            }

            return new ItemSocialMediaBinding((LinearLayout) rootView, icSocial, mainRoot,
                    tvNameSocial);
        }
        // Reached only through a break. Every break path assigns id first, so id is always set
        // here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
