/*
 * Wraps the item_facebook layout, keeping only its LinearLayout root. inflate builds the view and
 * passes it to bind, which checks for null and casts the root before constructing the binding.
 */
package com.elravik.socialmediadownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elravik.socialmediadownloader.R;

public final class ItemFacebookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemFacebookBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFacebookBinding inflate( @NonNull LayoutInflater inflater) {
        // Null parent, no attach: the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFacebookBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is never passed to the inflater; addView below does the attaching, and a null
        // parent with a true flag throws there.
        View root = inflater.inflate(R.layout.item_facebook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFacebookBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException.
        return new ItemFacebookBinding((LinearLayout) rootView);
    }
}
