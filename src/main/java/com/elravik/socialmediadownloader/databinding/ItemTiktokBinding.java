/*
 * Wraps the item_tiktok layout, keeping only its LinearLayout root. inflate produces the view and
 * hands it to bind, which null-checks and casts it.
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

public final class ItemTiktokBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemTiktokBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTiktokBinding inflate( @NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTiktokBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params; addView below attaches it and throws on
        // a null parent when the flag is true.
        View root = inflater.inflate(R.layout.item_tiktok, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTiktokBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ClassCastException here for a root that is not a LinearLayout.
        return new ItemTiktokBinding((LinearLayout) rootView);
    }
}
