/*
 * Wraps the item_instagram layout and exposes only its LinearLayout root. Each inflate overload
 * routes through bind, which throws NullPointerException on a null view and casts it to
 * LinearLayout.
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

public final class ItemInstagramBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemInstagramBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInstagramBinding inflate( @NonNull LayoutInflater inflater) {
        // Inflates detached, and without a parent there are no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInstagramBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root that parent's layout params; attaching, if
        // requested, happens in addView and needs parent non-null.
        View root = inflater.inflate(R.layout.item_instagram, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInstagramBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ClassCastException here if the root is not a LinearLayout.
        return new ItemInstagramBinding((LinearLayout) rootView);
    }
}
