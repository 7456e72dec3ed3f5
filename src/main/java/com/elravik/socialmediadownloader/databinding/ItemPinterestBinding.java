/*
 * Wraps the item_pinterest layout and keeps just its LinearLayout root. inflate creates the view
 * and defers to bind, which is also the entry point for views inflated elsewhere.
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

public final class ItemPinterestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemPinterestBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPinterestBinding inflate( @NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: detached, without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPinterestBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is split from inflating: the parent provides layout params, and addView below
        // attaches only when asked, needing a non-null parent.
        View root = inflater.inflate(R.layout.item_pinterest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPinterestBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException for a root that is not a LinearLayout.
        return new ItemPinterestBinding((LinearLayout) rootView);
    }
}
