/*
 * Wraps the item_twiter layout and holds only its LinearLayout root. Every inflate call finishes
 * in bind, which throws NullPointerException on null input and casts the view.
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

public final class ItemTwiterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemTwiterBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTwiterBinding inflate( @NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTwiterBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. The caller's flag is carried out by addView, which requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_twiter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTwiterBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any other root type throws ClassCastException at this cast.
        return new ItemTwiterBinding((LinearLayout) rootView);
    }
}
